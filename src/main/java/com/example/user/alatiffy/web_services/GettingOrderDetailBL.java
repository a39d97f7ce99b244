/*
 * Requests one order by its id and copies the reply's fields into the caller's OrderDetailBean. It
 * returns the "result" status of the first element of the JSON array reply. getData stores the
 * bean on the instance before the request, so validate, which runs next, can fill it.
 */
package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.bean.OrderDetailBean;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Loads one a-la-carte order by id into the OrderDetailBean passed to getData.
 */
public class GettingOrderDetailBL {

    /**
     * Set on each getData call and read by validate, so validate is meant to run after getData on
     * the same instance.
     */
    OrderDetailBean orderDetailBean;

    /**
     * Returns the server's "result" text, or "" when the reply cannot be parsed; the bean is only
     * filled on "success", ignoring case.
     */
    public String getData(String orderId, OrderDetailBean obj) {
        orderDetailBean = obj;
        String result = callWS(orderId);
        String finalvalue = validate(result);
        return finalvalue;
    }

    private String callWS(String orderId) {
        String text = null;
        try {
            // A null order id is sent as the text "null", since encode runs it through
            // String.valueOf.
            String URL = "order_id=" + encode(orderId);

            System.out.println("final url---->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_ORDER_DETAIL);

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
            if (result.equalsIgnoreCase("success")) {
                // The setters run in this order. If a key is absent, its toString throws and the
                // remaining setters are skipped, but "success" is still returned with the bean
                // only partly filled.
                orderDetailBean.setOrderNumber(jsonObject.get("order_id").toString());
                orderDetailBean.setDate(jsonObject.get("date").toString());
                orderDetailBean.setTime(jsonObject.get("time").toString());
                orderDetailBean.setPaymentType(jsonObject.get("payment_type").toString());
                orderDetailBean.setDeliveryLocation(jsonObject.get("location").toString());
                orderDetailBean.setTotalAmount(jsonObject.get("total").toString());
                // "express" when either meal goes by express delivery, "standard" otherwise.
                orderDetailBean.setExpressOrNot(jsonObject.get("delivery_type").toString());
                orderDetailBean.setStatus(jsonObject.get("status").toString());
            }

        } catch (Exception e) {

        }
        return result;
    }
}
