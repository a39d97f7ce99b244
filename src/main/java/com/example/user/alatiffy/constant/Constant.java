/*
 * Collects the app's shared constants and static state in one class: the scheme, host and path
 * parts of a web service address, the script name of each endpoint, user-facing texts, string
 * keys, and static arrays and lists that start null. Only GOOGLE_PROJ_ID and MSG_KEY are final.
 * Every other field is public, static and reassignable, so any code can overwrite a name or key at
 * run time and every reader sees the change. The arrays and lists serve as process-wide storage
 * and hold data only after some code assigns them.
 */
package com.example.user.alatiffy.constant;

import java.util.List;

public class Constant {
    /**
     * Scheme, host and path are stored as separate parts. Each WS_ value below is a bare script
     * file name, with no path or query attached.
     */
    public static String WS_HTTP = "https";

    public static String WS_DOMAIN_NAME = "www.meal-service.example";

    public static String WS_PATH = "/webservice_v2/";

    public static String WS_SIGNUP = "signup.php";

    /**
     * Unlike its neighbours, this value is a plain key string, not a script name.
     */
    public static String USER_OTP = "userOtp";

    public static String SP_LOGIN_ID = "login.php";

    /**
     * This field and WS_OTP_VERYFY hold the same script name as separate fields, so changing one
     * leaves the other as it was.
     */
    public static String WS_SEND_MOBILE = "otp_verify.php";

    public static String WS_OTP_VERYFY = "otp_verify.php";

    public static String WS_ALACARTE_MENU_LIST = "offer.php";

    public static String WS_MYORDERS = "my_orders.php";

    public static String WS_APPLYCOUPON = "coupon_apply.php";
    public static String WS_APPLYCOUPON_SUBSCRIPTION = "coupon_apply_subscription.php";

    /**
     * SubscriptionOnCashBL passes this name when it sends a cash subscription order, so editing
     * the value changes where that request goes.
     */
    public static String WS_ONLINE_ORDER_ONCASH = "subscription.php";
   public static String WS_CANCEL_ORDER = "cancel_subscription_order.php";

   public static String WS_TIMESLOT_DINNER = "dinner_time_slot.php";

    public static String WS_SENDING_ORDER = "alacarte_order.php";

    public static String WS_ALACARTE_ONLINE = "alacarte_payment.php";

    public static String WS_TIMESLOT = "time_slot.php";

    public static String WS_OFFER_LIST ="week_offer.php";

    public static String WS_GETTING_BILL ="get_bill.php";

    public static String WS_FOTGET_PASS ="forget_password.php";

    public static String WS_SUBSCRIPTION_PRICE = "subscription_price_detail.php";

    public static String WS_SHARE = "generate_code.php";

    public static String WS_TERM_CONDITION = "terms_conditions.php";

    public static String WS_CHECK_VERSION_CODE = "version.php";

    /**
     * Key strings follow. Any lookup compares a key's text, not its field name, so renaming a
     * field is harmless but editing its value changes the key.
     */
    public static String PREFS_NAME = "MyPrefsFile";

    public static String SHARED_PREFERENCE_SignupRegistrationID = "signupTimegcmId";

    public static String SHARED_PREFERENCE_LoginRegistrationID = "loginGcmId";

    public static String USER_MOBILE_NUMBER = "USERMOBILENUMBER";

    /**
     * These are texts meant for display, not keys. Both the long and short forms concern a missing
     * internet connection.
     */
    public static String ERR_INTERNET_CONNECTION_NOT_FOUND_MSG = "Click YES to open settings or Click NO to go back";
    public static String ERR_INTERNET_CONNECTION_SMAILL_MSG = "Please Check your internet connection.";

    public static String ERR_INTERNET_CONNECTION_NOT_FOUND = "No Internet Connection";
    /**
     * Despite the _MSG1 name beside the internet texts, this text is about device location being
     * switched off.
     */
    public static String ERR_INTERNET_CONNECTION_NOT_FOUND_MSG1 = "Location is off in your device";

