/*
 * Holds one a-la-carte order as plain String properties, with unprefixed fields for one meal
 * beside dinner-prefixed and lunch-named counterparts. Each setter stores the value as given and
 * each getter returns it, with no checks, defaults or conversion, so null passes straight through.
 */
package com.example.user.alatiffy.web_services;

import java.io.Serializable;

/**
 * A-la-carte order passed from the payment screens to AlacarteWebView ("obj" extra) and GetAlacarteUrlBL.
 */
public class TransferPaymentDataBean implements Serializable {
    /**
     * All fields are Strings, so default Java serialization writes each as-is. With no
     * serialVersionUID declared, Java computes one from the class shape, so adding, removing or
     * renaming a field makes objects written with the earlier shape unreadable.
     */
    private String addOnDinner;
    private String addOnLunch;
    private String couponCode;
    /**
     * date, time and deliveryType have dinner-prefixed twins (dinnerDate, dinnerTime and
     * dinnerDeliveryType). Each of the pair must be set separately, as no setter copies one into
     * the other.
     */
    private String date;
    private String deliveryType;
    private String dinnerDate;
    private String dinnerDeliveryType;
    private String dinnerPaymentType;
    private String dinnerTime;
    private String orderSummaryDinner;
    private String orderSummaryLunch;
    /**
     * The accessors keep the field spelling of paymnetType and userSelectedLocaont, so any lookup
     * by property name must use that exact spelling.
     */
    private String paymnetType;
    private String specialFoodDinner;
    private String specialFoodLunch;
    private String time;
    /**
     * totalAmount is stored apart from totalAmtForLunch and totalAmtForDinner. Nothing here adds
     * the two or checks them against it, so whoever sets them must keep them consistent.
     */
    private String totalAmount;
    private String totalAmtForDinner;
    private String totalAmtForLunch;
    private String userCity;
    private String userId;
    private String userLocality;
    private String userPincode;
    private String userSelectedLocaont;

    public String getAddOnDinner() {
        return addOnDinner;
    }

    public void setAddOnDinner(String addOnDinner) {
        this.addOnDinner = addOnDinner;
    }

    public String getAddOnLunch() {
        return addOnLunch;
    }

    public void setAddOnLunch(String addOnLunch) {
        this.addOnLunch = addOnLunch;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDinnerDate() {
        return dinnerDate;
    }

    public void setDinnerDate(String dinnerDate) {
        this.dinnerDate = dinnerDate;
    }

    public String getDinnerDeliveryType() {
        return dinnerDeliveryType;
    }

    public void setDinnerDeliveryType(String dinnerDeliveryType) {
        this.dinnerDeliveryType = dinnerDeliveryType;
    }

    public void setDinnerPaymentType(String dinnerPaymentType) {
        this.dinnerPaymentType = dinnerPaymentType;
    }

    public String getDinnerTime() {
        return dinnerTime;
    }

    public void setDinnerTime(String dinnerTime) {
        this.dinnerTime = dinnerTime;
    }

    public String getOrderSummaryDinner() {
        return orderSummaryDinner;
    }

    public void setOrderSummaryDinner(String orderSummaryDinner) {
        this.orderSummaryDinner = orderSummaryDinner;
    }

    public String getOrderSummaryLunch() {
        return orderSummaryLunch;
    }

    public void setOrderSummaryLunch(String orderSummaryLunch) {
        this.orderSummaryLunch = orderSummaryLunch;
    }

    public String getPaymnetType() {
        return paymnetType;
    }

    public void setPaymnetType(String paymnetType) {
        this.paymnetType = paymnetType;
    }

    public String getSpecialFoodDinner() {
        return specialFoodDinner;
    }

    public void setSpecialFoodDinner(String specialFoodDinner) {
        this.specialFoodDinner = specialFoodDinner;
    }

    public String getSpecialFoodLunch() {
        return specialFoodLunch;
    }

    public void setSpecialFoodLunch(String specialFoodLunch) {
        this.specialFoodLunch = specialFoodLunch;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmtForDinner() {
        return totalAmtForDinner;
    }

    public void setTotalAmtForDinner(String totalAmtForDinner) {
        this.totalAmtForDinner = totalAmtForDinner;
    }

    public String getTotalAmtForLunch() {
        return totalAmtForLunch;
    }

    public void setTotalAmtForLunch(String totalAmtForLunch) {
        this.totalAmtForLunch = totalAmtForLunch;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    /**
     * Returns the id exactly as set, or null if setUserId was never called on this object.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLocality(String userLocality) {
        this.userLocality = userLocality;
    }

    public void setUserPincode(String userPincode) {
        this.userPincode = userPincode;
    }

    public String getUserSelectedLocaont() {
        return userSelectedLocaont;
    }

    public void setUserSelectedLocaont(String userSelectedLocaont) {
        this.userSelectedLocaont = userSelectedLocaont;
    }
}
