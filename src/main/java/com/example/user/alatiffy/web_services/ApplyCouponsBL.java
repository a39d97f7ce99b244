/*
 * Applies a coupon code to an order amount through the coupon web service and reports the server's
 * verdict. getData is the entry point: it keeps the caller's CouponBean, sends the encoded user
 * id, price and code through callWS, then passes the raw reply to validate. validate returns the
 * result text and copies the price into the bean as the final amount. Network and parse failures
 * are swallowed, so the caller only sees the returned string.
 */
package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.bean.CouponBean;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApplyCouponsBL {
    /**
     * validate returns the result field even when parsing fails, so a failed call returns the
     * previous call's result, or null on a new instance. couponBean must be set before validate
     * runs.
     */
    String result;CouponBean couponBean;
    public String getData(String userId,String couponsCode,String amount,CouponBean obj) {
        couponBean=obj;
        String result = callWS(userId,couponsCode,amount);
        String finalvalue = validate(result);
        return finalvalue;
    }

    private String callWS(String userId,String couponsCode ,String amount) {
        String text = null;
        try {
            // Values are URL-encoded, so an "&" or "=" inside the code stays part of the code.
            String URL = "user_id=" + encode(userId) + "&price=" + encode(amount) + "&code=" + encode(couponsCode);

            System.out.println("final url---->" + URL);
            // Any exception, from encoding or from the request, is swallowed and leaves text null;
            // validate then fails to parse it.
            text = RestFullWS.serverRequest(URL, Constant.WS_APPLYCOUPON);

        } catch (Exception e) {
        }
        return text;
    }

    /**
     * String.valueOf turns a null argument into the text null before encoding. UTF-8 form encoding
     * turns 10 % into 10+%25.
     */
    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
    public String validate(String strValue) {
        JSONParser jsonP = new JSONParser();
        try {
            Object obj = jsonP.parse(strValue);
            JSONArray jsonArrayObject = (JSONArray) obj;
            // Reads only the first element of the reply array. An empty array throws
            // IndexOutOfBoundsException, which the catch below absorbs.
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());

            result = jsonObject.get("result").toString();
            // Runs after result is assigned, so a reply that has result but no price still returns
            // result and leaves the bean's final amount unchanged.
            couponBean.setFinalAmount(jsonObject.get("price").toString());

        } catch (Exception e) {

        }
        return result;

    }
}
