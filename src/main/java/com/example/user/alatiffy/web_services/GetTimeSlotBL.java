package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Fetches the lunch delivery time slots of a day into Constant.TIME_SLOTS.
 */
public class GetTimeSlotBL {

    /**
     * day is the spinner's choice, "Today" or "Tomorrow". Returns the server's "result" text, or ""
     * when the reply cannot be parsed.
     */
    public String getSlots(String day) {
        String result = callWS(day);
        String finalvalue = validate(result);
        return finalvalue;
    }

    private String callWS(String day) {
        String text = null;
        try {
            String URL = "day=" + encode(day);

            System.out.println("final url---->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_TIMESLOT);

        } catch (Exception e) {
        }
        return text;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    public String validate(String strValue) {
        JSONParser jsonP = new JSONParser();
        String result = "";
        try {
            Object obj = jsonP.parse(strValue);
            JSONArray jsonArrayObject = (JSONArray) obj;
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());

            result = jsonObject.get("result").toString();
            if (result.equalsIgnoreCase("success")) {
                JSONArray slots = (JSONArray) jsonP.parse(jsonObject.get("slots").toString());
                Constant.TIME_SLOTS = new String[slots.size()];
                for (int i = 0; i < slots.size(); i++) {
                    Constant.TIME_SLOTS[i] = slots.get(i).toString();
                }
            }

        } catch (Exception e) {

        }
        return result;
    }
}
