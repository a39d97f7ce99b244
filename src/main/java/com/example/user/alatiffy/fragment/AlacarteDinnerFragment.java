/*
 * Lets the user build a dinner order a la carte. The order has two tiffin rows and two special
 * food rows, each with add and minus buttons, plus an add-on list shown through
 * AdapterForDinnerAddOns. onCreateView zeroes the dinner keys in shared preferences and then calls
 * init. init binds the views, fills in names, prices and stock state from the Constant arrays, and
 * sends every click to onClick. Each quantity lives only as text in its counter TextView. On each
 * press onClick parses all four counters, changes one, and recomputes the price total in cardPrice
 * and the item count in bucketNumber, copying both and the changed count into preferences. The
 * bottom bar opens AlacarteRecordActivity unless both this dinner total and the
 * TOTAL_PRICE_AT_BOTTOM total are "0".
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

import com.example.user.alatiffy.AlacarteRecordActivity;
import com.example.user.alatiffy.NewMenuActivity;
import com.example.user.alatiffy.R;
import com.example.user.alatiffy.adapter.AdapterForDinnerAddOns;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

/**
 * A {@link Fragment} subclass for ordering dinner tiffins and special food a la carte.
 */
public class AlacarteDinnerFragment extends Fragment implements View.OnClickListener {
    /**
     * Add and minus buttons for the four counted rows; init registers each one with onClick.
     */
    ImageView specialSecondAdd, specialSecondMinus, specialFirstAdd, specialFirstMinus, deluxeAdd, deluxeMinus, executiveAdd, executiveMinus;
    /**
     * sumFirst, sumSecond, sumthree and sumFourth hold the executive, deluxe, first special and
     * second special counts as text, and onClick reads each count from them. bucketNumber and
     * cardPrice show the running item count and the running price total.
     */
    TextView sumFirst, deluxeLunchTiffyPrice, bucketNumber, cardPrice, specialFoodFirst, specialFoodSecond, executiveDeluxeTiffyMenus, executiveLunchTiffyMenu, specialFoodPriceFirst, sumFourth, specialFoodPriceSecond, executiveLunchTiffyPrice, sumSecond, sumthree;
    /**
     * Unit price of the row touched by the last add or minus, and the new running total after that
     * change; each is overwritten before use, so none of them keeps a meaning from one click to
     * the next.
     */
    int totalPriceFourth, finalPrice, totalPrice, totalPriceSecond, totalPriceThird;
    /**
     * Text of the last count set for each row, written just before it is passed to setText.
     */
    String stringValFirst, stringValSecond, stringValThird, stringValFourth;
    /**
     * Row containers that init gives an out-of-stock background when the matching status entry is
     * "N".
     */
    LinearLayout firstLayoutOutOfStock, firstSpecialFoodOutOfStock, secondSepcialFoodOutOutOfStock, secondOutOfStock;
    RecyclerView allProduct;
    RelativeLayout bottomaLayout;
    int recyleBucketNumber;
    int recyclePrice;
    public AlacarteDinnerFragment() {
        // Required empty public constructor
    }

    /**
     * Created in init and given the same bucketNumber and cardPrice views that onClick rewrites.
     */
    AdapterForDinnerAddOns adapterForDinnerAddOns;

