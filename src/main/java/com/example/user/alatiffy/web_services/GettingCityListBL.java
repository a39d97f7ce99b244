/*
 * Requests the list of cities and reads the "result" status from the first element of the JSON
 * array reply. Only on "success" are the three city arrays on Constant rebuilt from the "cities"
 * list. The status is returned either way. On any other status, or on a null or unparsable reply,
 * the arrays keep whatever an earlier call stored.
 */
package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Fetches the served cities into the parallel NEW_CITY_ID, NEW_CITY_NAME and CITY_ACTIV_OR_NOT
 * arrays on Constant.
 */
public class GettingCityListBL {

    public String getData() {
        String result = callWS();
        String finalvalue = validate(result);
        return finalvalue;
    }

    private String callWS() {
        String text = null;
        try {
            // The city list request carries no parameters.
            String URL = "";

            System.out.println("final url---->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_GETTING_CITY);

        } catch (Exception e) {
        }
        return text;
    }

    public String validate(String strValue) {
        JSONParser jsonP = new JSONParser();
        String result = "";
        try {
            Object obj = jsonP.parse(strValue);
            JSONArray jsonArrayObject = (JSONArray) obj;
            // The first element is turned back into text and parsed again to get a JSONObject. If
            // that element is not an object, the cast fails and validate returns "".
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());

            result = jsonObject.get("result").toString();
            // equalsIgnoreCase also accepts "SUCCESS" or "Success".
            if (result.equalsIgnoreCase("success")) {
                validatedata(jsonObject.get("cities").toString());
            }

        } catch (Exception e) {

        }
        return result;
    }

    public void validatedata(String data) {
        JSONParser jsonP = new JSONParser();
        try {
            JSONArray jsonArrayObject = (JSONArray) jsonP.parse(data);

            // The three arrays share one index: cities [{"id":"1","name":"A","status":"Y"}] give
            // NEW_CITY_ID[0]="1", NEW_CITY_NAME[0]="A" and CITY_ACTIV_OR_NOT[0]="Y". A missing key
            // stops the loop and leaves the rest null.
            Constant.NEW_CITY_ID = new String[jsonArrayObject.size()];
            Constant.NEW_CITY_NAME = new String[jsonArrayObject.size()];
            Constant.CITY_ACTIV_OR_NOT = new String[jsonArrayObject.size()];

            for (int i = 0; i < jsonArrayObject.size(); i++) {
                JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(i).toString());
                Constant.NEW_CITY_ID[i] = jsonObject.get("id").toString();
                Constant.NEW_CITY_NAME[i] = jsonObject.get("name").toString();
                // "Y" for a city the service delivers in, "N" otherwise.
                Constant.CITY_ACTIV_OR_NOT[i] = jsonObject.get("status").toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