    /**
     * Each of these keys has a value equal to its field name, for example
     * "deluxeLunchTiffyNumber".
     */
    public static String executiveLunchTiffyNumber= "executiveLunchTiffyNumber";
    public static String deluxeLunchTiffyNumber= "deluxeLunchTiffyNumber";
    public static String executiveDinnerTiffyNumber= "executiveDinnerTiffyNumber";
    public static String deluxeDinnerTiffyNumber = "deluxeDinnerTiffyNumber";
    public static String lunchSpecialFoodFirst="lunchSpecialFoodFirst";
    public static String lunchSpecialFoodSecond ="lunchSpecialFoodSecond";
    public static String dinnerSpecialFoodFirst ="dinnerSpecialFoodFirst";
    public static String dinnerSpecialFooSecond ="dinnerSpecialFooSecond";
    /**
     * Subscription endpoints resume here after the key block. Like the earlier WS_ values, they
     * are bare script names.
     */
    public static String WS_SUBSCRIPTION = "payment.php";

    public static String WS_SUBSCRIPTIONID = "users_subscriptions.php";

    public static String WS_SUBSCRIPTION_DETAIL = "subscription_detail.php";

    public static String WS_SUBSCRIPION_TIME_SLOT ="subscription_time_slot.php";

    public static String WS_SUBSCRIPTION_ORDER ="subscription_order.php";

    public static String WS_SUBSCRIPTION_ORDER_LIST ="subscription_order_list.php";

    public static String UPDATE_PROFILE = "user_update_profile.php";

    public static String WS_GET_PROFILE_INFO = "user_details.php";

    public static String WS_ORDER_DETAIL = "order_list.php";

    public static String WS_COUPON_CODE = "coupon_list.php";

    public static String WS_GETTING_CITY = "city.php";

    public static String WS_GETTING_AREA = "city_location.php";

    /**
     * Here the values differ from the field names; for example, TOTAL_PRICE_AT_BOTTOM holds
     * "TOTALPRICEBOTTM". Search by value when tracing where a key is used.
     */
    public static  String TOTAL_BUCKET_NUMBER ="TOTALBUCKETNUMBER";

    public static  String TOTAL_BUCKET_NUMBER_SECOND ="TOTALBUCKETNUMBERSECOND";

    public static  String TOTAL_PRICE_AT_BOTTOM ="TOTALPRICEBOTTM";

    public static  String TOTAL_PRICE_AT_BOTTOM_SECOND ="TOTALPRICEATBOTTOMSECOND";

    public static  String USER_NAME = "userName";
    public static  String USER_EMAIL= "userEmail";
    public static  String USER_LOCALITY= "userLocality";
    public static  String USER_CITY= "userCity";
    public static  String USER_PINCOCDE= "userPincode";
    public static  String USER_PHONE_NUMBER= "userPhoneNumber";

    /**
     * These location keys are spelled exactly as their values; any lookup must use the same text,
     * including letter order.
     */
    public static  String SAVING_HOME_LOCATION_CLICK="SAVING_HOME_LOCATION_CLICK";

    public static  String SAVING_FIRST_LOCAION = "SAVING_FIRST_LOCAION";
    public static  String SAVING_SECOND_LOCAITON = "SAVING_SECOND_LOCAITON";

    public static  String SAVING_THE_FINAL_LOCATIOIN = "SAVING_THE_FINAL_LOCATIOIN";

    public static  String DINNSER_ADD_ONS_SELECTED_OR_NOT = "DINNSER_ADD_ONS_SELECTED_OR_NOT";


    public static  String LUNCH_ADD_ON_SELECTED_OR_NOT = "LUNCH_ADD_ON_SELECTED_OR_NOT";

    /**
     * Every array from here down starts null. Reading its length or an element before some code
     * assigns it throws NullPointerException, so fill or null-check it first.
     */
    public static  String PRODUCT_IMAGES[]= null;
    public static  String SEPCIAL_FOOD_IMG[]=null;
    public static  String ADD_ONS_FOR_LUNCH ="ADD_ONS_FOR_LUNCH";
    public static  String ADD_ONS_FOR_DINNER ="ADD_ONS_FOR_DINNER";
    public static  String LUNCH_STATUS[]=null;
    public static  String LUNCH_MENU_PRICE[]=null;
    public static  String LUNCH_MENU_LIST_TODAY[]=null;
    public static  String LUNCH_MENU_LIST_TOMMOROW[]=null;
    public static  String DINNER_STATUS[]=null;
    public static  String DINNER_MENU_PRICE[]=null;
    public static  String DINNER_MENU_LIST_TODAY[]=null;
    public static  String DINNER_MENU_LIST_TOMMOROW[]=null;


