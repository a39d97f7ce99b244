/*
 * Lists dinner add-ons in a RecyclerView, with plus and minus buttons that change each add-on's
 * quantity and adjust a running total price. The selection lives in four parallel static lists on
 * Constant (name, id, price, quantity), indexed like the Constant add-on arrays, which the
 * constructor resets and fills through settingValue. A click reads the row position from the
 * button's tag, updates the quantity, then changes the total kept in shared preferences under
 * TOTAL_PRICE_AT_BOTTOM_SECOND and shows it in cardPrice. The detail adapters later read the same
 * static lists to build their summaries.
 */
package com.example.user.alatiffy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.user.alatiffy.R;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterForDinnerAddOns extends RecyclerView.Adapter<AdapterForDinnerAddOns.CartHolder> implements View.OnClickListener {
    Context mContext;
    /**
     * Holds the most recent total as a string, written both to cardPrice and to shared preferences
     * after each click.
     */
    String  lastAddesValue;
    TextView bucket;
    TextView cardPrice;

    public class CartHolder extends RecyclerView.ViewHolder {

        private ImageView plusBtn, minusBtn;
        private TextView productName, coumtItem, addonsPrice;
        private ImageView foodImge;

        public CartHolder(View gridView) {
            super(gridView);

            plusBtn = (ImageView) gridView.findViewById(R.id.plus_btn);
            minusBtn = (ImageView) gridView.findViewById(R.id.minus_btn);
            productName = (TextView) gridView.findViewById(R.id.product_name);
            coumtItem = (TextView) gridView.findViewById(R.id.counter);
            addonsPrice = (TextView) gridView.findViewById(R.id.product_price);
            foodImge = (ImageView) gridView.findViewById(R.id.special_food_img);
        }
    }

    /**
     * Replaces the shared dinner lists with fresh ones and refills them, so every new adapter
     * starts with all quantities at zero and any earlier selection is dropped. The lists must
     * exist before settingValue runs, because it appends to them.
     */
    public AdapterForDinnerAddOns(Context context, TextView bucketNumber, TextView card) {
        mContext = context;
        bucket = bucketNumber;
        cardPrice = card;
        Constant.listQuantityDinner = new ArrayList<>();
        Constant.listPriceDinner = new ArrayList<>();
        Constant.listNameDinner = new ArrayList<>();
        Constant.listIdDinner = new ArrayList<>();
        settingValue();

    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.dinner_add_ons, parent, false);

        return new CartHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CartHolder holder, final int position) {
        System.out.println("getting the item lciidid  posisi"+Constant.listQuantityDinner.get(position));

        // setting add-on details in the item views
        holder.productName.setText(Constant.ADDONS_FOOD_NAME[position]);
        holder.coumtItem.setText(Constant.listQuantityDinner.get(position).toString());
        holder.addonsPrice.setText(Constant.ADDONS_FOOD_PRICE[position]);
        // Loads the row image by the same position index and scales it to 50x50 pixels.
        Picasso.with(mContext)
                .load(Constant.SEPCIAL_FOOD_IMG[position])
                .resize(50, 50)
                .into(holder.foodImge);

        // Both buttons share this adapter as their listener. The position is set again on every
        // bind because holders are recycled across rows, and onClick reads this tag to find the
        // add-on.
        holder.plusBtn.setOnClickListener(this);

        holder.plusBtn.setTag(position);
        holder.minusBtn.setOnClickListener(this);

        holder.minusBtn.setTag(position);
    }

    @Override
    public int getItemCount() {
        return Constant.ADDONS_FOOD_ID==null? 0 : Constant.ADDONS_FOOD_ID.length;
    }

    @Override
    public void onClick(View v) {
        System.out.println("checking values-->" + v.getTag());
        // The tag is the boxed Integer stored in onBindViewHolder.
        int pos = (int) v.getTag();

        // Check for which view the request is came
        switch (v.getId()) {
            case R.id.plus_btn:

                int quan = (int) Constant.listQuantityDinner.get(pos);

                System.out.println("getting the posisiont--->" + quan + "  and price-->>"+Constant.listQuantityDinner.get(pos));
                // The running total is an integer string in shared preferences. When it is null,
                // the whole plus branch is skipped and the quantity is not raised either.
                String previousValue = Configuration.getSharedPrefrenceValue(mContext, Constant.TOTAL_PRICE_AT_BOTTOM_SECOND);

                System.out.println("getting the previsous price at the adapter-->"+previousValue);

                System.out.println("getting the initilali price--->" + previousValue);

                if (previousValue != null) {

                    try {
                        quan++;

                        System.out.println("getting the final price previus--->" +Constant.ADDONS_FOOD_PRICE[pos]+"que--"+quan);
                        // Adds one unit's price to the stored total; for example, a previous total
                        // of "120" and a price of "30" give "150".
                        lastAddesValue = calculatePrice(previousValue, 1, Constant.ADDONS_FOOD_PRICE[pos]);
                        cardPrice.setText(lastAddesValue);

                        if (Constant.listNameDinner.size() > 0) {
                            boolean found = false;
                            for (int i = 0; i < Constant.listNameDinner.size(); i++) {

                                System.out.println("getting compare values-->" + Constant.ADDONS_FOOD_ID[pos] + " and list values-->" + Constant.listIdDinner.get(i));

                                // Unselected slots hold the empty placeholder id, which no real
                                // add-on id equals, so only this add-on's own slot can match.
                                if ((Constant.ADDONS_FOOD_ID[pos].equals(Constant.listIdDinner.get(i).toString()))) {

                                    Log.d("Equals.", (Constant.ADDONS_FOOD_ID[pos] + ", " + Constant.listIdDinner.get(i)));

                                    Constant.listQuantityDinner.set(i, quan);
                                    found = true;
                                }

                                System.out.println("final plus values--->" + Constant.listQuantityDinner.get(i));

                            }

                            // No slot held this id yet, which means this is the first selection of
                            // the add-on. The placeholder slot at pos is filled with the real
                            // name, id and price, so the detail adapter can list it.
                            if (!found) {
                                Log.d("New.", (Constant.ADDONS_FOOD_ID[pos]));

                                Constant.listNameDinner.set(pos, Constant.ADDONS_FOOD_NAME[pos]);
                                Constant.listIdDinner.set(pos, Constant.ADDONS_FOOD_ID[pos]);
                                Constant.listPriceDinner.set(pos, Constant.ADDONS_FOOD_PRICE[pos]);
                                Constant.listQuantityDinner.set(pos, quan);
                            }

                        } else {


                            Log.d("First time.", (Constant.ADDONS_FOOD_ID[pos] + "quan" + quan));

                            Constant.listNameDinner.set(pos, Constant.ADDONS_FOOD_NAME[pos]);
                            Constant.listIdDinner.set(pos, Constant.ADDONS_FOOD_ID[pos]);
                            Constant.listPriceDinner.set(pos, Constant.ADDONS_FOOD_PRICE[pos]);
                            Constant.listQuantityDinner.set(pos, quan);

                        }

                        // Saved after the lists are updated, so the next click starts from this
                        // new total.
                        Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME,
                                Constant.TOTAL_PRICE_AT_BOTTOM_SECOND, lastAddesValue);

                        // Rebinds every row so that the counter shows the new quantity from
                        // listQuantityDinner.
                        notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.minus_btn:
                int quanMinus = (int)Constant.listQuantityDinner.get(pos);

                System.out.println("getting the final value posiiiit-->" + quanMinus);

                // Quantities never drop below zero. At zero the click changes neither the quantity
                // nor the total.
                if (quanMinus > 0) {
                    quanMinus--;

                    String previousBeforeminus = Configuration.getSharedPrefrenceValue(mContext, Constant.TOTAL_PRICE_AT_BOTTOM_SECOND);

                    // Only the quantity changes, and the slot keeps its name, id and price. The
                    // detail adapters skip any slot whose quantity is 0.
                    Constant.listQuantityDinner.set(pos, quanMinus);
                    System.out.println("getting the final value inside thenvalues-->" + quanMinus);
                    // Subtracts one unit's price, for example "150" minus "30" gives "120". Unlike
                    // the plus branch, this branch has no try/catch, so a non-numeric total or
                    // price throws a NumberFormatException out of onClick.
                    lastAddesValue = calculatePriceMinus(previousBeforeminus, 1, Constant.ADDONS_FOOD_PRICE[pos]);
                    cardPrice.setText(lastAddesValue);

                    if (Constant.listNameDinner.size() > 0) {
                        for (int i = 0; i < Constant.listNameDinner.size(); i++) {
                            if (Constant.ADDONS_FOOD_ID[pos].equals(Constant.listIdDinner.get(i))) {
                                Constant.listQuantityDinner.set(i, quanMinus);

                            }
                            System.out.println("final minus values--->" + Constant.listQuantityDinner.get(i));

                        }


                    }

                    Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME,
                            Constant.TOTAL_PRICE_AT_BOTTOM_SECOND, lastAddesValue);

                    notifyDataSetChanged();

                }


                break;
            default:
                break;
        }
    }

    private String calculatePrice(String previsous, int number, String current) {

        System.out.println("getting the final price last--->" + current+ "que--" +number+"  previsu value--"+previsous);

        // Both strings are parsed with Integer.valueOf, and the sum comes back as a string. For
        // example, previous "120", current "30" and number 1 give "150".
        int pp = Integer.valueOf(previsous) + ((Integer.valueOf(current)) * number);

        System.out.println("finalvalues--->" + pp);
        return pp + "";
    }

    private String calculatePriceMinus(String previsous, int number, String current) {

        System.out.println("getting the final price last--->" + current+ "que--" +number+"  previsu value--"+previsous);

        int pp = Integer.valueOf(previsous) - ((Integer.valueOf(current)) *1);

        System.out.println("finalvalues--->" + pp);
        return pp + "";
    }



    /**
     * Appends one placeholder entry per add-on id, each with quantity 0, so index i in each list
     * lines up with index i in the Constant arrays. The set(pos, …) calls in onClick depend on
     * this, because ArrayList.set throws for an index at or beyond the size.
     */
    public void settingValue() {
        for (int i = 0; i < Constant.ADDONS_FOOD_ID.length; i++) {
            Constant.listNameDinner.add(i, "s");
            Constant.listIdDinner.add(i, "");
            Constant.listPriceDinner.add(i, "46");
            Constant.listQuantityDinner.add(i, 0);
        }
    }
}
