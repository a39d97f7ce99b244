/*
 * Downloads the alacarte menu and spreads it into shared state. The lunch, dinner, special-food
 * and add-on lists become parallel static arrays in Constant, and the special offer becomes shared
 * preferences. getAlacarteMenuList must be the entry point, because it stores the Context that the
 * offer step needs. It calls callWS, then validate, which checks the result flag and hands five
 * sub-lists to their parsers in order: lunch, dinner, special food, add-ons, offer. Each parser
 * catches its own errors, so one bad sub-list does not stop the others.
 */
package com.example.user.alatiffy.web_services;

import android.content.Context;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class GettingAlacarteMenuBL {

    /**
     * mContext is set on each getAlacarteMenuList call and used only for preference writes. text,
     * type, priceText and discountText hold the current offer between the two status checks in
     * validatgeSpecialOffer.
     */
    Context mContext;String text;String type;
String priceText;
    String discountText;
    public String getAlacarteMenuList(Context context)
    {
        mContext=context;
        String result=callWS();
        String finalvalue=validate(result);
        return finalvalue;
    }


    /**
     * No parameters are sent; the endpoint alone decides the reply. On any exception the stack
     * trace is printed and null is returned.
     */
    private String callWS() {
        String text = null;
        try {
            String URL = "";

            System.out.println("final url---->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_ALACARTE_MENU_LIST);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }
    public String validate(String strValue) {
        JSONParser jsonP = new JSONParser();
        // Returned unchanged when the reply can't be parsed or lacks result, so a failed download
        // yields an empty string.
        String status="";
        try {
            Object obj = jsonP.parse(strValue);
            JSONArray jsonArrayObject = (JSONArray) obj;
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());

            status = jsonObject.get("result").toString();

            // The comparison ignores case, so SUCCESS also passes. Any other value skips all
            // parsing and leaves the previous arrays and preferences in place.
            if(status.equalsIgnoreCase("success")) {
                // All five keys are read before any parser runs. A single missing key throws here,
                // so nothing at all is updated.
                String lunch=jsonObject.get("lunch").toString();
                String dinner=jsonObject.get("dinner").toString();
                String specialFood=jsonObject.get("specialfood").toString();
                String addOnsMenus=jsonObject.get("addons").toString();
                String specialOffer=jsonObject.get("special_offers").toString();
                validatelunch(lunch);
                validateDinner(dinner);
                validateFood(specialFood);
                validateAddOns(addOnsMenus);
                validatgeSpecialOffer(specialOffer);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;

    }


    /**
     * Replaces the four lunch arrays with new arrays sized to the list, then fills them in step by
     * index. For three items each array has length 3, and LUNCH_MENU_PRICE[1] is the second item's
     * sale_price. If item 2 of 4 lacks a key, entries 2 and 3 stay null. A non-array input throws
     * before replacement, so the old arrays survive. An empty list leaves four zero-length arrays.
     */
    public void validatelunch(String product) {
        System.out.println("strvalueeeeeeeeee" + product);
        JSONParser jsonP = new JSONParser();
        try {
            Object obj = jsonP.parse(product);
            JSONArray jsonArrayObject = (JSONArray) obj;

            Constant.LUNCH_MENU_LIST_TODAY = new String[jsonArrayObject.size()];
            Constant.LUNCH_MENU_LIST_TOMMOROW = new String[jsonArrayObject.size()];
            Constant.LUNCH_MENU_PRICE = new String[jsonArrayObject.size()];
            Constant.LUNCH_STATUS = new String[jsonArrayObject.size()];

            for (int i = 0; i < jsonArrayObject.size(); i++) {
                JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(i).toString());

                Constant.LUNCH_MENU_LIST_TODAY[i] = jsonObject.get("today_menu").toString();
                // The key must be spelled tommorow_menu, as the server sends it.
                Constant.LUNCH_MENU_LIST_TOMMOROW[i] = jsonObject.get("tommorow_menu").toString();
                Constant.LUNCH_MENU_PRICE[i] = jsonObject.get("sale_price").toString();
                Constant.LUNCH_STATUS[i] = jsonObject.get("status").toString();


            }

        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
        }
    }
    /**
     * Same shape as validatelunch, for the four dinner arrays. Index i lines up today's menu,
     * tomorrow's menu, sale price and status of one dinner item.
     */
    public void validateDinner(String product) {
        System.out.println("strvalueeeeeeeeee" + product);
        JSONParser jsonP = new JSONParser();
        try {
            Object obj = jsonP.parse(product);
            JSONArray jsonArrayObject = (JSONArray) obj;

            Constant.DINNER_MENU_LIST_TODAY = new String[jsonArrayObject.size()];
            Constant.DINNER_MENU_LIST_TOMMOROW = new String[jsonArrayObject.size()];
            Constant.DINNER_MENU_PRICE = new String[jsonArrayObject.size()];
            Constant.DINNER_STATUS = new String[jsonArrayObject.size()];
            for (int i = 0; i < jsonArrayObject.size(); i++) {
                JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(i).toString());
                Constant.DINNER_MENU_LIST_TODAY[i] = jsonObject.get("today_menu").toString();
                Constant.DINNER_MENU_LIST_TOMMOROW[i] = jsonObject.get("tommorow_menu").toString();
                Constant.DINNER_MENU_PRICE[i] = jsonObject.get("sale_price").toString();
                Constant.DINNER_STATUS[i] = jsonObject.get("status").toString();


            }

        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
        }
    }
    /**
     * Fills four parallel special-food arrays from id, name, sale_price and status. They are
     * reallocated before the loop, so entries after a malformed item stay null.
     */
    public void validateFood(String product) {
        System.out.println("strvalueeeeeeeeee" + product);
        JSONParser jsonP = new JSONParser();
        try {
            Object obj = jsonP.parse(product);
            JSONArray jsonArrayObject = (JSONArray) obj;

            Constant.SPECIAL_FOOD_ID = new String[jsonArrayObject.size()];
            Constant.SPECIAL_FOOD__NAME= new String[jsonArrayObject.size()];
            Constant.SPECILA_FOOD_PRICE= new String[jsonArrayObject.size()];
            Constant.SPECIAL_FOOD_STATUS= new String[jsonArrayObject.size()];

            for (int i = 0; i < jsonArrayObject.size(); i++) {
                JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(i).toString());
                Constant.SPECIAL_FOOD_ID[i] = jsonObject.get("id").toString();
                Constant.SPECIAL_FOOD__NAME[i] = jsonObject.get("name").toString();
                Constant.SPECILA_FOOD_PRICE[i] = jsonObject.get("sale_price").toString();
                Constant.SPECIAL_FOOD_STATUS[i] = jsonObject.get("status").toString();


            }

        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
        }
    }

    /**
     * Fills the add-on id, name and price arrays. Each item's image goes into SEPCIAL_FOOD_IMG at
     * the same index, so that array is sized and ordered like the add-on list, not the
     * special-food list.
     */
    public void validateAddOns(String product) {
        System.out.println("strvalueeeeeeeeee" + product);
        JSONParser jsonP = new JSONParser();
        try {
            Object obj = jsonP.parse(product);
            JSONArray jsonArrayObject = (JSONArray) obj;

            Constant.ADDONS_FOOD_ID = new String[jsonArrayObject.size()];
            Constant.ADDONS_FOOD_NAME= new String[jsonArrayObject.size()];
            Constant.ADDONS_FOOD_PRICE= new String[jsonArrayObject.size()];
            Constant.SEPCIAL_FOOD_IMG= new String[jsonArrayObject.size()];

            for (int i = 0; i < jsonArrayObject.size(); i++) {
                JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(i).toString());
                Constant.ADDONS_FOOD_ID[i] = jsonObject.get("id").toString();
                Constant.ADDONS_FOOD_NAME[i] = jsonObject.get("name").toString();
                Constant.ADDONS_FOOD_PRICE[i] = jsonObject.get("sale_price").toString();
                Constant.SEPCIAL_FOOD_IMG[i] = jsonObject.get("image").toString();


            }

        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
        }
    }
    /**
     * Reads only the first offer in the array; an empty array throws and leaves the preferences
     * untouched. When status is Y in any case, text, price, discount and type are read into fields
     * first, and only then written to preferences. A missing key therefore aborts before any
     * preference changes.
     */
    public void validatgeSpecialOffer(String product) {
        System.out.println("strvalueeeeeeeeee" + product);
        JSONParser jsonP = new JSONParser();
        try {
            Object obj = jsonP.parse(product);
            JSONArray jsonArrayObject = (JSONArray) obj;

                JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
                String status = jsonObject.get("status").toString();
                if(status.equalsIgnoreCase("Y")) {
                    text = jsonObject.get("text").toString();
                    priceText = jsonObject.get("price").toString();
                    discountText = jsonObject.get("discount").toString();
                    type = jsonObject.get("type").toString();
                }
            // Five preferences are written: the flag active, then message, price, discount and
            // type as validity. mContext must already be set by getAlacarteMenuList.
            if(status.equalsIgnoreCase("Y")) {
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.SPECIAL_OFFER_APPY_OR_NOT, "active");
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.SPECIAL_OFFER_MSG, text);
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.SPECIAL_OFFER_PRICE,priceText);
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.SPECIAL_OFFER_DISCOUNT, discountText);
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.SPECIAL_OFFER_VALIDITY, type);
            }
            else{

                // Only the flag and validity are reset here. The message, price and discount
                // preferences keep whatever an earlier active offer stored.
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.SPECIAL_OFFER_APPY_OR_NOT, "inactive");
                Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.SPECIAL_OFFER_VALIDITY,"no");
            }
        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
        }
    }

}
