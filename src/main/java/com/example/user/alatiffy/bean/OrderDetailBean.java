/*
 * Holds one order as eight text fields with plain getters and setters. Nothing is parsed, checked
 * or defaulted, so a field reads back null until its setter runs and then returns exactly the
 * string last given, empty strings included.
 */
package com.example.user.alatiffy.bean;

/**
 * One order's details as GettingOrderDetailBL reads them, shown by OrderDetail.
 */
public class OrderDetailBean {
    /**
     * date and time are two separate strings, kept in whatever format the setter received.
     */
    private String date;
    private String deliveryLocation;
    /**
     * expressOrNot is text, not a boolean.
     */
    private String expressOrNot;
    private String orderNumber;
    private String paymentType;
    private String status;
    private String time;
    /**
     * totalAmount is text, not a number, so any sum or comparison needs parsing by the caller.
     */
    private String totalAmount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDeliveryLocation() {
        return deliveryLocation;
    }

    public void setDeliveryLocation(String deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
    }

    public String getExpressOrNot() {
        return expressOrNot;
    }

    public void setExpressOrNot(String expressOrNot) {
        this.expressOrNot = expressOrNot;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
