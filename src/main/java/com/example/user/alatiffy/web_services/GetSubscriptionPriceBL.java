/*
 * getPrice stores the context, posts a request with no parameters through callWS and hands the
 * reply to validate. validate writes four prices to preferences on success and returns the
 * server's result text. The request blocks, so getPrice belongs on a worker thread, since Android
 * refuses network calls on the main thread. validate uses mContext, so calling it on its own
 * writes with whatever context the last getPrice left.
 */
package com.example.user.alatiffy.web_services;

import android.content.Context;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Fetches the subscription thali prices into preferences, where SubscriptionActivity shows them
 * and SubscriptionDetail parses the sale prices as integers.
 */
public class GetSubscriptionPriceBL {

    Context mContext;

    public String getPrice(Context context) {
        mContext = context;
        String result = callWS();
        String finalvalue = validate(result);
        return finalvalue;
    }

    /**
     * Any exception leaves text null, and validate turns that into "".
     */
    private String callWS() {
        String text = null;
        try {
            // The price request carries no parameters.
            String URL = "";

            System.out.println("final url---->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_SUBSCRIPTION_PRICE);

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

            // result is set before the prices are read, so an exception while reading or storing
            // them still returns this text; a reply without result returns "".
            result = jsonObject.get("result").toString();
            if (result.equalsIgnoreCase("success")) {
                // All four are read before any is stored, so a missing key stores none.
                String exeRetail = jsonObject.get("executive_retail_price").toString();
                String exeSail = jsonObject.get("executive_sale_price").toString();
                String deluxeRetail = jsonObject.get("deluxe_retail_price").toString();
                String deluxeSail = jsonObject.get("deluxe_sale_price").toString();

                // apply() writes to disk in the background, but a later read in this process sees
                // the new value at once.
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.executiveRetailPrice, exeRetail);
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.executiveSailPrice, exeSail);
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.deluxeRetailPrice, deluxeRetail);
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.deluxeSailPrice, deluxeSail);
            }

        } catch (Exception e) {

        }
        return result;
    }
}