    /**
     * Returns the inflated view after init; onClick dereferences the counter and total views on
     * every click, so it depends on init having found each of them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_alacarte_dinner, container, false);

        // Every time the view is created, the dinner counts, the dinner bucket total and the dinner
        // price total in preferences go back to "0", so nothing picked in an earlier view carries
        // over. The on-screen counters start from whatever the layout holds.
        Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.executiveDinnerTiffyNumber, "0");
        Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.deluxeDinnerTiffyNumber, "0");
        Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.dinnerSpecialFoodFirst, "0");
        Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.dinnerSpecialFooSecond, "0");
        Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_BUCKET_NUMBER_SECOND, "0");
        Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_PRICE_AT_BOTTOM_SECOND, "0");
        init(view);
        return view;
    }

    /**
     * Looks up every view, fills text and stock state from the Constant arrays, creates the add-on
     * adapter and registers this fragment as the click listener, all inside one try block.
     */
    public void init(View view) {
        try {
            specialSecondAdd = (ImageView) view.findViewById(R.id.specialfoodadd2);
            specialSecondMinus = (ImageView) view.findViewById(R.id.specialfoodminus2);
            specialFirstAdd = (ImageView) view.findViewById(R.id.specialfoofAdd1);
            specialFirstMinus = (ImageView) view.findViewById(R.id.specialfoodMinus1);
            executiveAdd = (ImageView) view.findViewById(R.id.executive_add);
            executiveMinus = (ImageView) view.findViewById(R.id.executive_minus);
            deluxeAdd = (ImageView) view.findViewById(R.id.deluxe_add);
            deluxeMinus = (ImageView) view.findViewById(R.id.deluxe_minus);
            bucketNumber = (TextView) view.findViewById(R.id.cardpricebucket);
            cardPrice = (TextView) view.findViewById(R.id.cardPrice);
            sumFirst = (TextView) view.findViewById(R.id.sumFirst);
            sumSecond = (TextView) view.findViewById(R.id.sum_second);
            sumthree = (TextView) view.findViewById(R.id.sumThired);
            firstLayoutOutOfStock = (LinearLayout) view.findViewById(R.id.dinner_first_outofStock);
            secondOutOfStock = (LinearLayout) view.findViewById(R.id.dinner_second_outofstock);
            firstSpecialFoodOutOfStock = (LinearLayout) view.findViewById(R.id.dinner_special_first_outofstock);
            secondSepcialFoodOutOutOfStock = (LinearLayout) view.findViewById(R.id.dinner_special_second_outofstock);
            sumFourth = (TextView) view.findViewById(R.id.sumfourth);
            // Writes null under ADD_ONS_FOR_DINNER each time the views are built, alongside the
            // dinner resets done in onCreateView.
            Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.ADD_ONS_FOR_DINNER, null);
            executiveLunchTiffyPrice = (TextView) view.findViewById(R.id.executive_lunch_price);
            deluxeLunchTiffyPrice = (TextView) view.findViewById(R.id.deluxe_lunch_price);
            specialFoodPriceFirst = (TextView) view.findViewById(R.id.firstprice);
            specialFoodPriceSecond = (TextView) view.findViewById(R.id.secondprice);
            executiveLunchTiffyMenu = (TextView) view.findViewById(R.id.lunch_tiffy_menu);
            executiveDeluxeTiffyMenus = (TextView) view.findViewById(R.id.deluxe_fitty_menu);
            specialFoodFirst = (TextView) view.findViewById(R.id.special_food_first);
            specialFoodSecond = (TextView) view.findViewById(R.id.special_food_second);
            bottomaLayout = (RelativeLayout) view.findViewById(R.id.mainRelative);

            // venue_list holds the dinner add-on list, laid out vertically by the manager below.
            allProduct = (RecyclerView) view.findViewById(R.id.venue_list);

            // Tells RecyclerView that changes to the items do not change the list's own size, so
            // it can skip measuring its bounds again.
            allProduct.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            allProduct.setLayoutManager(llm);

            allProduct.setLayoutManager(llm);
            // The same entries are parsed as ints on every add and minus, so each entry must be an
            // integer string.
            executiveLunchTiffyPrice.setText(Constant.DINNER_MENU_PRICE[0]);
            deluxeLunchTiffyPrice.setText(Constant.DINNER_MENU_PRICE[1]);

            // Index 0 feeds the first row and index 1 the second, in both the DINNER and SPECIAL
            // arrays; onClick uses the same indexes, so the arrays must keep this order.
            specialFoodFirst.setText(Constant.SPECIAL_FOOD__NAME[0]);
            specialFoodSecond.setText(Constant.SPECIAL_FOOD__NAME[1]);

            specialFoodPriceFirst.setText(Constant.SPECILA_FOOD_PRICE[0]);
            specialFoodPriceSecond.setText(Constant.SPECILA_FOOD_PRICE[1]);
            // Only "N", in any case, swaps in the out-of-stock background. The add handlers
            // separately require "Y", so a row whose status is neither keeps its normal look but
            // still refuses adds.
            if (Constant.DINNER_STATUS[0].equalsIgnoreCase("N")) {
                firstLayoutOutOfStock.setBackgroundResource(R.drawable.out_of_stock_tiffy);
            }
            if (Constant.DINNER_STATUS[1].equalsIgnoreCase("N")) {
                secondOutOfStock.setBackgroundResource(R.drawable.out_of_stock_tiffy);
            }
            if (Constant.SPECIAL_FOOD_STATUS[0].equalsIgnoreCase("N")) {
                firstSpecialFoodOutOfStock.setBackgroundResource(R.drawable.small_sold_out);
            }
            if (Constant.SPECIAL_FOOD_STATUS[1].equalsIgnoreCase("N")) {
                secondSepcialFoodOutOutOfStock.setBackgroundResource(R.drawable.small_sold_out);
            }

            // The adapter receives the same two views that onClick reads. onClick always starts
            // from whatever cardPrice shows when a button is pressed and adds or subtracts one
            // unit price from it.
            adapterForDinnerAddOns = new AdapterForDinnerAddOns(getActivity(), bucketNumber, cardPrice);
            allProduct.setAdapter(adapterForDinnerAddOns);


            // All eleven listeners point at this fragment, so onClick tells them apart by view id;
            // none are registered if an earlier step in the try block throws.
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single handler for the add and minus buttons, both menu links and the bottom bar; an id not
     * listed in the switch does nothing beyond the counter parsing at the start.
     */
    @Override
    public void onClick(View view) {
        String strCount, strCountSecond, strCountThird, strCountFourth;

        // All four counters are parsed on every click, even for menu links and the bottom bar.
        // Each counter TextView must therefore hold an integer string, or Integer.valueOf throws
        // NumberFormatException, which this method does not catch.
        strCount = sumFirst.getText().toString();
        int intCount = Integer.valueOf(strCount);

        strCountSecond = sumSecond.getText().toString();
        int intCountSecond = Integer.valueOf(strCountSecond);


        strCountThird = sumthree.getText().toString();
        int intCounterThird = Integer.valueOf(strCountThird);

        strCountFourth = sumFourth.getText().toString();
        int intCounterFourth = Integer.valueOf(strCountFourth);

        switch (view.getId()) {
            // This link and deluxe_fitty_menu both open the same NewMenuActivity; neither touches
            // counts or totals.
            case R.id.lunch_tiffy_menu: {
                startActivity(new Intent(getActivity(), NewMenuActivity.class));
                break;
            }
            case R.id.executive_add:

                // Adding needs status "Y", in any case; for any other value a toast is shown and
                // no count, total or preference changes.
                if (Constant.DINNER_STATUS[0].equalsIgnoreCase("Y")) {
                    intCount = intCount + 1;
                    stringValFirst = Integer.toString(intCount);
                    sumFirst.setText(stringValFirst);
                    // totalPrice here is the executive unit price, not a running total; the
                    // running total is the cardPrice text.
                    totalPrice = Integer.valueOf(Constant.DINNER_MENU_PRICE[0]);
                    // Worked example: cardPrice shows "150" and the executive price is "80", so
                    // finalPrice becomes 230, and that number goes to both preferences and
                    // cardPrice.
                    finalPrice = totalPrice + Integer.valueOf(cardPrice.getText().toString());
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.executiveDinnerTiffyNumber, String.valueOf(intCount));
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_PRICE_AT_BOTTOM_SECOND, String.valueOf(finalPrice));

                    // The item count is rebuilt from all four counters rather than stepped by one,
                    // so it always equals their sum; for counters 2, 0, 2 and 0 it becomes 4.
                    // Add-ons are not part of this sum.
                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString()) + Integer.valueOf(sumSecond.getText().toString())
                            + Integer.valueOf(sumthree.getText().toString()) + Integer.valueOf(sumFourth.getText().toString())));
                    // Stores the count read back from the view just set, so the preference matches
                    // what is shown.
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_BUCKET_NUMBER_SECOND, bucketNumber.getText().toString());
                    cardPrice.setText(String.valueOf(finalPrice));
                    break;
                } else {

                    Toast.makeText(getActivity(), "This Product is out of stock",
                            Toast.LENGTH_LONG).show();
                    break;
                }
            // Cases are not in button order, but every branch ends in break, so where a case sits
            // in the switch has no effect.
            case R.id.deluxe_minus:


                // The >= 1 guard keeps a count from going below zero; at 0 only a toast appears,
                // and neither the count, the total nor preferences change.
                if (intCountSecond >= 1) {
                    intCountSecond = intCountSecond - 1;
                    stringValSecond = Integer.toString(intCountSecond);
                    sumSecond.setText(stringValSecond);

                    totalPriceSecond = Integer.valueOf(Constant.DINNER_MENU_PRICE[1]);

                    // Subtracts one deluxe unit price from the current total; for cardPrice "230"
                    // and a deluxe price of "100" the new total is 130.
                    finalPrice = Integer.valueOf(cardPrice.getText().toString()) - totalPriceSecond;
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.deluxeDinnerTiffyNumber, String.valueOf(intCountSecond));
                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString()) + Integer.valueOf(sumSecond.getText().toString()) +
                            Integer.valueOf(sumthree.getText().toString()) + Integer.valueOf(sumFourth.getText().toString())));
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_PRICE_AT_BOTTOM_SECOND, String.valueOf(finalPrice));
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_BUCKET_NUMBER_SECOND, bucketNumber.getText().toString());
                    cardPrice.setText(String.valueOf(finalPrice));
                    break;

                } else {
                    Toast.makeText(getActivity(), "cant decrease ", Toast.LENGTH_SHORT).show();
                    break;
                }
            // Reverse of executive_add with the same guard as deluxe_minus; a count of 1 becomes
            // 0, and one executive unit price comes off cardPrice.
            case R.id.executive_minus:
                if (intCount >= 1) {
                    intCount = intCount - 1;

                    stringValFirst = Integer.toString(intCount);
                    sumFirst.setText(stringValFirst);

                    totalPrice = Integer.valueOf(Constant.DINNER_MENU_PRICE[0]);
                    // The total is taken from the current cardPrice text, not recomputed from the
                    // counters, so it reflects whatever that view showed before the press.
                    finalPrice = Integer.valueOf(cardPrice.getText().toString()) - totalPrice;
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.executiveDinnerTiffyNumber, String.valueOf(intCount));
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_PRICE_AT_BOTTOM_SECOND, String.valueOf(finalPrice));
                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString()) + Integer.valueOf(sumSecond.getText().toString()) +
                            Integer.valueOf(sumthree.getText().toString()) + Integer.valueOf(sumFourth.getText().toString())));
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_BUCKET_NUMBER_SECOND, bucketNumber.getText().toString());

                    cardPrice.setText(String.valueOf(finalPrice));
                    break;

                } else {

                    Toast.makeText(getActivity(), "cant decrease ", Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.deluxe_fitty_menu: {
                startActivity(new Intent(getActivity(), NewMenuActivity.class));
                break;
            }
            // Same steps as executive_add, but with index 1 of DINNER_STATUS and
            // DINNER_MENU_PRICE, the sumSecond counter and the deluxeDinnerTiffyNumber key.
            case R.id.deluxe_add:

                if (Constant.DINNER_STATUS[1].equalsIgnoreCase("Y")) {
                    intCountSecond = intCountSecond + 1;
                    stringValSecond = Integer.toString(intCountSecond);
                    sumSecond.setText(stringValSecond);
                    totalPriceSecond = Integer.valueOf(Constant.DINNER_MENU_PRICE[1]);
                    // Worked example: total "130" plus a deluxe price of "100" gives 230, and
                    // sumSecond goes up by one.
                    finalPrice = totalPriceSecond + Integer.valueOf(cardPrice.getText().toString());
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.deluxeDinnerTiffyNumber, String.valueOf(intCountSecond));


                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString()) + Integer.valueOf(sumSecond.getText().toString()) +
                            Integer.valueOf(sumthree.getText().toString()) + Integer.valueOf(sumFourth.getText().toString())));
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_PRICE_AT_BOTTOM_SECOND, String.valueOf(finalPrice));

                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_BUCKET_NUMBER_SECOND, bucketNumber.getText().toString());

                    cardPrice.setText(String.valueOf(finalPrice));
                    break;

                } else {
                    Toast.makeText(getActivity(), "This Product is out of stock",
                            Toast.LENGTH_LONG).show();
                    break;
                }
            // First special food row: the status and price come from index 0 of
            // SPECIAL_FOOD_STATUS and SPECILA_FOOD_PRICE, and the count is stored under
            // dinnerSpecialFoodFirst.
            case R.id.specialfoofAdd1:
                if (Constant.SPECIAL_FOOD_STATUS[0].equalsIgnoreCase("Y")) {
                    intCounterThird = intCounterThird + 1;
                    stringValThird = Integer.toString(intCounterThird);
                    sumthree.setText(stringValThird);

                    // SPECILA_FOOD_PRICE is shared with the add and minus of this row, so both
                    // change the total by the same amount and an add followed by a minus leaves it
                    // unchanged.
                    totalPriceThird = Integer.valueOf(Constant.SPECILA_FOOD_PRICE[0]);

                    finalPrice = totalPriceThird + Integer.valueOf(cardPrice.getText().toString());
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.dinnerSpecialFoodFirst, String.valueOf(intCounterThird));
                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString()) + Integer.valueOf(sumSecond.getText().toString()) +
                            Integer.valueOf(sumthree.getText().toString()) + Integer.valueOf(sumFourth.getText().toString())));
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_PRICE_AT_BOTTOM_SECOND, String.valueOf(finalPrice));

                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_BUCKET_NUMBER_SECOND, bucketNumber.getText().toString());

                    cardPrice.setText(String.valueOf(finalPrice));
                    break;

                } else {

                    Toast.makeText(getActivity(), "This Product is out of stock",
                            Toast.LENGTH_LONG).show();
                    break;
                }
            // Reverse of specialfoofAdd1, guarded at zero like the other minus buttons.
            case R.id.specialfoodMinus1:
                if (intCounterThird >= 1) {
                    intCounterThird = intCounterThird - 1;

                    stringValThird = Integer.toString(intCounterThird);
                    sumthree.setText(stringValThird);

                    totalPriceThird = Integer.valueOf(Constant.SPECILA_FOOD_PRICE[0]);
                    finalPrice = Integer.valueOf(cardPrice.getText().toString()) - totalPriceThird;
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.dinnerSpecialFoodFirst, String.valueOf(intCounterThird));
                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString()) + Integer.valueOf(sumSecond.getText().toString()) +
                            Integer.valueOf(sumthree.getText().toString()) + Integer.valueOf(sumFourth.getText().toString())));
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_PRICE_AT_BOTTOM_SECOND, String.valueOf(finalPrice));

                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_BUCKET_NUMBER_SECOND, bucketNumber.getText().toString());

                    cardPrice.setText(String.valueOf(finalPrice));
                    break;

                } else {

                    Toast.makeText(getActivity(), "cant decrease ", Toast.LENGTH_SHORT).show();
                    break;
                }
            // Second special food row, using index 1 of the special arrays and the
            // dinnerSpecialFooSecond key.
            case R.id.specialfoodadd2:

                if (Constant.SPECIAL_FOOD_STATUS[1].equalsIgnoreCase("Y")) {


                    intCounterFourth = intCounterFourth + 1;
                    stringValFourth = Integer.toString(intCounterFourth);
                    sumFourth.setText(stringValFourth);

                    totalPriceFourth = Integer.valueOf(Constant.SPECILA_FOOD_PRICE[1]);
                    finalPrice = totalPriceFourth + Integer.valueOf(cardPrice.getText().toString());
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.dinnerSpecialFooSecond, String.valueOf(intCounterFourth));
                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString()) + Integer.valueOf(sumSecond.getText().toString()) +
                            Integer.valueOf(sumthree.getText().toString()) + Integer.valueOf(sumFourth.getText().toString())));

                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_PRICE_AT_BOTTOM_SECOND, String.valueOf(finalPrice));
                    // Here cardPrice is set before the item count is stored, unlike the other
                    // branches; the stored values are the same either way, since neither write
                    // reads the other.
                    cardPrice.setText(String.valueOf(finalPrice));
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_BUCKET_NUMBER_SECOND, bucketNumber.getText().toString());

                    break;

                } else {
                    Toast.makeText(getActivity(), "This Product is out of stock",
                            Toast.LENGTH_LONG).show();
                    break;
                }
            // The bottom bar checks whether anything has been picked before opening the order
            // record.
            case R.id.mainRelative: {
                // Reads both running totals: the dinner one this fragment writes, and
                // TOTAL_PRICE_AT_BOTTOM, which this fragment only reads.
                String bottomPrice = Configuration.getSharedPrefrenceValue(getActivity(), Constant.TOTAL_PRICE_AT_BOTTOM_SECOND);
                String bottomFirst = Configuration.getSharedPrefrenceValue(getActivity(), Constant.TOTAL_PRICE_AT_BOTTOM);
                // Opening is blocked only when both totals are exactly "0"; with a dinner total of
                // "0" and TOTAL_PRICE_AT_BOTTOM at "120", the record screen still opens.
                if (bottomPrice.equalsIgnoreCase("0") && bottomFirst.equalsIgnoreCase("0")) {

                    Toast.makeText(getActivity(), "Please select atleast one product",
                            Toast.LENGTH_LONG).show();
                    break;
                } else {
                    startActivity(new Intent(getActivity(), AlacarteRecordActivity.class));
                    break;
                }
            }
            // Last case of the switch, so it needs no break; it mirrors specialfoodMinus1 for the
            // second special row.
            case R.id.specialfoodminus2:
                if (intCounterFourth >= 1) {
                    intCounterFourth = intCounterFourth - 1;

                    stringValFourth = Integer.toString(intCounterFourth);
                    sumFourth.setText(stringValFourth);

                    totalPriceFourth = Integer.valueOf(Constant.SPECILA_FOOD_PRICE[1]);
                    finalPrice = Integer.valueOf(cardPrice.getText().toString()) - totalPriceFourth;
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.dinnerSpecialFooSecond, String.valueOf(intCounterFourth));
                    bucketNumber.setText(String.valueOf(Integer.valueOf(sumFirst.getText().toString()) + Integer.valueOf(sumSecond.getText().toString()) +
                            Integer.valueOf(sumthree.getText().toString()) + Integer.valueOf(sumFourth.getText().toString())));
                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_PRICE_AT_BOTTOM_SECOND, String.valueOf(finalPrice));

                    Configuration.setSharedPrefrenceValue(getActivity(), Constant.PREFS_NAME, Constant.TOTAL_BUCKET_NUMBER_SECOND, bucketNumber.getText().toString());
                    cardPrice.setText(String.valueOf(finalPrice));
                    break;

                } else {

                    // At zero only the toast runs, and the count, the total and preferences stay
                    // as they were.
                    Toast.makeText(getActivity(), "cant decrease ", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
