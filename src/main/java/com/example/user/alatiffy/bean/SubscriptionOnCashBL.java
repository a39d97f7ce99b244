/*
 * Sends a cash subscription order to a web service and extracts a result string from the JSON
 * reply. getData stores the request object, passes it to callWS, then hands the raw reply to
 * validate. callWS URL-encodes eight values into a form-style query and sends it with the
 * subscription endpoint name; any exception there is swallowed and yields null. validate returns
 * its input unchanged when extraction fails, so a caller may receive the bare reply or null
 * instead of a result value.
 */
package com.example.user.alatiffy.bean;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SubscriptionOnCashBL {
    String result;
    String finalValue;
    GetUrlBE getUrlBE;
    SendingSubscriptionDetailBean  sendingSubscriptionDetailBean;
    public String getData(SendingSubscriptionDetailBean obj) {
        System.out.println("getitng the onbljeeeee-->"+obj);
        sendingSubscriptionDetailBean=obj;
        String result = callWS(obj);
        String finalValue = validate(result);
        return finalValue;
    }

    private String callWS(SendingSubscriptionDetailBean obj) {
        String text = null;
        try {

            System.out.println("insidse the call wwsss"+obj.getUserId());
            // Every value goes through encode, so a null getter is sent as the text "null".
            String URL = "user_id=" + encode(obj.getUserId())
                    + "&executive_tiffy="+encode(obj.getExecutiveNumber())
                    + "&deluxe_tiffy="+encode(obj.getDeluxeNumber())
                    + "&subtotal="+encode(obj.getSubtotal())
                    + "&total="+encode(obj.getTotalAmount())
                    + "&user_city="+encode(obj.getUserCity())
                    + "&user_locality="+encode(obj.getUserLocality())
                    + "&user_pincode="+encode(obj.getUserPinCode())
                   ;

            System.out.println("final url--in wedb viewewewewe-->"+ URL);
            text = RestFullWS.serverRequest(URL,Constant.WS_ONLINE_ORDER_ONCASH);}
        catch (Exception e) {
        }

        return text;
    }

    /**
     * UTF-8 form encoding turns a space into "+" and "&" into "%26". For example, "New Delhi"
     * becomes "New+Delhi", so no value can split the query apart.
     */
    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Expects a reply such as [{"result":"1"}]. The first array element is turned back into text,
     * parsed again as an object, and its "result" value is returned, here "1". An empty array, a
     * reply that is not an array, or a missing key throws inside the try; the exception is caught
     * and the input comes back unchanged.
     */
    private String validate(String result) {

        Object obj;
        JSONParser jsonP = new JSONParser();

        try {
            obj = jsonP.parse(result);
            JSONArray jsonArrayObject = (JSONArray) obj;
            result = ((JSONObject) (jsonP.parse(jsonArrayObject.get(0).toString()))).get("result").toString();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return result;
    }

}
