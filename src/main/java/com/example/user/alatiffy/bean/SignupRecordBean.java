/*
 * Gathers one sign-up's eight string fields with plain getters and setters and no checks or
 * defaults, so an unset field reads null and any string set, empty included, comes back unchanged.
 * Unlike SendingSubscriptionDetailBean, this class is not Serializable, so it cannot travel as a
 * Serializable Intent extra.
 */
package com.example.user.alatiffy.bean;

/**
 * Sign-up form values that SignupBL sends to the server.
 */
public class SignupRecordBean {
    private String deviceId;
    private String otp;
    /**
     * referralCode is kept exactly as given; null and empty are not told apart from any other
     * value here.
     */
    private String referralCode;
    private String signupGcmId;
    private String userEmail;
    private String userMobile;
    private String userName;
    private String userPass;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getSignupGcmId() {
        return signupGcmId;
    }

    public void setSignupGcmId(String signupGcmId) {
        this.signupGcmId = signupGcmId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPass() {
        return userPass;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }
}
