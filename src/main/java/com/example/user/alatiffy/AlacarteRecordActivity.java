/*
 * Shows the checkout summary for a lunch and a dinner tiffin order whose item counts and totals
 * were stored in shared preferences, then passes the chosen options on to NewPaymentScreen.
 * onCreate first binds the views through initialize. It then reads the stored counts and totals,
 * applies an active special offer, splits each meal total into a base and a tax part, and wires
 * the day and time spinners. Picking a day starts a background task that fills the matching time
 * spinner. The lunch and dinner running totals, totalValueBothCombinationLunch and
 * totalValueBothCombination, are shared state: the delivery radio handler adds or removes a 40
 * express charge, and a successful coupon task replaces them with the server's final amount. The
 * order button reads those totals, the radio flags and the day and time checks to decide whether
 * to start the payment screen for lunch, dinner or both.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.alatiffy.adapter.AdapterForDinnerDetail;
import com.example.user.alatiffy.adapter.AdapterForLunchDetail;
import com.example.user.alatiffy.bean.CouponBean;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.ApplyCouponsBL;
import com.example.user.alatiffy.web_services.DinnerTimeSlotBL;
import com.example.user.alatiffy.web_services.GetTimeSlotBL;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One onClick serves the coupon, terms and order buttons by view id, and one onCheckedChanged
 * serves the four delivery radio buttons; initialize registers this activity with each of them.
 */
