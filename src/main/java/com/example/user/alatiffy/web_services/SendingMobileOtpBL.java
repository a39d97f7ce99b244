package com.example.user.alatiffy.web_services;

import android.content.Context;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Asks the server to make a new one-time code and send it by SMS to the mobile number. The otp
 * endpoint is shared with OtpVeryFyBL; the "type" parameter (OtpScreen passes "two" here) tells the
 * server to send a code rather than check one.
 */
public class SendingMobileOtpBL {

    Context mContext;

    /**
     * Returns the server's "result" text, or "" when the reply cannot be parsed.
     */
    public String sendingMobile(Context context, String userId, String mobile, String otpType) {
        mContext = context;
        String result = callWS(userId, mobile, otpType);
        // A request that throws leaves null, and validate returns "".
        String finalvalue = validate(result);
        return finalvalue;
    }

    private String callWS(String userId, String mobile, String otpType) {
        String text = null;
        try {
            // No otp is sent; type alone tells the shared endpoint to send a code. A null value is
            // sent as the text "null".
            String URL = "user_id=" + encode(userId) + "&mobile=" + encode(mobile) + "&type=" + encode(otpType);

            System.out.println("final url---->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_SEND_MOBILE);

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

            // Only the result is read; any other field in the reply is ignored.
            result = jsonObject.get("result").toString();

        } catch (Exception e) {

        }
        return result;
    }
}
