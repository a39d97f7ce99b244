/*
 * Requests an online payment URL for an alacarte order and copies the customer details from the
 * reply into a GetAlacarteUrlBE. getUrl is the entry point: it keeps both arguments, callWS
 * encodes every field of the TransferPaymentDataBean into one query string for the online alacarte
 * endpoint, and validate turns the reply into the returned URL. The result is never null: an empty
 * string comes back when the request fails, the reply can't be parsed or success is false.
 */
package com.example.user.alatiffy.web_services;

import android.util.Log;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.bean.GetAlacarteUrlBE;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetAlacarteUrlBL {
    String result;
    String finalValue;
    GetAlacarteUrlBE getAlacarteUrlBE;
    TransferPaymentDataBean transferPaymentDataBean;
    /**
     * validate writes into the getAlacarteUrlBE passed here during this call. A non-empty return
     * means its name, mobile and email were all set.
     */
    public String getUrl(TransferPaymentDataBean obj,GetAlacarteUrlBE getAlacarteUrlBE)
    {
        System.out.println("getitng the onbljeeeee-->"+obj);
        this.getAlacarteUrlBE=getAlacarteUrlBE;
        transferPaymentDataBean=obj;

        String result=callWS(obj);
        String finalvalue=validate(result);
        return finalvalue;
    }


    /**
     * Values are read through the bean's getters in a fixed order. Any exception, including a null
     * obj at the first println, is swallowed and yields null.
     */
    private String callWS(TransferPaymentDataBean obj) {
        String text = null;
        try {
            System.out.println("insidse the call wwsss"+obj.getUserId());
            // Every field is URL-encoded; dinner_del_type is sent twice with the same value, and
            // location_type is always "home".
            String URL = "user_id=" +encode(obj.getUserId())+"&location="+ encode(obj.getUserSelectedLocaont())+"&del_type="+encode(obj.getDeliveryType())+"&del_date="+encode(obj.getDate())+"&del_time="+encode(obj.getTime())+"&total_lunch="+encode(obj.getTotalAmtForLunch())+"&total_dinner="+encode(obj.getTotalAmtForDinner())+"&products_lunch="+encode(obj.getOrderSummaryLunch())+"&products_dinner="+encode(obj.getOrderSummaryDinner())+"&payment_type="+encode(obj.getPaymnetType())+"&dinner_del_type="+encode(obj.getDinnerDeliveryType())+"&dinner_del_date="+encode(obj.getDinnerDate())+"&dinner_del_time="+encode(obj.getDinnerTime())+"&dinner_del_type="+encode(obj.getDinnerDeliveryType())+"&specialfood_lunch="+encode(obj.getSpecialFoodLunch())+"&specialfood_dinner="+encode(obj.getSpecialFoodDinner())+"&addon_lunch="+encode(obj.getAddOnLunch())+"&addon_dinner="+encode(obj.getAddOnDinner())+"&location_type=home";

            System.out.println("final url--in wedb viewewewewe-->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_ALACARTE_ONLINE);
        } catch (Exception e) {
        }

        return text;

    }
    /**
     * A null getter value is sent as the text null. A location of Main Road, 4 is sent as
     * Main+Road%2C+4.
     */
    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    private String validate(String result) {
        // Starts empty, so every failure path returns the empty string.
        String url="";
        JSONParser jsonP = new JSONParser();
        try {

            Object obj = jsonP.parse(result);
            JSONArray jsonArrayObject = (JSONArray) obj;
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            // The unboxing cast needs success to be a JSON boolean. A missing key throws
            // NullPointerException and a string value throws ClassCastException; both are caught
            // and give the empty URL.
            boolean status=(Boolean)jsonObject.get("success");
            Log.d("STATUS URL-->",""+status);
            if(status) {
                // The three setters run before the link is read, so a reply missing user_email or
                // link leaves the bean partly filled while the method still returns an empty URL.
                getAlacarteUrlBE.setUserName(jsonObject.get("user_name").toString());
                getAlacarteUrlBE.setMobileNumber(jsonObject.get("user_mobile").toString());
                getAlacarteUrlBE.setEmailId(jsonObject.get("user_email").toString());
                // Parsing the toString form accepts link either as a nested JSON object or as a
                // string holding object text. Its url entry becomes the return value.
                JSONObject linkObject = (JSONObject) jsonP.parse(jsonObject.get("link").toString());
                url = linkObject.get("url").toString();
                Log.d("WEB URL-->", url);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return url;
    }
}
