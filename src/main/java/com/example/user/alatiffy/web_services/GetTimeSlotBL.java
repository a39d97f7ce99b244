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
        String finalvalue = fetch(day, Constant.WS_TIMESLOT);
        // slots is never cleared. After a failed fetch, this copies the list from this instance's
        // last success, if there was one.
        if (slots != null) {
            Constant.TIME_SLOTS = slots;
        }
        return finalvalue;
    }

    /** The slots of the last successful fetch, which the subclasses keep in their own Constant. */
    String[] slots;

    /**
     * page picks the endpoint, which lets the subclass reuse the request and the parsing.
     */
    String fetch(String day, String page) {
        return validate(callWS(day, page));
    }

    private String callWS(String day, String page) {
        String text = null;
        try {
            // A null day is sent as the text "null", since String.valueOf turns null into that
            // word.
            String URL = "day=" + encode(day);

            System.out.println("final url---->" + URL);
            text = RestFullWS.serverRequest(URL, page);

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
                JSONArray list = (JSONArray) jsonP.parse(jsonObject.get("slots").toString());
                // Allocated before the loop. If an element cannot be read, slots keeps the entries
                // already filled and nulls after them.
                slots = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    slots[i] = list.get(i).toString();
                }
            }

        } catch (Exception e) {

        }
        return result;
    }
}
