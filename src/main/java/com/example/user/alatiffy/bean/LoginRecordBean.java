/*
 * Groups the values of one login: an email, a password, a login type and an id. The class is not
 * Serializable. Its fields are public, so callers can bypass the getters and setters, and both
 * paths reach the same values.
 */
package com.example.user.alatiffy.bean;

public class LoginRecordBean {
    public String userEmail;
    public String userPassword;
   public String usreLoginType;
    public String gmcId;
    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getUsreLoginType() {
        return usreLoginType;
    }

    public void setUsreLoginType(String usreLoginType) {
        this.usreLoginType = usreLoginType;
    }


    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
    public String getGmcId() {
        return gmcId;
    }

    public void setGmcId(String gmcId) {
        this.gmcId = gmcId;
    }

}
