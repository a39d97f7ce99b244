package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.bean.GetSubscriptionPackegeDetailBean;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Places one order against a subscription: the day, time slot, thali counts and delivery
 * location chosen on the way to ConfirmDetail. The server lowers the subscription's counts.
 */
public class OrderBySubscriptionBL {

    /**
     * Returns the server's "result" text ("failure" when more thalis are asked than remain), or ""
     * when the reply cannot be parsed.
     */
    public String sendData(GetSubscriptionPackegeDetailBean obj) {
        String result = callWS(obj);
        // A request that throws leaves null, and validate returns "", which is neither "success"
        // nor "failure".
        String finalvalue = validate(result);
        return finalvalue;
    }

    private String callWS(GetSubscriptionPackegeDetailBean obj) {
        String text = null;
        try {
            // All seven values are encoded, and a null getter is sent as the text "null". The
            // thali counts go as strings, the type encode takes.
            String URL = "user_id=" + encode(obj.getUserId()) + "&sub_id=" + encode(obj.getSubscriptionId()) + "&date=" + encode(obj.getTimeSlotDate()) + "&time=" + encode(obj.getTimeSlotTime()) + "&executive_tiffy=" + encode(obj.getTimeSlotExecuteThali()) + "&deluxe_tiffy=" + encode(obj.getTimeSlotDeluxeThali()) + "&location=" + encode(obj.getDeliveryLocaiton());

            System.out.println("final url---->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_SUBSCRIPTION_ORDER);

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

            // Only the result is read; nothing in the bean is updated here.
            result = jsonObject.get("result").toString();

        } catch (Exception e) {

        }
        return result;
    }
}
