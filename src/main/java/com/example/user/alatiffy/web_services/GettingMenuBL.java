/*
 * Loads the weekly menu in one request and splits it into two sets of parallel arrays on Constant,
 * one from the reply's "executive" list and one from its "deluxe" list. getMenu sends the request
 * and validate reads the "result" status from the first element of the JSON array reply. On
 * "success", validate hands each list to its own filler. Errors in the request or in parsing are
 * printed with their stack trace. The returned status still falls back to "" when the reply cannot
 * be parsed.
 */
package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Loads the weekly menu and fills the parallel EXECUTIVE_MENU_* and DELUXE_MENU_* arrays on
 * Constant, one entry per day.
 */
public class GettingMenuBL {

    public String getMenu() {
        String result = callWS();
        String finalvalue = validate(result);
        return finalvalue;
    }

    private String callWS() {
        String text = null;
        try {
            // The weekly menu request carries no parameters.
            String URL = "";

            System.out.println("final url---->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_OFFER_LIST);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    public String validate(String strValue) {
        JSONParser jsonP = new JSONParser();
        String status = "";
        try {
            Object obj = jsonP.parse(strValue);
            JSONArray jsonArrayObject = (JSONArray) obj;
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());

            status = jsonObject.get("result").toString();

            // The day arrays are only rebuilt on "success"; otherwise they keep earlier contents.
            if (status.equalsIgnoreCase("success")) {
                // validateExecutive and validateDeluxe each catch their own errors. A broken
                // executive list therefore still lets the deluxe list be rebuilt, and validate
                // returns "success" either way.
                validateExecutive(jsonObject.get("executive").toString());
                validateDeluxe(jsonObject.get("deluxe").toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Fills the three executive arrays that share one index: day name, lunch and dinner menu.
     */
    public void validateExecutive(String menu) {
        JSONParser jsonP = new JSONParser();
        try {
            JSONArray jsonArrayObject = (JSONArray) jsonP.parse(menu);

            // The arrays are replaced before the loop. An entry
            // {"day":"Mon","lunch":"Rice","dinner":"Roti"} at index 0 sets all three lists at
            // index 0. An entry missing a key leaves that index and later ones null.
            Constant.EXECUTIVE_MENU_DAY_LIST = new String[jsonArrayObject.size()];
            Constant.EXECUTIVE_MENU_LUNCH_LIST = new String[jsonArrayObject.size()];
            Constant.EXECUTIVE_MENU_DINNER_LIST = new String[jsonArrayObject.size()];

            for (int i = 0; i < jsonArrayObject.size(); i++) {
                JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(i).toString());
                Constant.EXECUTIVE_MENU_DAY_LIST[i] = jsonObject.get("day").toString();
                Constant.EXECUTIVE_MENU_LUNCH_LIST[i] = jsonObject.get("lunch").toString();
                Constant.EXECUTIVE_MENU_DINNER_LIST[i] = jsonObject.get("dinner").toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the three deluxe arrays the same way as the executive ones.
     */
    public void validateDeluxe(String menu) {
        JSONParser jsonP = new JSONParser();
        try {
            JSONArray jsonArrayObject = (JSONArray) jsonP.parse(menu);

            // The deluxe arrays are sized from the deluxe list alone, so their length can differ
            // from the executive arrays, and index i pairs entries only within the same set.
            Constant.DELUXE_MENU_DAY_LIST = new String[jsonArrayObject.size()];
            Constant.DELUXE_MENU_LUNCH_LIST = new String[jsonArrayObject.size()];
            Constant.DELUXE_MENU_DINNER_LIST = new String[jsonArrayObject.size()];

            for (int i = 0; i < jsonArrayObject.size(); i++) {
                JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(i).toString());
                Constant.DELUXE_MENU_DAY_LIST[i] = jsonObject.get("day").toString();
                Constant.DELUXE_MENU_LUNCH_LIST[i] = jsonObject.get("lunch").toString();
                Constant.DELUXE_MENU_DINNER_LIST[i] = jsonObject.get("dinner").toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
