/*
 * Carries one subscription order's counts, amounts and user address fields as strings; being
 * Serializable lets the whole object go into an Intent as one extra and be read back with a cast.
 * Every field is a String, which is itself Serializable, so the object serializes; a field of a
 * non-serializable type would make serialization throw.
 */
package com.example.user.alatiffy.bean;

import java.io.Serializable;

/**
 * Subscription order passed from SubscriptionPaymentScreen to the cash and online payment requests ("obj" extra).
 */
public class SendingSubscriptionDetailBean implements Serializable {
    /**
     * The counts and amounts are stored as text, as given; nothing here checks that they are
     * numbers.
     */
    private String deluxeNumber;
    private String executiveNumber;
    private String subtotal;
    private String totalAmount;
    private String userCity;
    private String userId;
    private String userLocality;
    private String userPinCode;
    private String couponCode;

    public String getDeluxeNumber() {
        return deluxeNumber;
    }

    public void setDeluxeNumber(String deluxeNumber) {
        this.deluxeNumber = deluxeNumber;
    }

    public String getExecutiveNumber() {
        return executiveNumber;
    }

    public void setExecutiveNumber(String executiveNumber) {
        this.executiveNumber = executiveNumber;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserLocality() {
        return userLocality;
    }

    public void setUserLocality(String userLocality) {
        this.userLocality = userLocality;
    }

    public String getUserPinCode() {
        return userPinCode;
    }

    public void setUserPinCode(String userPinCode) {
        this.userPinCode = userPinCode;
    }

    /**
     * couponCode has a setter only, but it is still carried in the serialized form.
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
