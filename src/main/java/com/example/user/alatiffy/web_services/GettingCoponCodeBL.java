/*
 * Fetches a user's coupons from the coupon web service and unpacks them into static arrays on
 * Constant. getData sends the encoded user id through callWS. validate then reads "result" from
 * the first element of the returned JSON array and returns it to the caller. When that value is
 * "success", validate hands the nested "data" array to validatedata, which fills the coupon
 * arrays.
 */
package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GettingCoponCodeBL {


    String result;

    public String getData(String userId) {

        // If building or sending the request throws, callWS returns null, and validate never
        // reaches the coupon arrays.
        String result = callWS(userId);
        String finalvalue = "";

        finalvalue = validate(result);


        return finalvalue;
    }

    private String callWS(String userId) {
        String text = null;

        try {
            String URL = "user_id=" + encode(userId);


            System.out.println("final url---->" + URL);

            text = RestFullWS.serverRequest(URL, Constant.WS_COUPON_CODE);

        } catch (Exception e) {
        }

        return text;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        // String.valueOf turns a null argument into the text "null"; URLEncoder then escapes the
        // value for a query string, so "a b&c" becomes "a+b%26c".
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }


    public String validate(String strValue) {


        JSONParser jsonP = new JSONParser();
        JSONArray jsonArrayObject = null;
        JSONObject jsonObject = null;

        String data;
        Object obj;


        try {


            obj = jsonP.parse(strValue);
            jsonArrayObject = (JSONArray) obj;

            Constant.PRODUCT_IMAGES = new String[jsonArrayObject.size()];

            // Only the first element of the top-level array is read; an empty array throws here,
            // and the catch below ends the method.
            jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            result = jsonObject.get("result").toString();

            if (result.equalsIgnoreCase("success")) {
                // "data" is itself a JSON array; toString turns it back into JSON text, which
                // validatedata parses again.
                data = jsonObject.get("data").toString();
                validatedata(data);

            }


        } catch (Exception e) {

        }

        return result;
    }

    public void validatedata(String data) {
        JSONParser jsonP = new JSONParser();
        JSONArray jsonArrayObject = null;
        JSONObject jsonObject = null;

        Object obj;


        try {
            obj = jsonP.parse(data);
            jsonArrayObject = (JSONArray) obj;

            // The arrays are all reallocated before the loop, so earlier coupons are dropped even
            // if the loop fails part way.
            Constant.PRODUCT_IMAGES = new String[jsonArrayObject.size()];
            Constant.COUPON_TEXT = new String[jsonArrayObject.size()];
            Constant.COUPON_VALIDITY = new String[jsonArrayObject.size()];
            Constant.COUPON_APPLY_OR_NOT = new String[jsonArrayObject.size()];
            Constant.COUPON_DISCOUNT = new String[jsonArrayObject.size()];

            for (int i = 0; i < jsonArrayObject.size(); i++) {
                // Slot i of every array comes from element i, so the arrays stay aligned. A
                // missing key makes get return null and toString throw, which leaves the remaining
                // slots null.
                jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(i).toString());
                Constant.COUPON_TEXT[i] = jsonObject.get("coupon").toString();
                Constant.COUPON_VALIDITY[i] = jsonObject.get("valid_date").toString();
                Constant.COUPON_APPLY_OR_NOT[i] = jsonObject.get("status").toString();
                Constant.COUPON_DISCOUNT[i] = jsonObject.get("discount").toString();

            }

        } catch (Exception e) {
        }

    }
}
