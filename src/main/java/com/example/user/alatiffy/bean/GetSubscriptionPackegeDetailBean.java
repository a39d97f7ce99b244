/*
 * Carries the details of one subscription package as text fields: ids, time slot date and time,
 * per-slot thali values, counts of each thali type, validity, total, and the user's name, email,
 * mobile, address and delivery location. Each field is a package-private String, so code in the
 * same package can read or write it directly as well as through the getters and setters. Because
 * the class is Serializable and no field is transient, an instance can be passed whole to code
 * that accepts serialized objects, with every field kept.
 */
package com.example.user.alatiffy.bean;

import java.io.Serializable;

public class GetSubscriptionPackegeDetailBean implements Serializable {
/**
 * Every value here, including counts and amounts, is held as text. A caller that needs arithmetic
 * must parse it and handle null or non-numeric input itself.
 */
String subscriptionId;
    String timeSlotDate;
    String timeSlotTime;
    String timeSlotExecuteThali;
    String timeSlotDeluxeThali;
    String userId;
    String deliveryLocaiton;
    String userName;
    String userEmail;
    String userMobile;
    String userAddress;

    /**
     * Counts are strings, for example "2" rather than 2. A field that was never set stays null,
     * not zero.
     */
    String noOfExecutiveThali;
    String noOfDeluxeThali;

    String subscriptionValidity;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getTimeSlotDate() {
        return timeSlotDate;
    }

    public void setTimeSlotDate(String timeSlotDate) {
        this.timeSlotDate = timeSlotDate;
    }

    public String getTimeSlotTime() {
        return timeSlotTime;
    }

    public void setTimeSlotTime(String timeSlotTime) {
        this.timeSlotTime = timeSlotTime;
    }

    public String getTimeSlotExecuteThali() {
        return timeSlotExecuteThali;
    }

    public void setTimeSlotExecuteThali(String timeSlotExecuteThali) {
        this.timeSlotExecuteThali = timeSlotExecuteThali;
    }

    public String getTimeSlotDeluxeThali() {
        return timeSlotDeluxeThali;
    }

    public void setTimeSlotDeluxeThali(String timeSlotDeluxeThali) {
        this.timeSlotDeluxeThali = timeSlotDeluxeThali;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeliveryLocaiton() {
        return deliveryLocaiton;
    }

    public void setDeliveryLocaiton(String deliveryLocaiton) {
        this.deliveryLocaiton = deliveryLocaiton;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getNoOfExecutiveThali() {
        return noOfExecutiveThali;
    }

    public void setNoOfExecutiveThali(String noOfExecutiveThali) {
        this.noOfExecutiveThali = noOfExecutiveThali;
    }

    public String getNoOfDeluxeThali() {
        return noOfDeluxeThali;
    }

    public void setNoOfDeluxeThali(String noOfDeluxeThali) {
        this.noOfDeluxeThali = noOfDeluxeThali;
    }

    public String getSubscriptionValidity() {
        return subscriptionValidity;
    }

    public void setSubscriptionValidity(String subscriptionValidity) {
        this.subscriptionValidity = subscriptionValidity;
    }

    /**
     * This field is declared after the accessors, but it is an ordinary field and is serialized
     * with the rest.
     */
    String totalAmount;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