public class AlacarteRecordActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    AppCompatButton clickButton;
    /**
     * dateSpinner and timeSpinner hold the lunch day and slot, and dinnerDateSpinner and
     * dinnerTimeSpinner hold the dinner ones; each time spinner is filled only after a day is
     * picked.
     */
    Spinner timeSpinner, dateSpinner,dinnerDateSpinner,dinnerTimeSpinner;

    /**
     * expressButton and deluxeButton (bound to the standard-delivery id) are the lunch pair, and
     * dinnerRadioExpress and dinnerRadioDelivery are the dinner pair; onCheckedChanged unchecks
     * the other button of a pair itself.
     */
    RadioButton expressButton,deluxeButton,dinnerRadioDelivery,dinnerRadioExpress;
    /**
     * The unsuffixed breakdown views totaleItem, vatAndServiceTax, discount, deliveryCharges and
     * grandTotal show the dinner figures; their lunch counterparts carry the Lunch suffix.
     */
    TextView  deliveryCharges, deluxeDinnerTiffy, executiveDinnerTiffy, wholeDinerSecond,
            wholeDinnerFirst, dinnerFoodSecdondPrice, dinnerFirstFood, wholePriceOfFirstFood, specialFoodForLunchFirst,
            secondWholePriceFood, secondSpecialFoodPrice, secondLunchWholePrice, firstLunchWHolePrice,
            deluxeLunchTiffy, executiveLunchTiffy, totaleItem, vatAndServiceTax, discount, grandTotal, expressText,
            nameOfSecondSpecialFoodDinner ,nameOfFirstSpecialFoodDinner,
            specialFoodForLunchSecond, specialFoodForDinnerFirst , specialFoodForDinnerSecond , nameOfFirstSpecialFoodLunch ,
            nameOfSecondSpecialFoodLunch;
    /**
     * Row and section layouts that onCreate and initialize hide when a stored count is "0" or an
     * add-on flag is "YES".
     */
    LinearLayout dinnermainFirst ,lunchFirstLayout, lunchSecondLayout  ,textForSecondLayout,
            dinnerMainSECOND,orderNowBtn,firstAddOn ,secondLayoutDate,  secondDateTimeLinear ,layoutFortFirstDinnerFood ,
            firstLayoutDate ,dinnerDateTimeLayout,  secondAddOn ,layoutForDinnerDetail , dateAndTimeLinear,
            layoutForFirstLunchFood , layoutForSecondLunchFood ,layoutFortSecondDinnerFood ,layoutforDinnerCoupon ;
    ImageView termConditinBtn,termConditinBtnLunch;
    TextView textLinear ,couponsSubmitBtn ,couponsSubmitBtnLunch;
    /**
     * One dialog shared by all four background tasks: each shows it in onPreExecute and dismisses
     * it in a finally block, so it closes even when the result handling throws.
     */
    ProgressDialog progressDialog;
    CardView lunchCard ,dinnerCard;

    LinearLayout  layoutForLunchDetail , layoutforLunchCoupon;
    TextView totaleItemLunch, vatAndServiceTaxLunch, discountLunch, deliveryChargesLunch, grandTotalLunch;

    /**
     * Add-on lists; each gets its own LinearLayoutManager in initialize.
     */
    RecyclerView lunchItems , dinnerList;

    AdapterForLunchDetail adapterForLunchDetail;
    AdapterForDinnerDetail adapterForDinnerDetail;
    EditText couponCode ,couponCodeLunch;

    /**
     * selectedDay and timeSlotSelected track the lunch spinners, and dinnerSelectDay and
     * dinnerSelectTime track the dinner ones; they stay null until a spinner reports a selection.
     * The two coupon strings stay empty until the server accepts a code, and are then sent as the
     * couponCode extra. The four orderSummary strings are built once in onCreate as
     * "count:label:price" pairs joined by a comma.
     */
    String timeSlotSelected ,selectedDay , couponCodeAppluOrNot = "" , couponCodeAppluOrNotLunch="" ,
            dinnerSelectDay ,dinnerSelectTime , orderSummaryForLunch ,orderSummaryForDinner , orderSummaryLunchSpecialFood , orderSummaryDinnerSpecialFood;

    /**
     * Filled on the background thread by ApplyCouponsBL.getData and read in onPostExecute; each
     * coupon task replaces it with a new bean before its request.
     */
    CouponBean couponBean;
    /**
     * Set to true once the server accepts a code for that meal; onClick then refuses a second
     * coupon for it with a toast.
     */
    boolean couponAppliedForLunch = false , couponAppliedForDinne = false;
    String applyOrNot = "fh";
    /**
     * True while lunch express delivery is selected; dinner express is refused while it is set.
     */
    boolean expressBoolean = false;
    /**
     * The amount each coupon was checked against, kept so onPostExecute can show the discount as
     * this amount minus the server's final amount.
     */
    String totalCoupntAmtLunch = "" , totalCoupntAmtDinner = "";
    /**
     * Stored lunch and dinner totals as whole numbers; they must parse with Integer.valueOf, and
     * "0" means that meal has no order.
     */
    String firstBottomValue = "0" , secondBotomValue = "0";

    /**
     * Either "standard" or "express"; sent to the payment screen and used to choose the amount a
     * coupon is checked against.
     */
    String deliveryType = "standard" , dinnerDeliveryType = "standard";
    /**
     * Last results of checkValidation and checkValidationForSecond, kept as fields and also
     * returned.
     */
    boolean booleanAllValue = false,  booleanAllValueSecond = false;
    /**
     * True while the lunch running total includes the 40 express charge; the standard case
     * subtracts 40 and clears it, so the charge is added and removed once per switch.
     */
    boolean radioBtnClickOrNot = false;
    /**
     * Set once any lunch delivery option has been accepted; while it is false the order button
     * shows a toast instead of going on.
     */
    boolean forRadioinButton = false;
    boolean deliverStandardIsClicked = false;
    /**
     * True while standard lunch delivery is chosen; the order button then requires a valid lunch
     * day and slot. It and radioBtnClickOrNot are never both true, since each radio case clears
     * the other's flag.
     */
    boolean deliveryStandardIdclicked = false;
    /**
     * Dinner counterpart of forRadioinButton, required by the dinner-only and combined order
     * paths.
     */
    boolean forRadioButtonSecond = false;
    /**
     * Dinner counterpart of radioBtnClickOrNot: true while totalValueBothCombination includes the
     * 40 express charge.
     */
    boolean secondRadioButtonClickOrNot = false;
    // Amounts are shown with a dot in any locale, as they are parsed back with Double.valueOf.
    final DecimalFormat amountFormat = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * True while standard dinner delivery is chosen; the dinner-only path then requires
     * checkValidationForSecond.
     */
    boolean          deliveryStandardIdclickedSecond= false;
    boolean          deliverStandardIsClickedSecond= false;

   /**
    * Dinner running total as a whole number. It starts as the stored dinner total minus any
    * special-offer discount, gains or loses 40 with express, and is replaced by a coupon's final
    * amount. Example: a stored 300 with an offer of 50 off from 250 gives 250, and dinner express
    * then makes it 290.
    */
   int totalValueBothCombination ;
   /**
    * Lunch running total, kept the same way as totalValueBothCombination.
    */
   int totalValueBothCombinationLunch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alacarte_record);
        // initialize binds every view field and registers the listeners; everything after it
        // dereferences those fields, so it must run first.
        initialize();


        // Each stored count is compared with "0" inside the try below. If any of them comes back
        // null, that comparison throws, the catch swallows it, and the setup after that point,
        // including the spinner listeners, does not run.
        String lunchExecutiveNumber = Configuration.getSharedPrefrenceValue(getApplicationContext() , Constant.executiveLunchTiffyNumber);
        String lunchDeluxeNumber = Configuration.getSharedPrefrenceValue(getApplicationContext() , Constant.deluxeLunchTiffyNumber);
        String lunchSpecialFoodFirst = Configuration.getSharedPrefrenceValue(getApplicationContext() , Constant.lunchSpecialFoodFirst);
        String lunchSpecialFoodSecond = Configuration.getSharedPrefrenceValue(getApplicationContext() , Constant.lunchSpecialFoodSecond);
        String dinnerExecutiveNumber = Configuration.getSharedPrefrenceValue(getApplicationContext() , Constant.executiveDinnerTiffyNumber);
        String dinnerDeluxeNumber = Configuration.getSharedPrefrenceValue(getApplicationContext() , Constant.deluxeDinnerTiffyNumber);
        String dinnerSpecialFoodFirt = Configuration.getSharedPrefrenceValue(getApplicationContext() , Constant.dinnerSpecialFoodFirst);
        String dinnerSpecialFoodSecond = Configuration.getSharedPrefrenceValue(getApplicationContext() , Constant.dinnerSpecialFooSecond);
        String firstBucketNumber = Configuration.getSharedPrefrenceValue(getApplicationContext() , Constant.TOTAL_BUCKET_NUMBER);
        String secondBucketNumber = Configuration.getSharedPrefrenceValue(getApplicationContext() , Constant.TOTAL_BUCKET_NUMBER_SECOND);

        System.out.println("checkkng status--->" + lunchExecutiveNumber + " " + lunchDeluxeNumber + " " + lunchSpecialFoodFirst + " " + lunchSpecialFoodSecond);
        System.out.println("checking bucket-->" + firstBucketNumber + "  " + secondBucketNumber);
        // The dinner day list offers Today and Tomorrow at any hour; only the lunch list depends
        // on the clock.
        List<String> dinner = new ArrayList<>();
        dinner.add("Select Day");
        dinner.add("Today");
        dinner.add("Tomorrow");

        ArrayAdapter dinnerAdapter = new ArrayAdapter(this, R.layout.spinner_text_color, dinner);
        dinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        dinnerDateSpinner.setAdapter(dinnerAdapter);
        // Calendar.HOUR is the 12-hour field from 0 to 11, read together with AM_PM. Before noon
        // the lunch list offers Today and Tomorrow. From 3:00 PM on, meaning HOUR 3 or more in the
        // afternoon, it offers only Tomorrow. From noon to 2:59 PM the else branch offers both.
        // Example: at 4:30 PM HOUR is 4 and AM_PM is PM, so the list is "Select Day", "Tomorrow".
        Calendar now = Calendar.getInstance();
        int amPm = now.get(Calendar.AM_PM);
        System.out.println("getting the final seleted time--->"+now.get(Calendar.HOUR));
        if (amPm == Calendar.AM) {
            List<String> dayList = new ArrayList<>();
            dayList.add("Select Day");
            dayList.add("Today");
            dayList.add("Tomorrow");
            System.out.println("inside the first");
            ArrayAdapter dataAdapter = new ArrayAdapter(this, R.layout.spinner_text_color, dayList);
            dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
            dateSpinner.setAdapter(dataAdapter);
        } else if (now.get(Calendar.HOUR) >= 3 && now.get(Calendar.HOUR) <= 12) {
            System.out.println("getting total time---->" + now.get(Calendar.HOUR));
            List<String> dayList = new ArrayList<>();
            dayList.add("Select Day");
            dayList.add("Tomorrow");

            ArrayAdapter dataAdapter = new ArrayAdapter(this, R.layout.spinner_text_color, dayList);
            dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
            dateSpinner.setAdapter(dataAdapter);
        } else {
            List<String> dayList = new ArrayList<>();
            dayList.add("Select Day");
            dayList.add("Today");
            System.out.println("inside the second");
            dayList.add("Tomorrow");

            ArrayAdapter dataAdapter = new ArrayAdapter(this, R.layout.spinner_text_color, dayList);
            dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
            dateSpinner.setAdapter(dataAdapter);

        }


        // Every step below runs in one try; the first exception, for example from a non-numeric
        // stored total, ends the whole setup.
        try {

            firstBottomValue = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.TOTAL_PRICE_AT_BOTTOM);
            secondBotomValue = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.TOTAL_PRICE_AT_BOTTOM_SECOND);

            System.out.println("geting the second cbottom values--->"+secondBotomValue);


            // The dinner breakdown is computed only when the stored dinner total is positive;
            // otherwise its views keep their layout text.
            if(Integer.valueOf(secondBotomValue) > 0){

                String offerStatus = Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.SPECIAL_OFFER_APPY_OR_NOT);
                String validity = Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.SPECIAL_OFFER_VALIDITY);

                System.out.println("getting the duration values--->"+offerStatus);
                totalValueBothCombination = Integer.valueOf(secondBotomValue);
                // The special offer lowers the dinner total only when its status is active, its
                // validity is dinner, a price threshold is set and the total reaches that
                // threshold. Example: a total of 300 with a threshold of 250 and a discount of 50
                // gives 250; a total of 200 stays 200.
                if(offerStatus != null && validity.equalsIgnoreCase("dinner")){
                    System.out.println("getting the duration values--inside->"+offerStatus);
                        if(offerStatus.equalsIgnoreCase("active")){

                            System.out.println("getting the dinner validity or not--->"+validity);
                            if(validity.equalsIgnoreCase("dinner")){


                                String wholePrice = Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.SPECIAL_OFFER_PRICE);
                                if(wholePrice != null){
                                    if(!TextUtils.isEmpty(wholePrice)){
                                        totalValueBothCombination = Integer.valueOf(secondBotomValue);
                                        if(totalValueBothCombination >= Integer.valueOf(wholePrice)){

                                            String offerDiscout = Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.SPECIAL_OFFER_DISCOUNT);
                                            if(offerDiscout != null){
                                                if(!TextUtils.isEmpty(offerDiscout)){
                                                    totalValueBothCombination = Integer.valueOf(secondBotomValue) - Integer.valueOf(offerDiscout);

                                                }
                                            }

                                        }
                                    }


                                }
                            }
                        }
                    }else{
                            // With no offer status, or an offer whose validity is not dinner, the
                            // stored dinner total is used unchanged.
                            totalValueBothCombination = Integer.valueOf(secondBotomValue);
                        }
                    // Splits the price into a base and a tax part, the base being 100/112.5 of the
                    // total. For 225 the base is 200 and the tax below is 25.
                    Double baseAmount = (totalValueBothCombination / 112.5) * 100.0;
                    // The "##.##" pattern keeps at most two decimals and drops trailing zeros, so
                    // 200.0 shows as "200" and 88.888… as "88.89".
                    totaleItem.setText(amountFormat.format(baseAmount));

                    // The tax part is the rest of the total, taken from the unrounded base, so
                    // base and tax add up to the total before display rounding.
                    Double vat = totalValueBothCombination - baseAmount;
                    vatAndServiceTax.setText(amountFormat.format(vat));

                    // Totals below 99 carry a flat delivery charge of 40, which the sum below adds to
                    // the grand total.
                    if (totalValueBothCombination < 99) {
                        deliveryCharges.setText("40");
                    }
                    // The grand total is summed from the displayed, rounded texts plus the
                    // delivery charge. When the total is 99 or more, deliveryCharges keeps its
                    // layout text, which Double.valueOf must be able to parse. String.valueOf on a
                    // Double gives text such as "225.0".
                    Double wholeAmt = Double.valueOf(totaleItem.getText().toString()) + Double.valueOf(vatAndServiceTax.getText().toString()) + Double.valueOf(deliveryCharges.getText().toString());
                    grandTotal.setText(String.valueOf(wholeAmt));


                }

            if(Integer.valueOf(firstBottomValue) > 0) {

                String offerStatus = Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.SPECIAL_OFFER_APPY_OR_NOT);
                String validity = Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.SPECIAL_OFFER_VALIDITY);

                System.out.println("getting the special offer and the whole price---->"+offerStatus + "  " +totalValueBothCombinationLunch);
                // Lunch follows the same steps as dinner above, with an offer whose validity is
                // lunch.
                totalValueBothCombinationLunch = Integer.valueOf(firstBottomValue);

                if(offerStatus != null){
                    if(validity.equalsIgnoreCase("lunch")){
                        if (offerStatus.equalsIgnoreCase("active") && validity.equalsIgnoreCase("lunch")) {

                            System.out.println("insid ethe lunch---");
                            String wholePrice = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SPECIAL_OFFER_PRICE);

                            if(wholePrice != null){
                                    if (!TextUtils.isEmpty(wholePrice)) {
                                        totalValueBothCombinationLunch = Integer.valueOf(firstBottomValue);
                                        // Example: a lunch total of 180 with a threshold of 150
                                        // and a discount of 30 gives 150; below the threshold the
                                        // total stays as stored.
                                        if (totalValueBothCombinationLunch >= Integer.valueOf(wholePrice)) {
                                            String offerDiscout =Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.SPECIAL_OFFER_DISCOUNT);
                                            if(offerDiscout != null){
                                                if (!TextUtils.isEmpty(offerDiscout)) {
                                                    totalValueBothCombinationLunch = Integer.valueOf(firstBottomValue) - Integer.valueOf(offerDiscout);
                                                    System.out.println("getting the final whoel price---"+ totalValueBothCombinationLunch);
                                                }
                                            }


                                        }
                                    }


                                }


                        } }else{
                        // An offer whose validity is not lunch leaves the stored lunch total
                        // unchanged.
                        totalValueBothCombinationLunch = Integer.valueOf(firstBottomValue);
                    }
                }else{
                    // With no stored offer status, the stored lunch total is used as is.
                    totalValueBothCombinationLunch = Integer.valueOf(firstBottomValue);
                }


                // Same 100/112.5 split as dinner: for a lunch total of 90 the base is 80 and the
                // tax is 10.
                Double baseAmount = (totalValueBothCombinationLunch / 112.5) * 100.0;
                totaleItemLunch.setText(amountFormat.format(baseAmount));

                Double vat = totalValueBothCombinationLunch - baseAmount;
                vatAndServiceTaxLunch.setText(amountFormat.format(vat));

                // Lunch totals below 99 get the flat 40 delivery charge, which the sum below adds to
                // the lunch grand total.
                if (totalValueBothCombinationLunch < 99) {
                    deliveryChargesLunch.setText("40");
                }
                // With that total of 90 the charge is 40, so the grand total shows 130.0.
                Double wholeAmt = Double.valueOf(totaleItemLunch.getText().toString()) + Double.valueOf(vatAndServiceTaxLunch.getText().toString()) + Double.valueOf(deliveryChargesLunch.getText().toString());

                grandTotalLunch.setText(String.valueOf(wholeAmt));
            }


            // When both the stored lunch count and the lunch total are "0", the lunch date, coupon
            // and breakdown sections are hidden.
            if(firstBucketNumber.equalsIgnoreCase("0") && (firstBottomValue.equalsIgnoreCase("0")))  {
                firstLayoutDate.setVisibility(View.GONE);
                layoutforLunchCoupon.setVisibility(View.GONE);
                layoutForLunchDetail.setVisibility(View.GONE);
            }
            // A lunch count of "0" with a non-zero lunch total hides the lunch card but keeps the
            // date section visible, so a day and slot can still be chosen.
            if(firstBucketNumber.equalsIgnoreCase("0") && !(firstBottomValue.equalsIgnoreCase("0")))  {

                System.out.println("getting the second conditioin partition");
                lunchCard.setVisibility(View.GONE);
                firstLayoutDate.setVisibility(View.VISIBLE);

            }
            // Dinner counterpart of the lunch rule above: with count and total both "0", the
            // dinner date, coupon and breakdown sections are hidden.
            if(secondBucketNumber.equalsIgnoreCase("0") && (secondBotomValue.equalsIgnoreCase("0"))) {

    secondLayoutDate.setVisibility(View.GONE);
    layoutforDinnerCoupon.setVisibility(View.GONE);
    layoutForDinnerDetail.setVisibility(View.GONE);
            }
            // A dinner count of "0" with a non-zero total hides only the dinner card.
            if(secondBucketNumber.equalsIgnoreCase("0") && !(secondBotomValue.equalsIgnoreCase("0"))) {

                System.out.println("getting the second last conditioin partition");
                dinnerCard.setVisibility(View.GONE);

            }




            // Each item row is hidden when its stored count is "0". Otherwise it shows the count
            // and a row price equal to the count times the unit price from Constant, both parsed
            // as integers. Example: a count of 3 at a unit price of 50 shows 150.
            if (lunchExecutiveNumber.equalsIgnoreCase("0")) {
                lunchFirstLayout.setVisibility(View.GONE);
            } else {
                executiveLunchTiffy.setText(lunchExecutiveNumber);
                firstLunchWHolePrice.setText(String.valueOf(Integer.valueOf(lunchExecutiveNumber) * Integer.valueOf(Constant.LUNCH_MENU_PRICE[0])));
            }
            if (lunchDeluxeNumber.equalsIgnoreCase("0")) {
                lunchSecondLayout.setVisibility(View.GONE);
            } else {
                deluxeLunchTiffy.setText(lunchDeluxeNumber);
                secondLunchWholePrice.setText(String.valueOf(Integer.valueOf(lunchDeluxeNumber) * Integer.valueOf(Constant.LUNCH_MENU_PRICE[1])));
            }
            if (lunchSpecialFoodFirst.equalsIgnoreCase("0")) {
                layoutForFirstLunchFood.setVisibility(View.GONE);
            } else {
                // For lunch special items the count goes into specialFoodForLunchFirst and the
                // price into wholePriceOfFirstFood; both meals use the same index 0 and 1 entries
                // of SPECILA_FOOD_PRICE and SPECIAL_FOOD__NAME.
                specialFoodForLunchFirst.setText(lunchSpecialFoodFirst);
                wholePriceOfFirstFood.setText(String.valueOf(Integer.valueOf(lunchSpecialFoodFirst) * Integer.valueOf(Constant.SPECILA_FOOD_PRICE[0])));
                nameOfFirstSpecialFoodLunch.setText("X "+ Constant.SPECIAL_FOOD__NAME[0]);
            }
            if (lunchSpecialFoodSecond.equalsIgnoreCase("0")) {
                layoutForSecondLunchFood.setVisibility(View.GONE);
            } else {
                secondSpecialFoodPrice.setText(lunchSpecialFoodSecond);
                secondWholePriceFood.setText(String.valueOf(Integer.valueOf(lunchSpecialFoodSecond) * Integer.valueOf(Constant.SPECILA_FOOD_PRICE[1])));
                nameOfSecondSpecialFoodLunch.setText("X "+Constant.SPECIAL_FOOD__NAME[1]);
            }

            if (dinnerExecutiveNumber.equalsIgnoreCase("0")) {
                dinnermainFirst.setVisibility(View.GONE);

            } else {
                executiveDinnerTiffy.setText(dinnerExecutiveNumber);
                wholeDinnerFirst.setText(String.valueOf(Integer.valueOf(dinnerExecutiveNumber) * Integer.valueOf(Constant.DINNER_MENU_PRICE[0])));
            }
            if (dinnerDeluxeNumber.equalsIgnoreCase("0")) {
                dinnerMainSECOND.setVisibility(View.GONE);
            } else {
                deluxeDinnerTiffy.setText(dinnerDeluxeNumber);
                wholeDinerSecond.setText(String.valueOf(Integer.valueOf(dinnerDeluxeNumber) * Integer.valueOf(Constant.DINNER_MENU_PRICE[1])));
            }
            if (dinnerSpecialFoodFirt.equalsIgnoreCase("0")) {
                layoutFortFirstDinnerFood.setVisibility(View.GONE);
            } else {
                // For dinner special items the counts go into dinnerFirstFood and
                // dinnerFoodSecdondPrice, and the row prices into specialFoodForDinnerFirst and
                // specialFoodForDinnerSecond.
                dinnerFirstFood.setText(dinnerSpecialFoodFirt);
                specialFoodForDinnerFirst.setText(String.valueOf(Integer.valueOf(dinnerSpecialFoodFirt) * Integer.valueOf(Constant.SPECILA_FOOD_PRICE[0])));
                nameOfFirstSpecialFoodDinner.setText("X "+ Constant.SPECIAL_FOOD__NAME[0]);
            }
            if (dinnerSpecialFoodSecond.equalsIgnoreCase("0")) {
                layoutFortSecondDinnerFood.setVisibility(View.GONE);
            } else {
                dinnerFoodSecdondPrice.setText(dinnerSpecialFoodSecond);
                specialFoodForDinnerSecond.setText(String.valueOf(Integer.valueOf(dinnerSpecialFoodSecond) * Integer.valueOf(Constant.SPECILA_FOOD_PRICE[1])));
                nameOfSecondSpecialFoodDinner.setText("X "+Constant.SPECIAL_FOOD__NAME[1]);
            }

            // Each summary is read back from the views, so a hidden row contributes its layout
            // text. Example: counts 2 and 1 at prices 120 and 80 give "2:Executive Lunch
            // Tiffy:120,1:Deluxe Lunch Tiffy:80".
            orderSummaryForLunch = executiveLunchTiffy.getText().toString()+":"+"Executive Lunch Tiffy:"+firstLunchWHolePrice.getText().toString()+","+
                    deluxeLunchTiffy.getText().toString()+":"+"Deluxe Lunch Tiffy:"+secondLunchWholePrice.getText().toString() ;

            // Special items put their SPECIAL_FOOD_ID entry in the middle field instead of a
            // label.
            orderSummaryLunchSpecialFood = specialFoodForLunchFirst.getText().toString()+":"+Constant.SPECIAL_FOOD_ID[0]+":"+wholePriceOfFirstFood.getText().toString()+","+
                    secondSpecialFoodPrice.getText().toString()+":"+Constant.SPECIAL_FOOD_ID[1]+":"+secondWholePriceFood.getText().toString();

            orderSummaryForDinner = executiveDinnerTiffy.getText().toString()+":"+"Executive Dinner Tiffy:"+wholeDinnerFirst.getText().toString()+","+
                    deluxeDinnerTiffy.getText().toString()+":"+"Deluxe Dinner Tiffy:"+wholeDinerSecond.getText().toString();

            orderSummaryDinnerSpecialFood =dinnerFirstFood.getText().toString()+":"+Constant.SPECIAL_FOOD_ID[0]+":"+specialFoodForDinnerFirst.getText().toString()+","+
                    dinnerFoodSecdondPrice.getText().toString()+":"+Constant.SPECIAL_FOOD_ID[1]+":"+specialFoodForDinnerSecond.getText().toString();


            System.out.println("getting the frst and selind special fooddddd---->" + orderSummaryLunchSpecialFood+" and second special ffodd-->"+orderSummaryDinnerSpecialFood);

            // Picking a dinner day loads the dinner time slots into dinnerTimeSpinner. The first
            // entry is the "Select Day" placeholder.
            dinnerDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    dinnerSelectDay = (String) parent.getItemAtPosition(position);
                    if (dinnerSelectDay != "Select Day") {

                        if (dinnerSelectDay != "Select Day") {
                            // The chosen day text, Today or Tomorrow, is passed as the task's
                            // first parameter.
                            new GettingDinnerTimeSlot().execute(dinnerSelectDay);

                        } else {
                            Toast.makeText(getApplicationContext(), "Please Select Today Or Tomorrow", Toast.LENGTH_LONG).show();

                        }


                        System.out.println("getting date slot--->" + selectedDay);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Picking a lunch day fetches the lunch slots into timeSpinner; the placeholder only
            // shows a toast.
            dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedDay = (String) parent.getItemAtPosition(position);
                    if (selectedDay == "Select Day") {
                        Toast.makeText(getApplicationContext(), "Please Select Today Or Tomorrow", Toast.LENGTH_LONG).show();

                    } else {
                        new GettngTimeSlot().execute(selectedDay);

                        System.out.println("getting date slot--->" + selectedDay);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Stores the chosen lunch slot, including the "Select" placeholder, for
            // checkValidation.
            timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    timeSlotSelected = (String) parent.getItemAtPosition(position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Stores the chosen dinner slot for checkValidationForSecond.
            dinnerTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    dinnerSelectTime = (String) parent.getItemAtPosition(position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }catch (Exception e){
            // Errors are only printed; the screen stays open with whatever was set before the
            // failing step.
            e.printStackTrace();
        }

    }

    /**
     * Binds every view field, attaches this activity as the click and check listener, and sets up
     * the two add-on lists; onCreate relies on it having run.
     */
    public void initialize() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // The up arrow enabled here is handled in onOptionsItemSelected.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        clickButton = (AppCompatButton)findViewById(R.id.textViewOrderNow);
        layoutforLunchCoupon = (LinearLayout)findViewById(R.id.coupon_layout_for_lunch);
        layoutForLunchDetail = (LinearLayout)findViewById(R.id.detail_layout_for_lunch);
        layoutforDinnerCoupon = (LinearLayout)findViewById(R.id.coupon_code_layout_for_dinner);
        layoutForDinnerDetail = (LinearLayout)findViewById(R.id.detail_laout_for_dinner);
        lunchCard = (CardView)findViewById(R.id.placeCard);
        dinnerCard = (CardView)findViewById(R.id.secondcard);
        nameOfFirstSpecialFoodLunch = (TextView)findViewById(R.id.name_of_special_food_first);
        nameOfSecondSpecialFoodLunch = (TextView)findViewById(R.id.name_of_special_food_second);
        nameOfFirstSpecialFoodDinner = (TextView)findViewById(R.id.nameOfdinnerSpecialFoodFirst);
        nameOfSecondSpecialFoodDinner = (TextView)findViewById(R.id.nameOfdinnerSpecialFoodSecond);
        couponCode = (EditText)findViewById(R.id.couponCode);
        couponCodeLunch = (EditText)findViewById(R.id.couponCode_lunch);
        couponsSubmitBtn = (TextView)findViewById(R.id.submitBtn);
        couponsSubmitBtnLunch = (TextView)findViewById(R.id.submitBtn_lunch);
        couponsSubmitBtn.setOnClickListener(this);
        couponsSubmitBtnLunch.setOnClickListener(this);
        termConditinBtn = (ImageView)findViewById(R.id.conditionbtn);
        termConditinBtnLunch = (ImageView)findViewById(R.id.conditionbtn_lunch);
        termConditinBtn.setOnClickListener(this);
        termConditinBtnLunch.setOnClickListener(this);

        totaleItem = (TextView)findViewById(R.id.itemTotal);
        vatAndServiceTax = (TextView)findViewById(R.id.vatservicetax);
        discount = (TextView)findViewById(R.id.discount);
        deliveryCharges = (TextView)findViewById(R.id.deliverTypePrice);
        orderNowBtn = (LinearLayout)findViewById(R.id.orderNotLayout);

        // lunch code
        totaleItemLunch = (TextView)findViewById(R.id.itemTotal_lunch);
        vatAndServiceTaxLunch = (TextView)findViewById(R.id.vatservicetax_lunch);
        discountLunch = (TextView)findViewById(R.id.discount_lunch);
        deliveryChargesLunch = (TextView)findViewById(R.id.deliverTypePrice_lunch);
        dinnerRadioDelivery = (RadioButton)findViewById(R.id.dinnerDelivery);
        dinnerRadioExpress = (RadioButton)findViewById(R.id.dinnerExpress);
        textForSecondLayout = (LinearLayout)findViewById(R.id.textForsecondLayout);
        secondDateTimeLinear = (LinearLayout)findViewById(R.id.secondDatetimeLinear);
        // expressText and textLinear (below) are bound to the same view id, so the express message
        // and its visibility belong to one TextView.
        expressText = (TextView)findViewById(R.id.textExpress);
        grandTotal = (TextView)findViewById(R.id.grandTotal);
        grandTotalLunch = (TextView)findViewById(R.id.grandTotal_lunch);
        dateAndTimeLinear = (LinearLayout)findViewById(R.id.dataAndtimelineardd);
        textLinear = (TextView)findViewById(R.id.textExpress);

       dinnerFoodSecdondPrice = (TextView)findViewById(R.id.dinnerSpecialfoodSecond);
       dinnerFirstFood = (TextView)findViewById(R.id.dinnerSpecialfoodFirst);
       wholeDinerSecond = (TextView)findViewById(R.id.secondWheprice);
       firstLunchWHolePrice = (TextView)findViewById(R.id.dinnerTiffyPrice);
       secondLunchWholePrice = (TextView)findViewById(R.id.deluxeDiscountPrice);
       wholePriceOfFirstFood = (TextView)findViewById(R.id.priceOfSpecialFoodFirst);
       secondSpecialFoodPrice = (TextView)findViewById(R.id.specialFoodForLunchPriceSecond);
       secondWholePriceFood = (TextView)findViewById(R.id.priceOfSpecialFoodSecond);
       dinnermainFirst = (LinearLayout)findViewById(R.id.diinerFirst);
       dinnerMainSECOND = (LinearLayout)findViewById(R.id.maintwo);
       wholeDinnerFirst = (TextView)findViewById(R.id.wholedinnerFirst);
       lunchFirstLayout = (LinearLayout)findViewById(R.id.lunchFirstLayout);
       lunchSecondLayout = (LinearLayout)findViewById(R.id.lunchSecondLayout);
       firstAddOn = (LinearLayout)findViewById(R.id.firstAddone);
       secondAddOn = (LinearLayout)findViewById(R.id.secondAddOns);
        dinnerDateTimeLayout =(LinearLayout)findViewById(R.id.dinnerDateLayoutForButton);
       executiveLunchTiffy = (TextView)findViewById(R.id.executiveTiffyNumber);
       deluxeLunchTiffy = (TextView)findViewById(R.id.deluxelunchtiffynumber);
        executiveDinnerTiffy = (TextView)findViewById(R.id.executiveDinnerTiffyNumber);
        deluxeDinnerTiffy = (TextView)findViewById(R.id.deluxeDinnerTiffy);

       firstLayoutDate = (LinearLayout)findViewById(R.id.firstLayoutdate);
       secondLayoutDate = (LinearLayout)findViewById(R.id.secondLayout);

        // deluxeButton is the lunch standard-delivery radio; its case in onCheckedChanged is
        // R.id.deliverStandar.
        deluxeButton = (RadioButton) findViewById(R.id.deliverStandar);
        expressButton = (RadioButton) findViewById(R.id.express);

        deluxeButton.setOnCheckedChangeListener(this);
        expressButton.setOnCheckedChangeListener(this);
        dinnerRadioDelivery.setOnCheckedChangeListener(this);
        dinnerRadioExpress.setOnCheckedChangeListener(this);


        clickButton.setOnClickListener(this);
       specialFoodForLunchFirst = (TextView)findViewById(R.id.specialFoodForLunchPriceFirst);
       // Bound to the same id as secondSpecialFoodPrice, so both fields refer to one TextView,
       // which holds the second lunch special-item count.
       specialFoodForLunchSecond = (TextView)findViewById(R.id.specialFoodForLunchPriceSecond);
       specialFoodForDinnerFirst = (TextView)findViewById(R.id.dinnerSpecialFoodPriceFirst);
       specialFoodForDinnerSecond = (TextView)findViewById(R.id.dinnerSpecialFoodPriceSecond);

       layoutForFirstLunchFood = (LinearLayout)findViewById(R.id.layoutForSpecialFoodFirstLunch);
       layoutForSecondLunchFood = (LinearLayout)findViewById(R.id.layoutForSpecialFoodSecondLunch);
       layoutFortFirstDinnerFood = (LinearLayout)findViewById(R.id.layoutForDinnerSpecialFoodFirst);
       layoutFortSecondDinnerFood = (LinearLayout)findViewById(R.id.layoutForDinnerSpecialFoodSecond);


        dateSpinner = (Spinner) findViewById(R.id.dateSlot);

        timeSpinner = (Spinner) findViewById(R.id.timeSlot);

        dinnerDateSpinner = (Spinner) findViewById(R.id.deliverDinnerSpinner);
        dinnerTimeSpinner = (Spinner) findViewById(R.id.deliveryExpressSpinner);

        orderNowBtn.setOnClickListener(this);

        //lunch tiffy

        lunchItems = (RecyclerView)findViewById(R.id.lunchList);
            dinnerList = (RecyclerView)findViewById(R.id.dinnerLidt);
            lunchItems.setHasFixedSize(true);

        dinnerList.setHasFixedSize(true);
        // Each RecyclerView needs its own LayoutManager, since one manager cannot be attached to
        // two lists.
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager llmm = new LinearLayoutManager(getApplicationContext());
        llmm.setOrientation(LinearLayoutManager.VERTICAL);
        lunchItems.setLayoutManager(llm);
        dinnerList.setLayoutManager(llmm);
        adapterForLunchDetail = new AdapterForLunchDetail(getApplicationContext());
        adapterForDinnerDetail = new AdapterForDinnerDetail(getApplicationContext());

        // These flags are compared outside any try, so a null value here would throw during
        // onCreate. A value of "YES" hides the add-on header and list for that meal; the adapter
        // is attached either way.
        String lunchAddOns= Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.LUNCH_ADD_ON_SELECTED_OR_NOT);
        String dinnerAddOns = Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.DINNSER_ADD_ONS_SELECTED_OR_NOT);
        if(lunchAddOns.equalsIgnoreCase("YES")){
            firstAddOn.setVisibility(View.GONE);
            lunchItems.setVisibility(View.GONE);
        }
        if(dinnerAddOns.equalsIgnoreCase("YES")){
            secondAddOn.setVisibility(View.GONE);

            dinnerList.setVisibility(View.GONE);

        }
        lunchItems.setAdapter(adapterForLunchDetail);
        dinnerList.setAdapter(adapterForDinnerDetail);


    }


    /**
     * Only checks are handled. Unchecks, including those this method causes by calling
     * setChecked(false) on the other button, do nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            switch (buttonView.getId()) {
                // Standard lunch resets the charge to 0, removes a 40 express charge added
                // earlier, and shows the running total. Below 99, a charge of 40 is shown and
                // added to the displayed grand total only, not to the running total. Example: a
                // running total of 80 shows a grand total of 120 while the running total stays 80.
                case R.id.deliverStandar:

                    expressButton.setChecked(false);
                    textLinear.setVisibility(View.GONE);
                    dateAndTimeLinear.setVisibility(View.VISIBLE);
                    deliveryChargesLunch.setText("0");
                    applyOrNot = "no";
                    forRadioinButton = true;
                    deliveryType = "standard";
                    expressBoolean = false;
                    deliveryStandardIdclicked = true;
                    deliverStandardIsClicked = true;
                    if(radioBtnClickOrNot == true){

                        // Example: express had raised 130 to 170; this brings it back to 130 and
                        // clears the flag, so a later standard check cannot subtract again.
                        totalValueBothCombinationLunch -= 40;
                        radioBtnClickOrNot = false;
                    }

                    grandTotalLunch.setText(String.valueOf(totalValueBothCombinationLunch));
                    // grandTotalLunch holds integer text at this point, so Integer.valueOf can
                    // read it back.
                    if (Integer.valueOf(grandTotalLunch.getText().toString()) < 99) {
                        deliveryChargesLunch.setText("40");

                        grandTotalLunch.setText(String.valueOf(totalValueBothCombinationLunch + 40));
                    }
                    break;
                case R.id.express:

                    // Lunch express is accepted from 11:00 AM to 4:59 PM: in the morning HOUR must
                    // be 11, in the afternoon HOUR must be 0 to 4. Outside that window the button
                    // is unchecked again and the message explains why.
                    try {
                        Calendar now = Calendar.getInstance();
                        int amPm = now.get(Calendar.AM_PM);
                        System.out.println("getting the time slot--->" + now.get(Calendar.HOUR));
                        if (amPm == Calendar.AM) {
                            if (now.get(Calendar.HOUR) <= 10) {
                                expressButton.setChecked(false);
                                expressText.setText("No LUNCH Express Delivery After 05:00 PM to 11 AM");

                            } else {
                                deluxeButton.setChecked(false);
                                textLinear.setVisibility(View.VISIBLE);
                                forRadioinButton = true;
                                deliveryStandardIdclicked = false;
                                deliverStandardIsClicked = false;
                                applyOrNot = "yes";
                                expressBoolean = true;
                                deliveryType = "express";

                                dateAndTimeLinear.setVisibility(View.INVISIBLE);
                                radioBtnClickOrNot = true;
                                deliveryChargesLunch.setText("40");
                                expressText.setText("Your Order Will be Deliver With in 30-45 Minutes");
                                // The running total gains the 40 shown in deliveryChargesLunch.
                                // Example: 130 becomes 170 and the grand total shows 170;
                                // switching back to standard subtracts it again.
                                totalValueBothCombinationLunch += Integer.valueOf(deliveryChargesLunch.getText().toString());
                                grandTotalLunch.setText(String.valueOf(totalValueBothCombinationLunch));

                            }
                        } else {
                            if (now.get(Calendar.HOUR) >= 5 && now.get(Calendar.HOUR) <= 12) {
                                expressButton.setChecked(false);
                                expressText.setText("No LUNCH Express Delivery After 05:00 PM to 11 AM");

                            } else {
                                deluxeButton.setChecked(false);
                                textLinear.setVisibility(View.VISIBLE);
                                forRadioinButton = true;
                                deliveryStandardIdclicked = false;
                                deliverStandardIsClicked = false;
                                applyOrNot = "yes";
                                expressBoolean = true;
                                deliveryType = "express";
                                dateAndTimeLinear.setVisibility(View.INVISIBLE);
                                radioBtnClickOrNot = true;
                                deliveryChargesLunch.setText("40");
                                // The afternoon window promises 45 to 60 minutes, and the
                                // late-morning one 30 to 45.
                                expressText.setText("Your Order Will be Deliver With in 45-60 Minutes");
                                totalValueBothCombinationLunch += Integer.valueOf(deliveryChargesLunch.getText().toString());
                                grandTotalLunch.setText(String.valueOf(totalValueBothCombinationLunch));

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;

                // Standard dinner mirrors standard lunch: a 40 express charge is removed once if
                // present, and totals below 99 show a 40 charge that is added to the displayed
                // grand total only.
                case R.id.dinnerDelivery:
                    forRadioButtonSecond = true;
                    applyOrNot = "no";
                    deliveryCharges.setText("0");
                    dinnerDeliveryType = "standard";
                    secondDateTimeLinear.setVisibility(View.VISIBLE);
                    deliveryStandardIdclickedSecond = true;
                    deliverStandardIsClickedSecond = true;
                    textForSecondLayout.setVisibility(View.GONE);

                    dinnerRadioExpress.setChecked(false);
                    if(secondRadioButtonClickOrNot== true){

                        totalValueBothCombination -= 40;
                        secondRadioButtonClickOrNot = false;
                    }

                    grandTotal.setText(String.valueOf(totalValueBothCombination));
                    if (Integer.valueOf(grandTotal.getText().toString()) < 99) {
                        deliveryCharges.setText("40");

                        grandTotal.setText(String.valueOf(totalValueBothCombination + 40));
                    }

                    break;
                // Dinner express is accepted only in the afternoon or evening with HOUR 6 to 11,
                // that is 6:00 PM to 11:59 PM; any morning time is refused.
                case R.id.dinnerExpress:
                    try {
                        Calendar now = Calendar.getInstance();
                        int amPm = now.get(Calendar.AM_PM);
                        if (amPm == Calendar.AM) {
                            dinnerRadioExpress.setChecked(false);
                            Toast.makeText(getApplicationContext(), "Dinner Express Service is Availbale only From 6 pm to 11 pm", Toast.LENGTH_LONG).show();

                        } else {
                            if (now.get(Calendar.HOUR) >= 6 && now.get(Calendar.HOUR) <= 11) {
                                // While lunch express is selected, dinner express is refused; this
                                // branch still marks a dinner option as chosen and hides the
                                // dinner date and time section.
                                if(expressBoolean){
                                    dinnerRadioExpress.setChecked(false);
                                    forRadioButtonSecond = true;
                                    deliveryStandardIdclickedSecond = false;
                                    deliverStandardIsClickedSecond = false;
                                    secondDateTimeLinear.setVisibility(View.GONE);
                                    Toast.makeText(getApplicationContext(), "You have allredy selected express Delivery", Toast.LENGTH_LONG).show();
                                }else{
                                    secondRadioButtonClickOrNot = true;
                                    textForSecondLayout.setVisibility(View.VISIBLE);
                                    deliveryStandardIdclickedSecond = false;
                                    deliverStandardIsClickedSecond = false;
                                    deliveryCharges.setText("40");
                                    forRadioButtonSecond = true;
                                    secondDateTimeLinear.setVisibility(View.GONE);

                                    dinnerDeliveryType = "express";
                                    applyOrNot = "yes";
                                    // Example: a dinner running total of 250 becomes 290 and is
                                    // shown as the grand total, and the standard dinner button is
                                    // unchecked.
                                    totalValueBothCombination += Integer.valueOf(deliveryCharges.getText().toString());
                                    grandTotal.setText(String.valueOf(totalValueBothCombination));
                                    dinnerRadioDelivery.setChecked(false);
                                }

                            } else {
                                dinnerRadioExpress.setChecked(false);
                                Toast.makeText(getApplicationContext(), "Dinner Express Service is Availbale only From 6 pm to 11 pm", Toast.LENGTH_LONG).show();
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()){

            // The lunch coupon needs a non-empty code and is sent only while no lunch coupon has
            // been accepted.
            case R.id.submitBtn_lunch:

                if(couponAppliedForLunch != true){
                    String lunchCoupon = couponCodeLunch.getText().toString();

                    if(!TextUtils.isEmpty(lunchCoupon)){


                        String userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SP_LOGIN_ID);

                        // For an express lunch, the coupon is checked against the total without
                        // the 40 delivery charge; for a standard one, against the running total,
                        // which leaves out the delivery charge of a small order.
                        if (deliveryType.equalsIgnoreCase("express")) {
                            totalCoupntAmtLunch = String.valueOf(Integer.valueOf(grandTotalLunch.getText().toString()) - 40);


                        } else {
                            totalCoupntAmtLunch = String.valueOf(totalValueBothCombinationLunch);
                        }
                        // The task's parameters are, in order, the user id, the code and the
                        // amount the coupon is checked against.
                        new ApplyCouponCodeLunch().execute(userId, lunchCoupon, totalCoupntAmtLunch);

                    }else{
                        Toast.makeText(getApplicationContext() ,"Please enter valid coupon", Toast.LENGTH_LONG).show();
                    }


                }else{
                    Toast.makeText(getApplicationContext() ,"You have already Applied coupon code", Toast.LENGTH_LONG).show();
                }
                // falls through: the delivery charge notice is shown as well
            case R.id.conditionbtn_lunch:
                    // The terms icon shows the delivery charge notice.
                    callBtn();

                break;

            // The dinner coupon follows the same rules as the lunch coupon.
            case R.id.submitBtn:
                if(couponAppliedForDinne != true){
                    String dinnerCoupon = couponCode.getText().toString();

                    if(!TextUtils.isEmpty(dinnerCoupon)){


                        String userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SP_LOGIN_ID);

                        // The dinner coupon is also checked against the total without the 40
                        // express charge, or the delivery charge of a small order.
                        if (dinnerDeliveryType.equalsIgnoreCase("express")) {
                            totalCoupntAmtDinner = String.valueOf(Integer.valueOf(grandTotal.getText().toString()) - 40);


                        } else {
                            totalCoupntAmtDinner = String.valueOf(totalValueBothCombination);
                        }
                        new ApplyCouponCode().execute(userId, dinnerCoupon, totalCoupntAmtDinner);

                    }else{
                        Toast.makeText(getApplicationContext() ,"Please enter valid coupon", Toast.LENGTH_LONG).show();
                    }


                }else{
                    Toast.makeText(getApplicationContext() ,"You have already Applied coupon code", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.conditionbtn:

                callBtn();
                break;





            // The order button decides which meals are ordered from firstValue (lunch) and
            // secondValue (dinner). It then requires a delivery choice for each ordered meal:
            // express goes straight to the payment screen, while standard first needs a valid day
            // and slot.
            case R.id.textViewOrderNow:

                System.out.println("order layout is clikedd getting the detail express--->" + dinnerDeliveryType + " and lunch" + deliveryType);
                // These sums are used only to test for zero or non-zero; each text they read is
                // parsed with Integer.valueOf.
                int firstValue = (Integer.valueOf( executiveLunchTiffy.getText().toString()) + Integer.valueOf(deluxeLunchTiffy.getText().toString()))+
                        (Integer.valueOf(specialFoodForLunchFirst.getText().toString()) +
                                Integer.valueOf(specialFoodForLunchSecond.getText().toString()+Integer.valueOf(firstBottomValue)));

                int secondValue = (Integer.valueOf( executiveDinnerTiffy.getText().toString()) + Integer.valueOf(deluxeDinnerTiffy.getText().toString()))+
                        (Integer.valueOf(specialFoodForDinnerFirst.getText().toString()) + Integer.valueOf(specialFoodForDinnerSecond.getText().toString()+Integer.valueOf(secondBotomValue)));


                System.out.println("getting the total selec both number---->" + firstValue + "  and second numnber-->"+ secondValue);
                // Lunch only. Express and standard are exclusive here, since each radio case
                // clears the other's flag, so at most one of the two blocks starts the payment
                // screen. The dinner date, time and payment type extras are sent empty.
                if(firstValue != 0 && secondValue == 0){

                    if(forRadioinButton){


                        // starting lunch details
                        if(radioBtnClickOrNot == true){
                            // totalAmount is the lunch running total, which includes any 40
                            // express charge; totalAmtLunch and totalAmtDinner carry the displayed
                            // grand totals.
                            startActivity(new Intent(getApplicationContext() , NewPaymentScreen.class).putExtra("totalAmount", String.valueOf(totalValueBothCombinationLunch)).putExtra("orderSummaryLunch", orderSummaryForLunch)
                                    .putExtra("orderSummaryDinner", orderSummaryForDinner).putExtra("day", selectedDay)
                                    .putExtra("timeSlot", timeSlotSelected).putExtra("paymentType", deliveryType).putExtra("dinnerTime", "")
                                    .putExtra("dinnerDate", "").putExtra("dinnerPaymentType","").putExtra("dinnerdelllTye",dinnerDeliveryType)
                                  .putExtra("specialLunch",orderSummaryLunchSpecialFood).putExtra("specialDinner",orderSummaryDinnerSpecialFood).putExtra("couponCode",couponCodeAppluOrNotLunch)
                                    .putExtra("totalAmtLunch", grandTotalLunch.getText().toString()).putExtra("totalAmtDinner", grandTotal.getText().toString()));

                        }

                        if(deliveryStandardIdclicked){

                            if (checkValidation()) {


                                 startActivity(new Intent(getApplicationContext() , NewPaymentScreen.class).putExtra("totalAmount", String.valueOf(totalValueBothCombinationLunch)).putExtra("orderSummaryLunch", orderSummaryForLunch)
                                        .putExtra("orderSummaryDinner", orderSummaryForDinner).putExtra("day", selectedDay)
                                        .putExtra("timeSlot", timeSlotSelected).putExtra("paymentType", deliveryType).putExtra("dinnerTime", "")
                                        .putExtra("dinnerDate", "").putExtra("dinnerPaymentType","").putExtra("dinnerdelllTye",dinnerDeliveryType)
                                      .putExtra("specialLunch",orderSummaryLunchSpecialFood).putExtra("specialDinner",orderSummaryDinnerSpecialFood).putExtra("couponCode",couponCodeAppluOrNotLunch)
                                        .putExtra("totalAmtLunch", grandTotalLunch.getText().toString()).putExtra("totalAmtDinner", grandTotal.getText().toString()));

                            } else {
                                Toast.makeText(getApplicationContext(), "Pleae select Valid date and time", Toast.LENGTH_LONG).show();
                            }

                        }

                    }else{
                        Toast.makeText(getApplicationContext(), "Please Select Time Slot Or Express For Faster Delivery", Toast.LENGTH_LONG).show();
                    }

                }
                // Dinner only: the same rules, using the dinner flags, the dinner running total
                // and the dinner coupon code.
                if(firstValue == 0 && secondValue != 0){

                    if(forRadioButtonSecond){
                        // starting dinner details
                        if(secondRadioButtonClickOrNot == true){
                            startActivity(new Intent(getApplicationContext() , NewPaymentScreen.class).putExtra("totalAmount", String.valueOf(totalValueBothCombination)).putExtra("orderSummaryLunch",orderSummaryForLunch)
                                    .putExtra("orderSummaryDinner", orderSummaryForDinner).putExtra("day", selectedDay)
                                    .putExtra("timeSlot", timeSlotSelected).putExtra("paymentType", deliveryType).putExtra("dinnerTime", "")
                                    .putExtra("dinnerDate", "").putExtra("dinnerPaymentType",dinnerDeliveryType).putExtra("dinnerdelllTye",dinnerDeliveryType)
                                    .putExtra("specialLunch",orderSummaryLunchSpecialFood).putExtra("specialDinner",orderSummaryDinnerSpecialFood).putExtra("couponCode",couponCodeAppluOrNot)
                                    .putExtra("totalAmtLunch", grandTotalLunch.getText().toString()).putExtra("totalAmtDinner", grandTotal.getText().toString()));
                        }

                        if(deliveryStandardIdclickedSecond){
                            if(checkValidationForSecond()){
                                startActivity(new Intent(getApplicationContext() , NewPaymentScreen.class).putExtra("totalAmount", String.valueOf(totalValueBothCombination)).putExtra("orderSummaryLunch", orderSummaryForLunch)
                                        .putExtra("orderSummaryDinner", orderSummaryForDinner).putExtra("day", selectedDay)
                                        .putExtra("timeSlot", timeSlotSelected).putExtra("paymentType", deliveryType).putExtra("dinnerTime", dinnerSelectTime)
                                        .putExtra("dinnerDate", dinnerSelectDay).putExtra("dinnerPaymentType",dinnerDeliveryType).putExtra("dinnerdelllTye",dinnerDeliveryType)
                                        .putExtra("specialLunch",orderSummaryLunchSpecialFood).putExtra("specialDinner",orderSummaryDinnerSpecialFood).putExtra("couponCode",couponCodeAppluOrNot)
                                        .putExtra("totalAmtLunch", grandTotalLunch.getText().toString()).putExtra("totalAmtDinner", grandTotal.getText().toString()));

                            }else {
                                Toast.makeText(getApplicationContext(), "Pleae select Valid date and time", Toast.LENGTH_LONG).show();
                            }


                        }


                    }else{
                        Toast.makeText(getApplicationContext(), "Please Select Time Slot Or Express For Faster Delivery", Toast.LENGTH_LONG).show();
                    }



                }

                // Both meals: each needs a delivery choice. totalAmount carries the dinner running
                // total, and couponCode is the dinner code when one was applied, otherwise the
                // lunch code.
                if(firstValue != 0 && secondValue != 0 ) {
                    System.out.println("both condtion is executed");
                    if(forRadioinButton == true && forRadioButtonSecond == true) {

                        // Lunch express needs no lunch slot, so only the dinner day and slot are
                        // checked here.
                        if (radioBtnClickOrNot == true) {

                            if (checkValidationForSecond()) {
                                startActivity(new Intent(getApplicationContext(), NewPaymentScreen.class).putExtra("totalAmount", String.valueOf(totalValueBothCombination)).putExtra("orderSummaryLunch", orderSummaryForLunch)
                                        .putExtra("orderSummaryDinner", orderSummaryForDinner).putExtra("day", selectedDay)
                                        .putExtra("timeSlot", timeSlotSelected).putExtra("paymentType", deliveryType).putExtra("dinnerTime", dinnerSelectTime)
                                        .putExtra("dinnerDate", dinnerSelectDay).putExtra("dinnerPaymentType",dinnerDeliveryType).putExtra("dinnerdelllTye",dinnerDeliveryType)
                                        .putExtra("specialLunch",orderSummaryLunchSpecialFood).putExtra("specialDinner",orderSummaryDinnerSpecialFood).putExtra("couponCode",TextUtils.isEmpty(couponCodeAppluOrNot) ? couponCodeAppluOrNotLunch : couponCodeAppluOrNot)
                                        .putExtra("totalAmtLunch", grandTotalLunch.getText().toString()).putExtra("totalAmtDinner", grandTotal.getText().toString()));

                            } else {
                                Toast.makeText(getApplicationContext(), "Select Valid date and time for Dinner Tiffy", Toast.LENGTH_LONG).show();
                            }
                        }

                        // Standard lunch needs a valid lunch slot; dinner then passes when it is
                        // express or has a valid day and slot.
                        if (deliveryStandardIdclicked) {

                            if (checkValidation()) {

                                if (secondRadioButtonClickOrNot || checkValidationForSecond()) {
                                    startActivity(new Intent(getApplicationContext(), NewPaymentScreen.class).putExtra("totalAmount", String.valueOf(totalValueBothCombination)).putExtra("orderSummaryLunch", orderSummaryForLunch)
                                            .putExtra("orderSummaryDinner", orderSummaryForDinner).putExtra("day", selectedDay)
                                            .putExtra("timeSlot", timeSlotSelected).putExtra("paymentType", deliveryType).putExtra("dinnerTime", dinnerSelectTime)
                                            .putExtra("dinnerDate", dinnerSelectDay).putExtra("dinnerPaymentType", dinnerDeliveryType).putExtra("dinnerdelllTye",dinnerDeliveryType)
                                            .putExtra("specialLunch", orderSummaryLunchSpecialFood).putExtra("specialDinner", orderSummaryDinnerSpecialFood).putExtra("couponCode", TextUtils.isEmpty(couponCodeAppluOrNot) ? couponCodeAppluOrNotLunch : couponCodeAppluOrNot)
                                            .putExtra("totalAmtLunch", grandTotalLunch.getText().toString()).putExtra("totalAmtDinner", grandTotal.getText().toString()));

                                } else {
                                    Toast.makeText(getApplicationContext(), "Select Valid date and time for Dinner Tiffy", Toast.LENGTH_LONG).show();

                                }


                            } else {
                                Toast.makeText(getApplicationContext(), "Pleae select Valid date and time", Toast.LENGTH_LONG).show();
                            }

                        }

                    }

                    else {
                        Toast.makeText(getApplicationContext(), "Please Select Time Slot Or Express For Faster Delivery", Toast.LENGTH_LONG).show();

                    }

               }
                break;






        }


    }
    /**
     * Returns true when a dinner slot other than the "Select" placeholder is chosen and the day is
     * not the "Select Day" placeholder, and stores the result in booleanAllValueSecond. Before any
     * slot is picked, dinnerSelectTime is null, which TextUtils.isEmpty treats as empty, so the
     * result is false.
     */
    boolean checkValidationForSecond() {

        System.out.println("getting the selected items-in second case textein-->" + dinnerSelectTime + " and day--" + dinnerSelectDay);

        if (dinnerSelectTime != "Select" && dinnerSelectDay != "Select Day") {
            System.out.println("else condtition is executed");
            if (TextUtils.isEmpty(dinnerSelectTime)) {
                booleanAllValueSecond = false;
            } else {
                booleanAllValueSecond = true;

            }

        } else {
            booleanAllValueSecond = false;
            System.out.println("if condtition is executed");
        }

        return booleanAllValueSecond;
    }

    /**
     * Lunch counterpart of checkValidationForSecond: it reads timeSlotSelected and selectedDay and
     * stores the result in booleanAllValue.
     */
    boolean checkValidation() {

        System.out.println("getting the selected items--->" + timeSlotSelected + " and day--" + selectedDay);

        if (timeSlotSelected != "Select" && selectedDay != "Select Day") {

            if (TextUtils.isEmpty(timeSlotSelected)) {
                booleanAllValue = false;
            } else {
                booleanAllValue = true;

            }

        } else {
            booleanAllValue = false;
        }

        return booleanAllValue;
    }

    /**
     * The toolbar's up arrow acts as the back button; any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        }else{
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
    /**
     * Used by both terms icons and by the lunch coupon button's fall-through.
     */
    public void callBtn(){
        Toast.makeText(getApplicationContext(), "Delivery Charge is Applicable On Express Delivery and On All Orders Below Rs.99",Toast.LENGTH_LONG).show();
    }



   /**
    * Sends the user id, the code and the amount the coupon is checked against. On success it
    * replaces the lunch running total with the final amount from the server (plus the 40 of an
    * express order) and recomputes the breakdown.
    */
   private class ApplyCouponCodeLunch  extends AsyncTask < String, String, String >
   {

      @Override
      protected void onPreExecute() {

          // Shown before the request starts and made non-cancelable, so back presses and outside
          // taps do not close it before onPostExecute dismisses it.
          progressDialog.show();
          progressDialog.setMessage("Loading...");
          progressDialog.setCancelable(false);
      }

      @Override
      protected String doInBackground(String... params) {

          // A fresh bean for each request: getData fills it on the background thread, and
          // onPostExecute, which AsyncTask runs afterwards on the UI thread, reads the final
          // amount from it.
          couponBean = new CouponBean();
          ApplyCouponsBL applyCouponsBL = new ApplyCouponsBL();
          String result = applyCouponsBL.getData(params[0], params[1], params[2], couponBean);
          return result;
      }

      @Override
      protected void onPostExecute(String result) {

          try {
              System.out.println("in acitivy --" + result);
              // Only "success" (in any case) applies the coupon, and "failure" shows a toast. Any
              // other result changes nothing, and a null result throws into the catch, which still
              // dismisses the dialog.
              if (result.equalsIgnoreCase("success")) {


                  // The accepted code is read from the field again here and is later sent to the
                  // payment screen.
                  couponCodeAppluOrNotLunch = couponCodeLunch.getText().toString();
                  couponAppliedForLunch = true;
                  Toast.makeText(getApplicationContext(), "Coupon Code Applies Successfully", Toast.LENGTH_LONG).show();
                  // The server's final amount becomes the new running total, so later radio
                  // changes adjust from the discounted value. It was checked without the 40
                  // express charge, which is put back into the total once the breakdown is shown.
                  totalValueBothCombinationLunch = Integer.valueOf(couponBean.getFinalAmount());

                  System.out.println("getting the whole amount---> and getting the coupon amount-->" + couponBean.getFinalAmount());


                  Double baseAmount = (totalValueBothCombinationLunch / 112.5) * 100.0;

                  totaleItemLunch.setText(amountFormat.format(baseAmount));

                  // The discount shown is the checked amount minus the final amount. Example:
                  // checked 130 and final 110 gives "20.0".
                  discountLunch.setText(String.valueOf(Double.valueOf(totalCoupntAmtLunch) - Double.valueOf(couponBean.getFinalAmount())));

                  Double vat = totalValueBothCombinationLunch - baseAmount;
                  vatAndServiceTaxLunch.setText(amountFormat.format(vat));


                  // Example for express lunch: a final amount of 110 gives a base of "97.78" and a
                  // tax of "12.22"; with the 40 charge the total is about 150.0. The step below
                  // then makes the running total 150 as well.
                  Double wholeAmt = Double.valueOf(totaleItemLunch.getText().toString()) + Double.valueOf(vatAndServiceTaxLunch.getText().toString()) + Double.valueOf(deliveryChargesLunch.getText().toString());

                  grandTotalLunch.setText(String.valueOf(wholeAmt));
                  if(radioBtnClickOrNot){
                      totalValueBothCombinationLunch += 40;
                  }
              } else if (result.equals("failure")) {

                  Toast.makeText(getApplicationContext(), "Coupon Code is not valid", Toast.LENGTH_LONG).show();
              }

          } catch (Exception e) {
              e.printStackTrace();
          } finally {
              progressDialog.dismiss();
          }


      }
  }
    /**
     * Dinner coupon request: the same steps as ApplyCouponCodeLunch, updating the dinner views,
     * totalValueBothCombination and couponCodeAppluOrNot.
     */
    private class ApplyCouponCode extends AsyncTask < String , String , String >
    {

        @Override
        protected void onPreExecute() {

            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {

            // Replaces the shared couponBean, as the lunch task does.
            couponBean = new CouponBean();
            ApplyCouponsBL applyCouponsBL = new ApplyCouponsBL();
            String result = applyCouponsBL.getData(params[0], params[1], params[2], couponBean);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                System.out.println("in acitivy --" + result);
                // Same outcome handling as the lunch task: "success" applies the coupon and
                // "failure" shows a toast.
                if (result.equalsIgnoreCase("success")) {


                    couponCodeAppluOrNot = couponCode.getText().toString();
                    couponAppliedForDinne = true;
                    Toast.makeText(getApplicationContext(), "Coupon Code Applies Successfully", Toast.LENGTH_LONG).show();
                    // The server's final amount replaces the dinner running total; an express
                    // charge is put back after the breakdown below.
                    totalValueBothCombination = Integer.valueOf(couponBean.getFinalAmount());


                    Double baseAmount =  (totalValueBothCombination / 112.5) * 100.0;

                    totaleItem.setText(amountFormat.format(baseAmount));

                    // The discount is the amount sent with the request minus the final amount.
                    discount.setText(String.valueOf(Double.valueOf(totalCoupntAmtDinner) - Double.valueOf(couponBean.getFinalAmount())));

                    Double vat = totalValueBothCombination - baseAmount;
                    vatAndServiceTax.setText(amountFormat.format(vat));


                    Double wholeAmt = Double.valueOf(totaleItem.getText().toString()) + Double.valueOf(vatAndServiceTax.getText().toString()) + Double.valueOf(deliveryCharges.getText().toString());

                    grandTotal.setText(String.valueOf(wholeAmt));
                    // Restores the 40 express charge that was left out when the coupon was
                    // checked, so later radio changes start from the full amount.
                    if(secondRadioButtonClickOrNot){
                        totalValueBothCombination += 40;
                    }
                } else if (result.equals("failure")) {

                    Toast.makeText(getApplicationContext(), "Coupon Code is not valid", Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                progressDialog.dismiss();
            }


        }
    }


    /**
     * Runs the lunch slot request for the chosen day, then rebuilds timeSpinner from
     * Constant.TIME_SLOTS.
     */
    private class GettngTimeSlot extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);

        }

        @Override
        protected String doInBackground(String... params) {

            GetTimeSlotBL getTimeSlotBL = new GetTimeSlotBL();
            String result = getTimeSlotBL.getSlots(params[0]);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            try {

                List<String> timeSlotList = new ArrayList<>();
                for (int j = 0; j < Constant.TIME_SLOTS.length; j++) {

                    timeSlotList.add(Constant.TIME_SLOTS[j]);
                    System.out.println("gettin in sid di did--->" + Constant.TIME_SLOTS[j]);


                }

                // "Select" is inserted at position 0 as the placeholder that checkValidation
                // rejects; since a new adapter is set, a slot picked earlier must be chosen again.
                timeSlotList.add(0, "Select");
                ArrayAdapter timeAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_text_color, timeSlotList);
                timeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                timeSpinner.setAdapter(timeAdapter);

            }catch (Exception e){
                e.printStackTrace();
            }finally {
                progressDialog.dismiss();
            }

        }
    }




    /**
     * Dinner counterpart of GettngTimeSlot: it requests slots for the chosen dinner day and
     * rebuilds dinnerTimeSpinner from Constant.DINNER_TIME_SLOT.
     */
    private class GettingDinnerTimeSlot extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);

        }

        @Override
        protected String doInBackground(String... params) {

            DinnerTimeSlotBL dinnerTimeSlotBL = new DinnerTimeSlotBL();
            String result = dinnerTimeSlotBL.getSlots(params[0]);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            try {

                List<String> timeSlotList = new ArrayList<>();
                for (int j = 0; j < Constant.DINNER_TIME_SLOT.length; j++) {

                    timeSlotList.add(Constant.DINNER_TIME_SLOT[j]);
                    System.out.println("gettin in sid di did--->" + Constant.DINNER_TIME_SLOT[j]);


                }

                // "Select" at position 0 is the placeholder that checkValidationForSecond rejects.
                timeSlotList.add(0, "Select");
                ArrayAdapter timeAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_text_color, timeSlotList);
                timeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                dinnerTimeSpinner.setAdapter(timeAdapter);

            }catch (Exception e){
                e.printStackTrace();
            }finally {
                progressDialog.dismiss();
            }

        }
        boolean checkValidation() {

            System.out.println("getting the selected items--->" + timeSlotSelected + " and day--" + selectedDay);

            if (timeSlotSelected != "Select" && selectedDay != "Select Day") {

                booleanAllValue = true;
            } else {
                booleanAllValue = false;
            }

            return booleanAllValue;
        }
    }




}
