package com.example.user.alatiffy.web_services;

import android.content.Context;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends the one-time code the user typed to the server, which checks it and marks the account
 * verified; on success the user's id, name and email are saved as a login saves them.
 */
public class OtpVeryFyBL {

    Context mContext;

    /**
     * otpType is "one" from OtpScreen, which the shared otp endpoint reads as "verify"; otp is the
     * code the user typed. Returns the server's "result" text ("failure" for a wrong code), or ""
     * when the reply cannot be parsed.
     */
    public String verifyOtp(Context context, String userId, String otpType, String otp) {
        // Stored first because callWS and validate both use it for shared preferences.
        mContext = context;
        String result = callWS(userId, otpType, otp);
        String finalvalue = validate(result);
        return finalvalue;
    }

    private String callWS(String userId, String otpType, String otp) {
        String text = null;
        try {
            // The mobile number the signup stored is sent along, so the server can find the user
            // when no id was saved.
            String mobile = Configuration.getSharedPrefrenceValue(mContext, Constant.USER_MOBILE_NUMBER);
            // A null userId or otp is sent as the text "null" by String.valueOf.
            String URL = "user_id=" + encode(userId) + "&otp=" + encode(otp) + "&mobile=" + encode(mobile) + "&type=" + encode(otpType);

            System.out.println("final url---->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_OTP_VERYFY);

        } catch (Exception e) {
        }
        return text;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    public String validate(String strValue) {
        JSONParser jsonP = new JSONParser();
        // status stays "" unless the reply parses as far as "result".
        String status = "", user_id, userName, userEmail;
        try {
            Object obj = jsonP.parse(strValue);
            JSONArray jsonArrayObject = (JSONArray) obj;
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());

            status = jsonObject.get("result").toString();
            // Case-sensitive, unlike the other calls here: "Success" returns without saving
            // anything.
            if (status.equals("success")) {
                // All three values are read before any is saved, so a missing key saves none of
                // them.
                user_id = jsonObject.get("user_id").toString();
                userName = jsonObject.get("user_name").toString();
                userEmail = jsonObject.get("user_email").toString();

                // Written under PREFS_NAME with the login keys, replacing any earlier user's
                // values.
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.SP_LOGIN_ID, user_id);
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.USER_NAME, userName);
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.USER_EMAIL, userEmail);
            }

        } catch (Exception e) {

        }
        return status;
    }
}
