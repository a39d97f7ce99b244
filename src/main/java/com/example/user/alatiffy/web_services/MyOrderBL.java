/*
 * Fetches one user's a-la-carte order history by user id and spreads each order across five arrays
 * on Constant. getData sends the request and validate reads the "result" status. Only on "success"
 * does validatedata refill the arrays from the "orders" list, so the arrays reflect the last call
 * that succeeded.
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
 * Fetches the user's a-la-carte orders into the parallel ORDER_* arrays on Constant.
 */
public class MyOrderBL {

    /**
     * Returns the "result" text of the first element, or "" if the reply cannot be parsed; the
     * arrays are only rebuilt on "success", ignoring case.
     */
    public String getData(String userId) {
        String result = callWS(userId);
        String finalvalue = validate(result);
        return finalvalue;
    }

    private String callWS(String userId) {
        String text = null;
        try {
            // encode escapes reserved characters, so an id holding "&" or "=" cannot start a new
            // parameter ("a&b" becomes "a%26b"), and a null id goes out as "null".
            String URL = "user_id=" + encode(userId);

            System.out.println("final url---->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_MYORDERS);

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

            // The status is kept before "orders" is read, and validatedata catches its own errors.
            // So "success" comes back even when the arrays are only partly filled.
            result = jsonObject.get("result").toString();

            if (result.equalsIgnoreCase("success")) {
                validatedata(jsonObject.get("orders").toString());
            }

        } catch (Exception e) {

        }
        return result;
    }

    public void validatedata(String data) {
        JSONParser jsonP = new JSONParser();
        try {
            JSONArray jsonArrayObject = (JSONArray) jsonP.parse(data);

            // The five arrays are reallocated together so one index refers to one order.
            Constant.ORDER_ID = new String[jsonArrayObject.size()];
            // Allocation happens before any element is read, so earlier orders are dropped even if
            // the loop then fails. An empty "orders" list leaves all five arrays at length zero.
            Constant.ORDER_DATA_TIME = new String[jsonArrayObject.size()];
            Constant.ORDER_ADDRESS = new String[jsonArrayObject.size()];
            Constant.ORDER_TOTAL_AMOUNT = new String[jsonArrayObject.size()];
            Constant.ORDER_NO_OF_TIFFY = new String[jsonArrayObject.size()];

            for (int i = 0; i < jsonArrayObject.size(); i++) {
                // For an element {"order_id":"12","total":"250","tiffy":"2",...} at index 0,
                // ORDER_ID[0] is "12", ORDER_TOTAL_AMOUNT[0] is "250" and ORDER_NO_OF_TIFFY[0] is
                // "2", all kept as text.
                JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(i).toString());
                Constant.ORDER_ID[i] = jsonObject.get("order_id").toString();
                Constant.ORDER_DATA_TIME[i] = jsonObject.get("date_time").toString();
                Constant.ORDER_ADDRESS[i] = jsonObject.get("address").toString();
                Constant.ORDER_TOTAL_AMOUNT[i] = jsonObject.get("total").toString();
                Constant.ORDER_NO_OF_TIFFY[i] = jsonObject.get("tiffy").toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
