/*
 * Holds one amount as text in a serializable object, read and written through its getter and
 * setter.
 */
package com.example.user.alatiffy.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {
    String finalAmount;

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }
}