    /**
     * Order and subscription arrays are separate fields, and nothing in this class keeps their
     * lengths in step. An index that is valid in one array may not be valid in another.
     */
    public static  String ORDER_ID[]=null;
    public static  String ORDER_DATA_TIME[]=null;
    public static  String ORDER_ADDRESS[]=null;
    public static  String ORDER_TOTAL_AMOUNT[]=null;
    public static  String ORDER_NO_OF_TIFFY[]=null;

    public static  String MY_SUB_DATE[]=null;
    public static  String MY_SUB_ID_ACTIVEORNOT[]=null;
    public static  String MY_SUB_TIME[]=null;
    public static  String MY_SUBSCRIPTION_ID[]=null;

    public static  String SUB_ORDER_TYPE[]=null;
    public static  String SUB_ORDER_DATE[]= null;
    public static  String SUB_ORDER_TIME[]= null;
    public static  String SUB_ORDER_TIFFY[]= null;
    public static  String SUB_ORDER_LOCATION[]=null;
    public static  String SUB_ORDER_ID[]=null;
    public static  String SUB_CANCEL_STATUS[]= null;
    public static  String ADDONS_FOOD_ID[]= null;
    public static  String ADDONS_FOOD_NAME[]= null;
    public static  String ADDONS_FOOD_PRICE[]= null;
    public static  String EXECUTIVE_MENU_LUNCH_LIST[]=null;
    public static  String EXECUTIVE_MENU_DAY_LIST[]=null;
    public static  String DELUXE_MENU_LUNCH_LIST[]=null;
    public static  String DELUXE_MENU_DAY_LIST[]=null;
    public static  String EXECUTIVE_MENU_DINNER_LIST[]=null;
    public static  String DELUXE_MENU_DINNER_LIST[]=null;

    public static  String SPECIAL_FOOD_ID[]=null;
    public static  String SPECIAL_FOOD_STATUS[]=null;

    public static  String SPECIAL_FOOD__NAME[]=null;
    public static  String SPECILA_FOOD_PRICE[]=null;

    /**
     * These raw List fields have no initializer, so each is null until assigned. Elements come
     * back as Object and must be cast by the caller.
     */
    public static  List        	listName;
    public static  List        	listPrice;
    public static List          listQuantity;

    public static  List        	listNameDinner;
    public static  List 	  listIdDinner;
    public static  List        	listPriceDinner;
    public static List          listQuantityDinner;


    public static  List        listId;

    /**
     * City and locality arrays also start null and are replaced wholesale when assigned, so any
     * earlier reference still points to the old array.
     */
    public static  String CITY_LIST[]=null;
    public static  String CITY_ACTIV_OR_NOT[]=null;

    public static  String NEW_CITY_ID[]=null;
    public static  String NEW_CITY_NAME[]=null;

    public static  String NEW_LOCALITY_ID[]=null;
    public static  String NEW_LOCALITY_NAME[]=null;

    /**
     * Coupon arrays start null like the rest. Nothing here ties COUPON_DISCOUNT, COUPON_VALIDITY,
     * COUPON_TEXT and COUPON_APPLY_OR_NOT to a common length.
     */
    public static  String COUPON_DISCOUNT []=null;
    public static  String COUPON_VALIDITY []=null;
    public static  String COUPON_TEXT []=null;
    public static  String COUPON_APPLY_OR_NOT []=null;
    public static  String TIME_SLOTS  []=null;
    public static  String DINNER_TIME_SLOT  []=null;

    /**
     * The value "subscripitonId" is the key text as written, and lookups must use this exact
     * string.
     */
    public static  String SUBSCRIPTIOIN_ID  ="subscripitonId";

