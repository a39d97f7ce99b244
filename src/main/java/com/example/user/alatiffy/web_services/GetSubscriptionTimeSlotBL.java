package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.constant.Constant;

/**
 * Fetches the delivery time slots for subscription orders of a day into Constant.TIME_SLOTS.
 */
public class GetSubscriptionTimeSlotBL extends GetTimeSlotBL {

    @Override
    public String getSlots(String day) {
        // Same fetch as the parent, but against the subscription endpoint. Both classes write
        // Constant.TIME_SLOTS, so the last call wins.
        String finalvalue = fetch(day, Constant.WS_SUBSCRIPION_TIME_SLOT);
        if (slots != null) {
            Constant.TIME_SLOTS = slots;
        }
        return finalvalue;
    }
}
