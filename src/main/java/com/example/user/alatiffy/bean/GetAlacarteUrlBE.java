package com.example.user.alatiffy.bean;

/**
 * User details the a-la-carte payment request returns with the payment url.
 */
public class GetAlacarteUrlBE {
    private String emailId;
    private String mobileNumber;
    private String userName;

    /**
     * Values are stored exactly as given, null included. This class has no getters.
     */
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
