/*
 * Logs a user in by email and password through the login web service and stores the returned id,
 * name and email in shared preferences. loginEmail keeps the context in a field for validate to
 * use. It then sends the encoded email, password and GCM id through callWS. It returns the
 * "result" text, or "" when the response cannot be read.
 */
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

public class UserLogin {

    Context mContext;


    public String loginEmail(Context context, String email, String pass, String type, String gcmid) {
        mContext = context;
        String finalvalue="";
        String result = callWS(email, pass, type, gcmid);

        finalvalue = validate(result);


        return finalvalue;
    }

    private String callWS(String email, String pass, String type, String gcmId) {
        String text = null;

        try {
            String URL = "email=" + encode(email) + "&pass=" + encode(pass) + "&gcm_id="+ encode(gcmId);

            // The endpoint name is passed here as a literal rather than a Constant value; any
            // exception leaves text null.
            text = RestFullWS.serverRequest(URL, "login.php");


        } catch (Exception e) {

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
        String status = "", user_id, user_mobile, userName, userEmail;

        try {


            obj = jsonP.parse(strValue);
            jsonArrayObject = (JSONArray) obj;

            jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            status = jsonObject.get("result").toString();
            // The comparison is case-sensitive, as in SignupBL, so only the exact text success
            // stores the login.
            if (status.equals("success"))
            {
                // All four keys, user_mobile included, must be present: a missing one throws
                // before the three preference writes, so nothing is stored.
                user_id = jsonObject.get("user_id").toString();
                userName = jsonObject.get("user_name").toString();
                userEmail = jsonObject.get("user_email").toString();
                user_mobile = jsonObject.get("user_mobile").toString();


                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.SP_LOGIN_ID, user_id);
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.USER_NAME, userName);
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.USER_EMAIL, userEmail);

            }

        } catch (Exception e) {


        }

        return status;
    }





}
