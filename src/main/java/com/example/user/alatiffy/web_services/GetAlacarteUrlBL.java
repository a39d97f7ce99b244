package com.example.user.alatiffy.web_services;

import android.util.Log;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.bean.GetAlacarteUrlBE;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Sends an a-la-carte order and returns the payment page url, or "" when the server reports
 * failure or the reply cannot be read.
 */
public class GetAlacarteUrlBL {
    String result;
    String finalValue;
    GetAlacarteUrlBE getAlacarteUrlBE;
    TransferPaymentDataBean transferPaymentDataBean;
    /**
     * The given bean receives the user name, mobile and email before the url is returned.
     */
    public String getUrl(TransferPaymentDataBean obj,GetAlacarteUrlBE getUrlBE1)
    {
        System.out.println("getitng the onbljeeeee-->"+obj);
        getAlacarteUrlBE=getUrlBE1;
        transferPaymentDataBean=obj;

        String result=callWS(obj);
        String finalvalue=validate(result);
        return finalvalue;
    }


    private String callWS(TransferPaymentDataBean obj) {
        String text = null;
        try {
            System.out.println("insidse the call wwsss"+obj.getUserId());
            // Every field is appended unencoded; dinner_del_type is sent twice with the same
            // value, and location_type is always "home".
            String URL = "user_id=" +obj.getUserId()+"&location="+ obj.getUserSelectedLocaont()+"&del_type="+obj.getDeliveryType()+"&del_date="+obj.getDate()+"&del_time="+obj.getTime()+"&total_lunch="+obj.getTotalAmtForLunch()+"&total_dinner="+obj.getTotalAmtForDinner()+"&products_lunch="+obj.getOrderSummaryLunch()+"&products_dinner="+obj.getOrderSummaryDinner()+"&payment_type="+obj.getPaymnetType()+"&dinner_del_type="+obj.getDinnerDeliveryType()+"&dinner_del_date="+obj.getDinnerDate()+"&dinner_del_time="+obj.getDinnerTime()+"&dinner_del_type="+obj.getDinnerDeliveryType()+"&specialfood_lunch="+obj.getSpecialFoodLunch()+"&specialfood_dinner="+obj.getSpecialFoodDinner()+"&addon_lunch="+obj.getAddOnLunch()+"&addon_dinner="+obj.getAddOnDinner()+"&location_type=home";

            System.out.println("final url--in wedb viewewewewe-->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_ALACARTE_ONLINE);
        } catch (Exception e) {
        }

        return text;

    }
    /**
     * Returns "" on any parse error, on a missing "success", or when "success" is false.
     */
    private String validate(String result) {
        String url="";
        JSONParser jsonP = new JSONParser();
        try {

            Object obj = jsonP.parse(result);
            JSONArray jsonArrayObject = (JSONArray) obj;
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            // Throws and falls to the catch when "success" is absent or not a boolean.
            boolean status=(Boolean)jsonObject.get("success");
            Log.d("STATUS URL-->",""+status);
            if(status) {
                // Bean fields are set one by one, so a missing later key leaves the earlier ones
                // filled and the url still "".
                getAlacarteUrlBE.setUserName(jsonObject.get("user_name").toString());
                getAlacarteUrlBE.setMobileNumber(jsonObject.get("user_mobile").toString());
                getAlacarteUrlBE.setEmailId(jsonObject.get("user_email").toString());
                // "link" is a nested object whose "url" holds the page to open.
                JSONObject jsonObject1 = (JSONObject) jsonP.parse(jsonObject.get("link").toString());
                url = jsonObject1.get("url").toString();
                Log.d("WEB URL-->", url);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return url;
    }
}
