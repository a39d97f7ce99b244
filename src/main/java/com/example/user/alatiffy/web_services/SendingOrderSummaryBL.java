/*
 * Places a lunch and dinner order by sending nineteen caller values to the order web service.
 * sendData passes its arguments by position to callWS, which URL-encodes each value into one query
 * string and sends it with Constant.WS_SENDING_ORDER. validate then reads the first element of the
 * returned JSON array. It returns the "order_id" value on success and otherwise the "result" value
 * itself, or "" when the response cannot be read.
 */
package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SendingOrderSummaryBL
{

    public String sendData( String userId,String orderSummaryLunch, String orderSummaryDinner, String date, String time, String deliveryType,String totalAmountLunch,String totalAmtDinner,String finalAddress,String paymnetType,String dinnerDate,String dinnerTime,String dinnerDeliveryType,String dinnerpaymentType,String addOnForLunch,String specialLunch,String addonsforDinner,String specialDinner,String couponCode)
    {
        String finalvalue;
        // The nineteen arguments go by position, so their order here must match callWS's parameter
        // list, whatever the names say.
        String result = callWS( userId,orderSummaryLunch,orderSummaryDinner,date,time,deliveryType,totalAmountLunch,totalAmtDinner,finalAddress,paymnetType,dinnerDate,dinnerTime,dinnerDeliveryType,dinnerpaymentType,addOnForLunch,specialLunch,addonsforDinner,specialDinner,couponCode);

        finalvalue = validate(result);


        return finalvalue;
    }

    private String callWS( String userId,String orderSummaryLunch, String orderSummaryDinner, String date, String time, String deliveryType,String totalAmountLunch,String totalAmtDiner,String finalAddress,String paymentType,String dinnerDate,String dinnerTime,String dinnerDeliveyType,String dinnerPaymentType,String addOnForLunch,String specialLunch,String addonsforDinner,String specialDinner,String couponCode)
    {
        String text = null;

        try {
            // date and time fill the lunch keys del_date and del_time, while dinner has keys of
            // its own. location_type is always sent as home. Each value passes through encode, so
            // a null goes out as the text "null".
            String URL="user_id="+encode(userId)+"&location="+encode(finalAddress)+"&del_type="+encode(deliveryType)+"&del_date="+encode(date)+"&del_time="+encode(time)+"&total_lunch="+encode(totalAmountLunch)+"&total_dinner="+encode(totalAmtDiner)+"&products_lunch="+encode(orderSummaryLunch)+"&products_dinner="+encode(orderSummaryDinner)+"&payment_type="+encode(paymentType)+"&dinner_del_type="+encode(dinnerDeliveyType)+"&dinner_del_date="+encode(dinnerDate)+"&dinner_del_time="+encode(dinnerTime)+"&dinner_payment_type="+encode(dinnerPaymentType)+"&specialfood_lunch="+encode(specialLunch)+"&specialfood_dinner="+encode(specialDinner)+"&addon_lunch="+encode(addOnForLunch)+"&addon_dinner="+ encode(addonsforDinner) +"&location_type=home&coupon_code="+encode(couponCode)+"";
            System.out.println("final url---->" + URL);

            // On an exception the stack trace prints and text stays null, which validate turns
            // into "".
            text = RestFullWS.serverRequest(URL,Constant.WS_SENDING_ORDER);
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
        String status = "";


        try
        {
            obj = jsonP.parse(strValue);
            jsonArrayObject = (JSONArray) obj;
            Constant.PRODUCT_IMAGES = new String[jsonArrayObject.size()];

            jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            status = jsonObject.get("result").toString();
            // On a case-insensitive "success", status is overwritten with the order id, so the
            // caller gets the id rather than the word success.
            if (status.equalsIgnoreCase("success"))
            {
                status = jsonObject.get("order_id").toString();




            }

        }
        catch (Exception e) {
        e.printStackTrace();
        }
        return status;
    }




}
