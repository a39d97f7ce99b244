/*
 * Runs the à la carte lunch ordering screen. It offers two lunch tiffins and two special foods,
 * each with plus and minus buttons and a quantity counter, and a list of add-ons shown through
 * AdapterForAlacarteAddOns. onCreateView zeroes the stored counts and totals, then init binds the
 * views, fills in names and prices from the Constant arrays, marks sold-out items and may show an
 * offer dialog. Every click goes through onClick, which reads the four counters back from their
 * TextViews, changes one of them and moves the running total in cardPrice by that item's unit
 * price. The new count, item total and price total are written to shared preferences, and the
 * checkout row reads those before it opens AlacarteRecordActivity.
 */
package com.example.user.alatiffy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.user.alatiffy.AlacarteRecordActivity;
import com.example.user.alatiffy.NewMenuActivity;
import com.example.user.alatiffy.R;
import com.example.user.alatiffy.adapter.AdapterForAlacarteAddOns;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

/**
 * A single OnClickListener serves every button and menu label, and onClick tells them apart by
 * view id. The quantities live only in the TextViews, which onClick parses on each click; the int
 * and String fields just keep the last values it computed.
 */
public class AlacarteLunchFragment extends Fragment implements View.OnClickListener{
 /**
  * sumFirst, sumSecond, sumthree and sumFourth are the quantity counters for the executive tiffin,
  * the deluxe tiffin, the first special food and the second special food, in that order.
  * bucketNumber shows the sum of the four counters, and cardPrice shows the running order total.
  */
 TextView executiveLunchTiffyMenu,deluxeLunchTiffyPrice,executiveLunchTiffyPrice,sumFirst,sumSecond,sumFourth,sumthree,cardPrice,bucketNumber,specialFoodFirst,
 specialFoodSecond,executiveDeluxeTiffyMenus,specialFoodPriceFirst,specialFoodPriceSecond;
    RelativeLayout bottomaLayout;
    /**
     * These are the plus and minus buttons, two for each of the four items. Each one is registered
     * with this fragment in init, and onClick switches on its id.
     */
    ImageView executiveAdd,executiveMinus,deluxeAdd,deluxeMinus,specialFirstAdd,specialFirstMinus,specialSecondAdd,specialSecondMinus;
    String stringValFirst,stringValSecond,stringValThird,stringValFourth;
    /**
     * finalPrice holds the total most recently computed by onClick. totalPrice through
     * totalPriceFourth hold the unit price of whichever item was last changed.
     */
    int totalPrice,totalPriceSecond,totalPriceThird,totalPriceFourth,recyclePrice,finalPrice,recyleBucketNumber;
    /**
     * Only the two out-of-stock layouts and specialFirst/specialSecond are changed in init; they
     * receive a sold-out background when the matching status is "N".
     */
    LinearLayout specialFirst,lunchFirstOutOfStock,linearFrist,specialSecond,lunchSecondOutOfStock,linearSecond;
    RecyclerView allProduct;
    AdapterForAlacarteAddOns adapterForAlacarteAddOns;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_alacarte_lunch,container,false);
        // Counters, the bucket total and the price total are reset to "0" on every view creation,
        // so leaving and re-entering the screen starts an empty order even if old values were
        // stored.
        Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.executiveLunchTiffyNumber,"0");
        Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.deluxeLunchTiffyNumber,"0");
        Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.lunchSpecialFoodFirst,"0");
        Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.lunchSpecialFoodSecond,"0");
        Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_BUCKET_NUMBER,"0");
        Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_PRICE_AT_BOTTOM,"0");

        // init needs the inflated view to find its children, so it runs before the view is
        // returned.
        init(view);
        return view;
    }
    /**
     * Wires the whole screen. Everything runs inside one try/catch that only prints the stack
     * trace, so if a lookup, cast or parse fails, the rest of the setup is skipped without
     * crashing the screen.
     */
    public void init(View view){
        try{

            specialSecondAdd = (ImageView) view.findViewById(R.id.specialfoodadd2);
            specialSecondMinus =(ImageView) view.findViewById(R.id.specialfoodminus2);
            lunchFirstOutOfStock = (LinearLayout)view.findViewById(R.id.outOfStocklunchfirst);
            lunchSecondOutOfStock=(LinearLayout)view.findViewById(R.id.secondLayout_status);
            specialFirst=(LinearLayout)view.findViewById(R.id.special_first);
            specialSecond=(LinearLayout)view.findViewById(R.id.spcial_second);
            linearFrist=(LinearLayout)view.findViewById(R.id.afterFirst);
            linearSecond=(LinearLayout)view.findViewById(R.id.aftersecond);
            specialFirstAdd =(ImageView) view.findViewById(R.id.specialfoofAdd1);
            specialFirstMinus=(ImageView)view.findViewById(R.id.specialfoodMinus1);
            executiveAdd=(ImageView)view.findViewById(R.id.executive_add);
            executiveMinus=(ImageView)view.findViewById(R.id.executive_minus);
            deluxeAdd=(ImageView)view.findViewById(R.id.deluxe_add);
            deluxeMinus=(ImageView)view.findViewById(R.id.deluxe_minus);
            bucketNumber=(TextView)view.findViewById(R.id.cardpricebucket);
            cardPrice=(TextView)view.findViewById(R.id.cardPrice);
            sumFirst=(TextView)view.findViewById(R.id.sumFirst);
            sumSecond=(TextView)view.findViewById(R.id.sum_second);
            sumthree=(TextView)view.findViewById(R.id.sumThired);
            sumFourth=(TextView)view.findViewById(R.id.sumfourth);
            executiveLunchTiffyPrice=(TextView)view.findViewById(R.id.executive_lunch_price);
            deluxeLunchTiffyPrice=(TextView)view.findViewById(R.id.deluxe_lunch_price);
            specialFoodPriceFirst=(TextView)view.findViewById(R.id.firstprice);
            specialFoodPriceSecond=(TextView)view.findViewById(R.id.secondprice);
            executiveLunchTiffyMenu=(TextView)view.findViewById(R.id.lunch_tiffy_menu);
            executiveDeluxeTiffyMenus=(TextView)view.findViewById(R.id.deluxe_fitty_menu);
            specialFoodFirst=(TextView)view.findViewById(R.id.special_food_first);
            specialFoodSecond=(TextView)view.findViewById(R.id.special_food_second);
            bottomaLayout = (RelativeLayout)view.findViewById(R.id.mainRelative);
            allProduct=(RecyclerView)view.findViewById(R.id.venue_list);
            allProduct.setHasFixedSize(true);
            // The RecyclerView uses a vertical linear list for the add-on rows handed over by the
            // adapter created further down.
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            allProduct.setLayoutManager(llm);
            allProduct.setLayoutManager(llm);
            // Writes null under ADD_ONS_FOR_LUNCH before the adapter is built, so the add-on list
            // starts without a stored lunch selection on each view creation.
            Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.ADD_ONS_FOR_LUNCH,null);



            // setting the lunch filed
            executiveLunchTiffyPrice.setText(Constant.LUNCH_MENU_PRICE[0]);
            deluxeLunchTiffyPrice.setText(Constant.LUNCH_MENU_PRICE[1]);

            //setting the special food
            specialFoodFirst.setText(Constant.SPECIAL_FOOD__NAME[0]);
            specialFoodSecond.setText(Constant.SPECIAL_FOOD__NAME[1]);
            specialFoodPriceFirst.setText(Constant.SPECILA_FOOD_PRICE[0]);
            specialFoodPriceSecond.setText(Constant.SPECILA_FOOD_PRICE[1]);

            // A status of "N" only changes the background image; the buttons stay clickable. The
            // add handlers refuse an item unless its status is "Y", so any other value, such as an
            // empty string, shows no sold-out image but still blocks adding.
            if (Constant.LUNCH_STATUS[0].equalsIgnoreCase("N")){
                lunchFirstOutOfStock.setBackgroundResource(R.drawable.out_of_stock_tiffy);
            }
            if(Constant.LUNCH_STATUS[1].equalsIgnoreCase("N")){
                lunchSecondOutOfStock.setBackgroundResource(R.drawable.out_of_stock_tiffy);
            }

            if (Constant.SPECIAL_FOOD_STATUS[0].equalsIgnoreCase("N")){
                specialFirst.setBackgroundResource(R.drawable.small_sold_out);
            }
            if(Constant.SPECIAL_FOOD_STATUS[1].equalsIgnoreCase("N")){
                specialSecond.setBackgroundResource(R.drawable.small_sold_out);
            }
            // The adapter receives bucketNumber and cardPrice, so those two views are shared
            // between this fragment and the add-on list. onClick builds new totals from the
            // current cardPrice text, whatever wrote it last.
            adapterForAlacarteAddOns=new AdapterForAlacarteAddOns(getActivity(), bucketNumber, cardPrice);
            allProduct.setAdapter(adapterForAlacarteAddOns);
            executiveAdd.setOnClickListener(this);
            executiveMinus.setOnClickListener(this);
            deluxeAdd.setOnClickListener(this);
            deluxeMinus.setOnClickListener(this);
            bottomaLayout.setOnClickListener(this);
            specialFirstAdd.setOnClickListener(this);
            specialFirstMinus.setOnClickListener(this);
            specialSecondAdd.setOnClickListener(this);
            specialSecondMinus.setOnClickListener(this);
            executiveLunchTiffyMenu.setOnClickListener(this);
            executiveDeluxeTiffyMenus.setOnClickListener(this);

            String offerStatus = Configuration.getSharedPrefrenceValue(getActivity(), Constant.SPECIAL_OFFER_APPY_OR_NOT);
            System.out.println("getting the notification-->"+offerStatus);
            // The null check comes before equalsIgnoreCase so that a missing offer status does not
            // throw. A match is case-insensitive, and the dialog appears once each time the view
            // is created.
            if(offerStatus!=null && offerStatus.equalsIgnoreCase("active")){
                String specialMessages =  Configuration.getSharedPrefrenceValue(getActivity(),Constant.SPECIAL_OFFER_MSG);
                new MaterialDialog.Builder(getActivity())
                        .iconRes(R.mipmap.ic_launcher)
                        .limitIconToDefaultSize()
                        .title(R.string.useGoogleLocationServices)
                        .content(specialMessages)
                        .positiveText("")
                        .negativeText("ok").show();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
     // All four counters are parsed on every click, including the menu and checkout clicks. Any
     // counter text that is not a whole number throws NumberFormatException here, and nothing in
     // onClick catches it.
     String strCount = sumFirst.getText().toString();
        int intCount = Integer.valueOf(strCount);
        String strCountSecond = sumSecond.getText().toString();
        int intCountSecond = Integer.valueOf(strCountSecond);
        String strCountThird=sumthree.getText().toString();
        int intCounterThird = Integer.valueOf(strCountThird);
        String strCountFourth = sumFourth.getText().toString();
        int intCounterFourth = Integer.valueOf(strCountFourth);
        switch (v.getId()){
            // Both menu labels, this one and deluxe_fitty_menu, open the same NewMenuActivity.
            case R.id.lunch_tiffy_menu:
                startActivity(new Intent(getActivity(), NewMenuActivity.class));
                break;
            case R.id.executive_add:
                // Adding is allowed only when the lunch status is "Y", compared without regard to
                // case.
                if(Constant.LUNCH_STATUS[0].equalsIgnoreCase("Y")){
                    intCount = intCount + 1;
                    stringValFirst = Integer.toString (intCount);
                    sumFirst.setText(stringValFirst);
                    System.out.println("getting the total price at the new logic-before->"+totalPrice);
                    totalPrice=Integer.valueOf(Constant.LUNCH_MENU_PRICE[0]);
                    System.out.println("getting the total price at the new logic-after->"+totalPrice);
                    // The unit price is added to the total currently shown. For example, with a
                    // unit price of "120" and cardPrice "0", the first tap gives 120 and a second
                    // tap gives 240.
                    finalPrice =  totalPrice + Integer.valueOf(cardPrice.getText().toString());
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.executiveLunchTiffyNumber,String.valueOf(intCount));
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_PRICE_AT_BOTTOM,String.valueOf(finalPrice));
                    // The item total is recomputed from all four TextViews after sumFirst has been
                    // updated, so it already counts this tap. Summing before the setText would
                    // leave the bucket one item behind.
                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString())+Integer.valueOf(sumSecond.getText().toString())+Integer.valueOf(sumthree.getText().toString())+Integer.valueOf(sumFourth.getText().toString())));
                    // The bucket value is stored from the text just set, so the stored and
                    // displayed totals match.
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_BUCKET_NUMBER,bucketNumber.getText().toString());
                    cardPrice.setText(String.valueOf(finalPrice));
                }else {
                    Toast.makeText(getActivity(), "This Product is out of stock", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.deluxe_minus:
                // Removing is not checked against stock status; it only requires a count of at
                // least one. Each tap lowers cardPrice by one deluxe unit price, so a count never
                // goes below zero.
                if (intCountSecond >=1 ) {
                    intCountSecond = intCountSecond - 1;
                    stringValSecond = Integer.toString(intCountSecond);
                    sumSecond.setText(stringValSecond);
                    totalPriceSecond=Integer.valueOf(Constant.LUNCH_MENU_PRICE[1]);
                    // The subtraction reads cardPrice before it is overwritten. With a deluxe
                    // price of "150" and a total of 270, one removal gives 120.
                    finalPrice = Integer.valueOf(cardPrice.getText().toString())-totalPriceSecond;
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.deluxeLunchTiffyNumber,String.valueOf(intCountSecond));
                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString())+Integer.valueOf(sumSecond.getText().toString())+Integer.valueOf(sumthree.getText().toString())+Integer.valueOf(sumFourth.getText().toString())));
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_PRICE_AT_BOTTOM,String.valueOf(finalPrice));
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_BUCKET_NUMBER,bucketNumber.getText().toString());
                    cardPrice.setText(String.valueOf(finalPrice));
                }else {
                    Toast.makeText(getActivity(), "cant decrease ", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.executive_minus:
                // This mirrors executive_add: one unit is taken off the counter and one unit price
                // off the total, using the same LUNCH_MENU_PRICE[0] string.
                if (intCount >=1 ) {
                    intCount = intCount - 1;
                    stringValFirst = Integer.toString(intCount);
                    sumFirst.setText(stringValFirst);
                    totalPrice=Integer.valueOf(Constant.LUNCH_MENU_PRICE[0]);
                    finalPrice=Integer.valueOf(cardPrice.getText().toString())-totalPrice;
                    System.out.println("getting the total price at the new logic-minus condidito->"+totalPrice);
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.executiveLunchTiffyNumber,String.valueOf(intCount));
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_PRICE_AT_BOTTOM,String.valueOf(finalPrice));
                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString())+Integer.valueOf(sumSecond.getText().toString())+Integer.valueOf(sumthree.getText().toString())+Integer.valueOf(sumFourth.getText().toString())));
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_BUCKET_NUMBER,bucketNumber.getText().toString());
                    cardPrice.setText(String.valueOf(finalPrice));
                }else {
                    Toast.makeText(getActivity(), "cant decrease ", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.deluxe_fitty_menu:
                startActivity(new Intent(getActivity(), NewMenuActivity.class));
                break;
            case R.id.deluxe_add:
                // The deluxe tiffin uses index 1 of both LUNCH_STATUS and LUNCH_MENU_PRICE, and
                // its count is stored under deluxeLunchTiffyNumber.
                if(Constant.LUNCH_STATUS[1].equalsIgnoreCase("Y")){
                    intCountSecond = intCountSecond + 1;
                    stringValSecond = Integer.toString (intCountSecond);
                    sumSecond.setText(stringValSecond);
                    totalPriceSecond=Integer.valueOf(Constant.LUNCH_MENU_PRICE[1]);
                    finalPrice =totalPriceSecond+Integer.valueOf(cardPrice.getText().toString());
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.deluxeLunchTiffyNumber,String.valueOf(intCountSecond));
                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString())+Integer.valueOf(sumSecond.getText().toString())+Integer.valueOf(sumthree.getText().toString())+Integer.valueOf(sumFourth.getText().toString())));
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_PRICE_AT_BOTTOM,String.valueOf(finalPrice));
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_BUCKET_NUMBER,bucketNumber.getText().toString());
                    cardPrice.setText(String.valueOf(finalPrice));
                }else{
                    Toast.makeText(getActivity(), "This Product is out of stock", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.specialfoodMinus1:
                // This re-parses sumthree instead of testing intCounterThird. Both come from the
                // same text, so the zero floor is the same as in the other minus cases.
                if (Integer.valueOf(sumthree.getText().toString())>=1) {
                    intCounterThird = intCounterThird - 1;
                    stringValThird = Integer.toString(intCounterThird);
                    sumthree.setText(stringValThird);
                    totalPriceThird=Integer.valueOf(Constant.SPECILA_FOOD_PRICE[0]);
                    finalPrice =Integer.valueOf(cardPrice.getText().toString())-totalPriceThird;
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.lunchSpecialFoodFirst,String.valueOf(intCounterThird));
                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString())+Integer.valueOf(sumSecond.getText().toString())+Integer.valueOf(sumthree.getText().toString())+Integer.valueOf(sumFourth.getText().toString())));
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_PRICE_AT_BOTTOM,String.valueOf(finalPrice));
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_BUCKET_NUMBER,bucketNumber.getText().toString());
                    cardPrice.setText(String.valueOf(finalPrice));
                }else {
                    Toast.makeText(getActivity(), "cant decrease ", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.specialfoofAdd1:
                // The first special food uses index 0 of SPECIAL_FOOD_STATUS and
                // SPECILA_FOOD_PRICE, with its count in sumthree and stored under
                // lunchSpecialFoodFirst.
                if(Constant.SPECIAL_FOOD_STATUS[0].equalsIgnoreCase("Y")){
                    intCounterThird=intCounterThird+1;
                    stringValThird = Integer.toString( intCounterThird);
                    sumthree.setText(stringValThird);
                    totalPriceThird=Integer.valueOf(Constant.SPECILA_FOOD_PRICE[0]);
                    finalPrice = totalPriceThird + Integer.valueOf(cardPrice.getText().toString());
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.lunchSpecialFoodFirst,String.valueOf(intCounterThird));
                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString())+Integer.valueOf(sumSecond.getText().toString())+Integer.valueOf(sumthree.getText().toString())+Integer.valueOf(sumFourth.getText().toString())));
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_PRICE_AT_BOTTOM,String.valueOf(finalPrice));
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_BUCKET_NUMBER,bucketNumber.getText().toString());
                    cardPrice.setText(String.valueOf(finalPrice));
                }else{
                    Toast.makeText(getActivity(), "This Product is out of stock", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.specialfoodadd2:
                // The second special food uses index 1 of the special-food arrays, with its count
                // in sumFourth and stored under lunchSpecialFoodSecond.
                if(Constant.SPECIAL_FOOD_STATUS[1].equalsIgnoreCase("Y")){
                    intCounterFourth = intCounterFourth + 1;
                    stringValFourth = Integer.toString( intCounterFourth);
                    sumFourth.setText(stringValFourth);
                    totalPriceFourth=Integer.valueOf(Constant.SPECILA_FOOD_PRICE[1]);
                    finalPrice = totalPriceFourth +  Integer.valueOf(cardPrice.getText().toString());
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.lunchSpecialFoodSecond,String.valueOf(intCounterFourth));
                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString())+Integer.valueOf(sumSecond.getText().toString())+Integer.valueOf(sumthree.getText().toString())+Integer.valueOf(sumFourth.getText().toString())));
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_PRICE_AT_BOTTOM,String.valueOf(finalPrice));
                    // Here cardPrice is set before the bucket total is stored. The two writes do
                    // not depend on each other, so this order gives the same result as the other
                    // cases.
                    cardPrice.setText(String.valueOf(finalPrice));
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_BUCKET_NUMBER,bucketNumber.getText().toString());
                }else{
                    Toast.makeText(getActivity(), "This Product is out of stock", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.specialfoodminus2:
                // The same zero floor applies as for the first special food. A total of 200 with a
                // unit price of "80" drops to 120 after one removal.
                if (Integer.valueOf(sumFourth.getText().toString()) >= 1) {
                    intCounterFourth = intCounterFourth - 1;
                    stringValFourth = Integer.toString( intCounterFourth);
                    sumFourth.setText(stringValFourth);
                    totalPriceFourth=Integer.valueOf(Constant.SPECILA_FOOD_PRICE[1]);
                    finalPrice = Integer.valueOf(cardPrice.getText().toString())-totalPriceFourth;
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.lunchSpecialFoodSecond,String.valueOf(intCounterFourth));
                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString())+Integer.valueOf(sumSecond.getText().toString())+Integer.valueOf(sumthree.getText().toString())+Integer.valueOf(sumFourth.getText().toString())));
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_PRICE_AT_BOTTOM,String.valueOf(finalPrice));
                    Configuration.setSharedPrefrenceValue(getActivity(),Constant.PREFS_NAME,Constant.TOTAL_BUCKET_NUMBER,bucketNumber.getText().toString());
                    cardPrice.setText(String.valueOf(finalPrice));
                }else {
                    Toast.makeText(getActivity(), "cant decrease ", Toast.LENGTH_SHORT).show();
                }
                break;
            // The checkout row decides from stored preferences, not from the visible TextViews.
            case R.id.mainRelative:
                // The checkout row continues only if either stored total is non-zero.
                // TOTAL_PRICE_AT_BOTTOM_SECOND is not written in this class; the dinner tab resets
                // it to "0" when its view is created, as this tab does TOTAL_PRICE_AT_BOTTOM.
                String bottomPrice = Configuration.getSharedPrefrenceValue(getActivity(),Constant.TOTAL_PRICE_AT_BOTTOM);
                String bottomPriceSecond = Configuration.getSharedPrefrenceValue(getActivity(),Constant.TOTAL_PRICE_AT_BOTTOM_SECOND);
                // The totals are compared as strings against "0". An order built up and then fully
                // removed returns the total to 0 and counts as empty again.
                if(bottomPrice.equalsIgnoreCase("0")&&bottomPriceSecond.equalsIgnoreCase("0")){
                        Toast.makeText(getActivity(), "Please select Atleast one product", Toast.LENGTH_LONG).show();
                    }else {
                        startActivity(new Intent(getActivity(), AlacarteRecordActivity.class));
                    }
        }

    }



}
