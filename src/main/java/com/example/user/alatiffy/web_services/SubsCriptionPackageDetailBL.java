/*
 * Loads one subscription's package totals and the subscriber's contact details into a bean the
 * caller supplies. gettingDetail stores the bean in a field and sends the encoded user and
 * subscription ids through fetRecord. validate then reads the first element of the returned JSON
 * array. On "success", it passes the "data" and "detail" arrays as JSON text to gettingWholeData
 * and gettingUserData. Each of these reads only its first element and calls the bean's setters.
 * The result text is returned, or "" when the response cannot be read.
 */
package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.bean.GetSubscriptionPackegeDetailBean;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SubsCriptionPackageDetailBL {

    GetSubscriptionPackegeDetailBean getSubscriptionPackegeDetailBean;



    public  String orderStatus;
    String userId;
    public  String sdStatus;





    public String gettingDetail(String userId,GetSubscriptionPackegeDetailBean obj,String subId)
    {
        String finalvalue;
        // The bean must be stored before validate runs, because both helpers write into this
        // field.
        getSubscriptionPackegeDetailBean=obj;
        System.out.println("getitng the object referest--->"+obj);
        String result = fetRecord(userId,subId);

        finalvalue = validate(result);


        return finalvalue;
    }

    private String fetRecord(String userId,String subId) {
        String text = null;

        try {
            String URL = "user_id="+encode(userId)+"&sub_id="+encode(subId);
            // Any exception is swallowed and text stays null, so validate returns "" and the bean
            // is left unchanged.
            text = RestFullWS.serverRequest(URL, Constant.WS_SUBSCRIPTION_DETAIL);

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

        String data,result="",userData;
            Object obj;




        try {

            obj = jsonP.parse(strValue);
            jsonArrayObject = (JSONArray) obj;
            jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            result = jsonObject.get("result").toString();

            if (result.equalsIgnoreCase("success")) {
                data = jsonObject.get("data").toString();
                // Both keys are read before either helper runs, so a missing "detail" throws here
                // and the bean receives nothing.
                userData=jsonObject.get("detail").toString();

                gettingWholeData(data);
                // Each helper catches its own exceptions, so a failure while reading the package
                // data does not stop the user data from being filled.
                gettingUserData(userData);

            }

        }
        catch (Exception e)
        {

        }

        return result;
    }


    public void gettingWholeData(String data)
    {
        JSONParser jsonP = new JSONParser();
        JSONArray jsonArrayObject = null;
        JSONObject jsonObject = null;
        Object obj;



        try
        {
            obj = jsonP.parse(data);
            jsonArrayObject = (JSONArray) obj;
            // An empty "data" array throws here, and the setters below then keep the bean's
            // previous values.
            jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());

            // The setters run in order, so a missing key leaves the earlier fields set and the
            // later ones unchanged.
            getSubscriptionPackegeDetailBean.setTotalAmount(jsonObject.get("total_amount").toString());
            getSubscriptionPackegeDetailBean.setNoOfExecutiveThali(jsonObject.get("executivethali").toString());
            getSubscriptionPackegeDetailBean.setNoOfDeluxeThali(jsonObject.get("deluxethali").toString());
            getSubscriptionPackegeDetailBean.setSubscriptionValidity(jsonObject.get("validity").toString());



        }

        catch (Exception e)
        {
            e.printStackTrace();
        }




    }


    public void gettingUserData(String data)
    {
        JSONParser jsonP = new JSONParser();
        JSONArray jsonArrayObject = null;
        JSONObject jsonObject = null;
        Object obj;



        try
        {
            obj = jsonP.parse(data);
            jsonArrayObject = (JSONArray) obj;
            jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());

            // The same holds here: name, email, mobile and address are set one by one until a key
            // is missing.
            getSubscriptionPackegeDetailBean.setUserName(jsonObject.get("name").toString());
            getSubscriptionPackegeDetailBean.setUserEmail(jsonObject.get("email").toString());
            getSubscriptionPackegeDetailBean.setUserMobile(jsonObject.get("mobile").toString());
            getSubscriptionPackegeDetailBean.setUserAddress(jsonObject.get("address").toString());
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }




    }
}
