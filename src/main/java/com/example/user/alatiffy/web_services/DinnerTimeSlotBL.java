package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.constant.Constant;

/**
 * Fetches the dinner delivery time slots of a day into Constant.DINNER_TIME_SLOT.
 */
public class DinnerTimeSlotBL extends GetTimeSlotBL {

    @Override
    public String getSlots(String day) {
        String finalvalue = fetch(day, Constant.WS_TIMESLOT_DINNER);
        // A fetch that leaves slots null keeps the slots DINNER_TIME_SLOT already holds.
        if (slots != null) {
            Constant.DINNER_TIME_SLOT = slots;
        }
        return finalvalue;
    }
}
