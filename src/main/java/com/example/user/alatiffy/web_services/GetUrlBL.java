/*
 * Requests a payment URL for a subscription described by a SendingSubscriptionDetailBean, and
 * stores the user's name, mobile and email from the reply in a GetUrlBE. getUrl saves both
 * arguments, callWS posts the encoded details to the subscription endpoint, and validate extracts
 * the link. An empty string is returned on any failure or when success is false.
 */
package com.example.user.alatiffy.web_services;

import android.util.Log;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.bean.GetUrlBE;
import com.example.user.alatiffy.bean.SendingSubscriptionDetailBean;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetUrlBL {
    String result;
    String finalValue;
    GetUrlBE getUrlBE;
    SendingSubscriptionDetailBean sendingSubscriptionDetailBean;
    /**
     * The GetUrlBE passed here is filled by validate during this call; read it after getUrl
     * returns.
     */
    public String getUrl(SendingSubscriptionDetailBean obj,GetUrlBE getUrlBE)
    {
        System.out.println("getitng the onbljeeeee-->"+obj);
        this.getUrlBE=getUrlBE;
        sendingSubscriptionDetailBean=obj;

                String result=callWS(obj);
                String finalvalue=validate(result);
            return finalvalue;
    }


    /**
     * Eight values are encoded in a fixed order, with a null becoming the text null. Any
     * exception, even a null obj, is swallowed and returns null.
     */
    private String callWS(SendingSubscriptionDetailBean obj) {
        String text = null;
        try {
            System.out.println("insidse the call wwsss"+obj.getUserId());
           String URL = "user_id=" +encode(obj.getUserId())+ "&executive_tiffy="+encode(obj.getExecutiveNumber())+"&deluxe_tiffy="+encode(obj.getDeluxeNumber())+"&subtotal="+encode(obj.getSubtotal())+"&total="+encode(obj.getTotalAmount())+"&user_city="+encode(obj.getUserCity())+"&user_locality="+encode(obj.getUserLocality())+"&user_pincode="+encode(obj.getUserPinCode());

            System.out.println("final url--in wedb viewewewewe-->" + URL);
          text = RestFullWS.serverRequest(URL, Constant.WS_SUBSCRIPTION);
        } catch (Exception e) {
        }

        return text;

    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
    private String validate(String result) {
        // The empty default is what every failure path returns.
        String url="";
        JSONParser jsonP = new JSONParser();
        try {

            Object obj = jsonP.parse(result);
            JSONArray jsonArrayObject = (JSONArray) obj;
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            // success must be a JSON boolean. If it is missing or of another type, the cast
            // throws, the catch runs and the URL stays empty.
            boolean status=(Boolean)jsonObject.get("success");
            Log.d("STATUS URL-->",""+status);
            if(status) {
               // Set before link is read, so a reply lacking link still leaves these details in
               // the bean while the URL stays empty.
               getUrlBE.setUserName(jsonObject.get("user_name").toString());
                getUrlBE.setMobileNumber(jsonObject.get("user_mobile").toString());
                getUrlBE.setEmailId(jsonObject.get("user_email").toString());
                // The toString round trip works whether link arrives as an object or as a string
                // containing object JSON.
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
