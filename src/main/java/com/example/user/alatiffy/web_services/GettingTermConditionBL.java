/*
 * Requests the terms and conditions text with no parameters. When the first element of the JSON
 * array reply has "result" equal to "success" ignoring case, its "terms" text is stored. The
 * status is returned either way.
 */
package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.bean.ReferralCodeBean;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Fetches the terms and conditions text into ReferralCodeBean.
 */
public class GettingTermConditionBL {

    public String getData() {
        String result = callWS();
        String finalvalue = validate(result);
        return finalvalue;
    }

    private String callWS() {
        String text = null;
        try {
            // The terms request carries no parameters.
            String URL = "";

            System.out.println("final url---->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_TERM_CONDITION);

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
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());

            result = jsonObject.get("result").toString();
            if (result.equalsIgnoreCase("success")) {
                // The text goes through a static setter on ReferralCodeBean with no bean instance
                // involved, so a failed call leaves the earlier text in place for any later
                // reader.
                ReferralCodeBean.setTermcondition(jsonObject.get("terms").toString());
            }

        } catch (Exception e) {

        }
        return result;
    }
}
