/*
 * Cancels the order with the given sub id through the cancel-order endpoint and returns the
 * server's result text. cancelOrder calls callWS, then validate. validate also resets the shared
 * Constant.PRODUCT_IMAGES array.
 */
package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class CancelorderBL {
    /**
     * After a failed parse, validate returns whatever this field last held, or null on a new
     * instance.
     */
    String result;
    public String cancelOrder(String subId)
    {
        String result=callWS(subId);
        String finalvalue=validate(result);
        return finalvalue;
    }


    private String callWS(String subId) {
        String text = null;
        try {
            // subId is appended without URL encoding, so it is sent exactly as given; a null subId
            // becomes the text null.
            String URL = "sub_id=" +subId;

            System.out.println("final url---->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_CANCEL_ORDER);

        } catch (Exception e) {
        }
        return text;
    }
    public String validate(String strValue) {
        JSONParser jsonP = new JSONParser();
        try {
            Object obj = jsonP.parse(strValue);
            JSONArray jsonArrayObject = (JSONArray) obj;
            // Replaces the shared array with one of empty slots sized to the reply, for example
            // three for a three-element reply. This happens before the first element is read, so
            // it takes effect even when reading result then fails.
            Constant.PRODUCT_IMAGES = new String[jsonArrayObject.size()];
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());

              result=jsonObject.get("result").toString();

        } catch (Exception e) {

        }
        return result;

    }

}
