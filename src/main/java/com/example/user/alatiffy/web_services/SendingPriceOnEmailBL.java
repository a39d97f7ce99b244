/*
 * Sends a user id and an order id to the bill endpoint. It returns the "result" status read from
 * the first element of the JSON array reply, or "" when the request fails or the reply cannot be
 * parsed. Nothing else from the reply is stored.
 */
package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Asks the server to mail the bill of one order to the user's registered email.
 */
public class SendingPriceOnEmailBL {

    public String sendingDetail(String userId, String orderId) {
        String result = callWS(userId, orderId);
        String finalvalue = validate(result);
        return finalvalue;
    }

    private String callWS(String userId, String orderId) {
        String text = null;
        try {
            // Both values go through encode. A null id is therefore sent as "null", and characters
            // like "&" are escaped rather than starting a new parameter.
            String URL = "user_id=" + encode(userId) + "&order_id=" + encode(orderId);

            System.out.println("final url---->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_GETTING_BILL);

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

        } catch (Exception e) {

        }
        return result;
    }
}
