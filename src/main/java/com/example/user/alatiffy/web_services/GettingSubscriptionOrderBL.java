/*
 * Fetches a user's subscription orders and copies them into seven index-aligned static arrays on
 * Constant. gettingDetail sends the encoded user id via fetRecord, and validate reads "result"
 * from the first element of the returned JSON array. On success, validate passes the nested
 * "orders" array as JSON text to gettingWholeData, which fills the arrays. The result text goes
 * back to the caller and stays "" when the response is null or cannot be parsed.
 */
package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GettingSubscriptionOrderBL {


    public  String sdStatus;





    public String gettingDetail(String userId)
    {
        String finalvalue;
        String result = fetRecord(userId);

        finalvalue = validate(result);


        return finalvalue;
    }

    private String fetRecord(String userId) {
        String text = null;

        try {
            String URL = "user_id="+encode(userId);
            // Any exception while encoding or sending is swallowed, which leaves text null.
            text = RestFullWS.serverRequest(URL, Constant.WS_SUBSCRIPTION_ORDER_LIST);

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

        String data,result="";



            Object obj;




        try {

            obj = jsonP.parse(strValue);
            jsonArrayObject = (JSONArray) obj;
            // An empty top-level array throws here, and validate returns "".
            jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            result = jsonObject.get("result").toString();

            if (result.equalsIgnoreCase("success")) {
                // The order arrays are replaced only on a case-insensitive "success"; any other
                // result leaves their previous contents in place.
                data = jsonObject.get("orders").toString();

                gettingWholeData(data);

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

            // All seven arrays get the same length, so slot i in each holds one field of order i.
            // Reallocating first drops earlier orders even if the loop below fails.
            Constant.SUB_ORDER_ID = new String[jsonArrayObject.size()];
            Constant.SUB_ORDER_DATE = new String[jsonArrayObject.size()];
            Constant.SUB_ORDER_TIFFY = new String[jsonArrayObject.size()];
            Constant.SUB_ORDER_TYPE = new String[jsonArrayObject.size()];
            Constant.SUB_ORDER_LOCATION = new String[jsonArrayObject.size()];
            Constant.SUB_ORDER_TIME = new String[jsonArrayObject.size()];
            Constant.SUB_CANCEL_STATUS = new String[jsonArrayObject.size()];





        for (int i = 0; i < jsonArrayObject.size(); i++) {
            // Each element is parsed again from its JSON text. A missing key makes toString throw,
            // the stack trace prints, and the later slots stay null.
            jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(i).toString());
            Constant.SUB_ORDER_ID[i] = jsonObject.get("sub_id").toString();
            Constant.SUB_ORDER_DATE[i] = jsonObject.get("date").toString();

            Constant.SUB_ORDER_TIFFY[i] = jsonObject.get("tiffy").toString();
            Constant.SUB_ORDER_TYPE[i] = jsonObject.get("type").toString();
            Constant.SUB_ORDER_LOCATION[i] = jsonObject.get("address").toString();
            Constant.SUB_ORDER_TIME[i] = jsonObject.get("time").toString();
            Constant.SUB_CANCEL_STATUS[i] = jsonObject.get("cancel_status").toString();



        }

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }




    }
}
