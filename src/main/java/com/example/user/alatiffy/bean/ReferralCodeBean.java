/*
 * Holds a referral code and terms text in static fields. Every caller in the process shares one
 * copy, and each setter call replaces the value for all readers.
 */
package com.example.user.alatiffy.bean;

public class ReferralCodeBean {
   public static String referralCode;
   public static String termcondition;

    public static String getTermcondition() {
        return termcondition;
    }

    public static void setTermcondition(String termcondition) {
        ReferralCodeBean.termcondition = termcondition;
    }

    public static String getReferralCode() {
        return referralCode;
    }

    public static void setReferralCode(String referralCode) {
        ReferralCodeBean.referralCode = referralCode;
    }
}
