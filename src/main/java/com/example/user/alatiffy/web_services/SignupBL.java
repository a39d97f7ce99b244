/*
 * Registers a new user with the signup web service and, on success, stores the returned id, name
 * and email in shared preferences. signupEmail first keeps the bean and the context in fields. It
 * does this because callWS builds the query from the bean and validate writes preferences through
 * the context. The "result" text goes back to the caller, or "" if the response cannot be read.
 */
package com.example.user.alatiffy.web_services;

import android.content.Context;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.bean.SignupRecordBean;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SignupBL {

    SignupRecordBean signupRecordBean;
    Context mContext;



    /**
     * Each call replaces both fields, so the bean and context of the latest call are the ones
     * used.
     */
    public String signupEmail(Context context,SignupRecordBean objbean) {
        String finalvalue;
        signupRecordBean = objbean;
        mContext=context;
        String result = callWS();

        finalvalue = validate(result);


        return finalvalue;
    }

    private String callWS() {
        String text = null;

        try {
            // Every field sent is encoded, so a null field is sent as the text "null".
            String URL = "fullname="+encode(signupRecordBean.getUserName())+"&email="+encode(signupRecordBean.getUserEmail())+"&password="+encode(signupRecordBean.getUserPass())+"&gcm_id="+encode(signupRecordBean.getSignupGcmId())+"&mobile="+encode(signupRecordBean.getUserMobile())+"&device_id="+encode(signupRecordBean.getDeviceId())+"&referral_code="+encode(signupRecordBean.getReferralCode())+"";

            // On an exception text stays null, and validate then returns "".
            text = RestFullWS.serverRequest(URL, Constant.WS_SIGNUP);

        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return text;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }


    public String validate(String strValue) {


        JSONParser jsonP = new JSONParser();
        JSONArray jsonArrayObject = null;
        JSONObject jsonObject = null;

        Object obj;
        String status = "", user_id, userName, userEmail;

        try {


            obj = jsonP.parse(strValue);
            jsonArrayObject = (JSONArray) obj;

            jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            status = jsonObject.get("result").toString();
            // This comparison is case-sensitive, so only the exact text success stores the login.
            if (status.equals("success"))
            {
                // All three keys are read before any preference is written, so a missing key makes
                // toString throw and nothing is stored.
                user_id = jsonObject.get("user_id").toString();
                userName = jsonObject.get("user_name").toString();
                userEmail = jsonObject.get("user_email").toString();


                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.SP_LOGIN_ID, user_id);
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.USER_NAME, userName);
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.USER_EMAIL, userEmail);

            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return status;
    }




}