    public static  String LOG_OUT_ID = "logoutId";

    /**
     * Price keys come in retail and sail pairs for each thali type. Each value is the same as its
     * field name.
     */
    public static  String executiveRetailPrice="executiveRetailPrice";

    public static  String executiveSailPrice = "executiveSailPrice";

    public static  String deluxeRetailPrice="deluxeRetailPrice";

    public static  String deluxeSailPrice="deluxeSailPrice";

    /**
     * These two fields are final, unlike the fields around them, so they cannot be reassigned at
     * run time.
     */
    public static final String  GOOGLE_PROJ_ID= "YOUR_GOOGLE_PROJECT_ID";
    public static final String  MSG_KEY = "m";

    /**
     * These keys hold names and ids for the user's chosen city, area, landmark and full address;
     * each value equals its field name.
     */
    public static  String USER_SELECTED_CITY_NAME  ="USER_SELECTED_CITY_NAME";

    public static  String USER_SELECTED_AREA_NAME  ="USER_SELECTED_AREA_NAME";

    public static  String USER_SELECTED_CITY_ID ="USER_SELECTED_CITY_ID";

    public static  String USER_LANDMAKR_ADDRESS  ="USER_LANDMAKR_ADDRESS";

    public static  String USER_SELECTED_FULL_ADDRESS = "USER_SELECTED_FULL_ADDRESS";

    /**
     * Special offer keys share the SPECIAL_OFFER_ prefix, with separate entries for applied state,
     * message, price, discount and validity.
     */
    public static  String SPECIAL_OFFER_APPY_OR_NOT  ="SPECIAL_OFFER_APPY_OR_NOT";

    public static  String SPECIAL_OFFER_MSG  ="SPECIAL_OFFER_MSG";

    public static  String SPECIAL_OFFER_PRICE  ="SPECIAL_OFFER_PRICE";

    public static  String SPECIAL_OFFER_DISCOUNT  ="SPECIAL_OFFER_DISCOUNT";

    public static  String SPECIAL_OFFER_VALIDITY  ="SPECIAL_OFFER_VALIDITY";

    /**
     * The latitude and longitude keys differ in case, "homeLatitude" versus "homelongitude", so
     * each lookup must match its key exactly.
     */
    public static  String homeLatitude  ="homeLatitude";

    public static  String homelongitude  ="homelongitude";

    /**
     * Home, work and other addresses each have five keys, for city, area, full address, landmark
     * and pincode. The keys differ only by their HOME_, WORK_ or OTHER_ prefix.
     */
    public static  String HOME_CITY_SELECTED  ="HOME_CITY_SELECTED";
    public static  String HOME_AREA_SELECTED  ="HOME_AREA_SELECTED";
    public static  String HOME_FULLADDRESS_SELECTED  ="HOME_FULLADDRESS_SELECTED";
    public static  String HOME_LANDMARK_SELECTED  ="HOME_LANDMARK_SELECTED";
    public static  String HOME_PINCODE_SELECTED  ="HOME_PINCODE_SELECTED";

    public static  String WORK_CITY_SELECTED ="WORK_CITY_SELECTED";
    public static  String WORK_AREA_SELECTED ="WORK_AREA_SELECTED";
    public static  String WORK_FULLADDRESS_SELECTED ="WORK_FULLADDRESS_SELECTED";
    public static  String WORK_LANDMARK_SELECTED ="WORK_LANDMARK_SELECTED";
    public static  String WORK_PINCODE_SELECTED ="WORK_PINCODE_SELECTED";

    public static  String OTHER_CITY_SELECTED  ="OTHER_CITY_SELECTED";
    public static  String OTHER_AREA_SELECTED  ="OTHER_AREA_SELECTED";
    public static  String OTHER_FULLADDRESS_SELECTED  ="OTHER_FULLADDRESS_SELECTED";
    public static  String OTHER_LANDMARK_SELECTED  ="OTHER_LANDMARK_SELECTED";
    public static  String OTHER_PINCODE_SELECTED  ="OTHER_PINCODE_SELECTED";

}
