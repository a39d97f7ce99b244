/*
 * Summarises the chosen dinner add-ons, read once in the constructor from the static dinner lists
 * that AdapterForDinnerAddOns fills. Only entries with a nonzero quantity are copied into four
 * local parallel lists, which back the rows. The same pass builds a comma-separated record of
 * "quantity:id:price" entries and saves it to shared preferences under ADD_ONS_FOR_DINNER. Each
 * row shows "quantityXname" and the line total.
 */
package com.example.user.alatiffy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.user.alatiffy.R;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

import java.util.ArrayList;

public class AdapterForDinnerDetail extends RecyclerView.Adapter<AdapterForDinnerDetail.CartHolder> implements View.OnClickListener {
    Context mContext;
    String  lastAddesValue;
    TextView bucket;
    TextView cardPrice;
    ArrayList nameArraya= new ArrayList();
    ArrayList listQuantitiyArray= new ArrayList();
    ArrayList listPriceArray= new ArrayList();
    ArrayList lisrIdArray= new ArrayList();
    String addOnForDinner;

    public static class CartHolder extends RecyclerView.ViewHolder {

        public  TextView nameAndPrice;
        public TextView totalAmount;

        public CartHolder(View gridView) {
            super(gridView);

            nameAndPrice  = (TextView) itemView. findViewById(R.id.namequantitiy);
            totalAmount = (TextView) itemView.findViewById(R.id.price);
        }
    }

    public AdapterForDinnerDetail(Context context) {
        mContext = context;

        // The flag is first set to "NO" and changed to "YES" below only when no add-on has a
        // nonzero quantity.
        Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.DINNSER_ADD_ONS_SELECTED_OR_NOT, "NO");
        for (int i=0;i<Constant.listNameDinner.size();i++)
        {
            // Quantities are boxed Integers, and their string form is parsed back. Zero-quantity
            // slots, which include untouched placeholders and add-ons reduced back to zero, are
            // left out.
            if(Integer.valueOf(Constant.listQuantityDinner.get(i).toString())!=0)
            {

                nameArraya.add(Constant.listNameDinner.get(i));

                listQuantitiyArray.add(Constant.listQuantityDinner.get(i));
                listPriceArray.add(Constant.listPriceDinner.get(i));
                lisrIdArray.add(Constant.listIdDinner.get(i));


                if(TextUtils.isEmpty(addOnForDinner))
                {
                    // The first kept entry starts the record and later ones are appended after a
                    // comma. For example, quantity 2, id "5" and price "30" followed by 1, "9",
                    // "40" give "2:5:30,1:9:40".
                    addOnForDinner=Constant.listQuantityDinner.get(i)+":"+Constant.listIdDinner.get(i)+":"+Constant.listPriceDinner.get(i);
                }
                else
                {
                    addOnForDinner=addOnForDinner+","+Constant.listQuantityDinner.get(i)+":"+Constant.listIdDinner.get(i)+":"+Constant.listPriceDinner.get(i);
                }

            }

        }
        System.out.println("getting the bydefalult sixe of the array list--->" +nameArraya.size());

        // When nothing was selected, addOnForDinner is still null here and is stored as it is.
        Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.ADD_ONS_FOR_DINNER, addOnForDinner);

        if(nameArraya.size()==0)
        {
            Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.DINNSER_ADD_ONS_SELECTED_OR_NOT, "YES");
        }

    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.dinner_detail_layout, parent, false);

        return new CartHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CartHolder holder, final int position) {
        System.out.println("getting the item lciidid  posisi");

        // setting selected add-on details in the item views
        holder.nameAndPrice.setText(listQuantitiyArray.get(position).toString()+"X"+nameArraya.get(position).toString());
        // The line total is quantity times unit price; for example, 2 and "30" give "60".
        holder.totalAmount.setText(String.valueOf((Integer.valueOf(listQuantitiyArray.get(position).toString()))
                *(Integer.valueOf(listPriceArray.get(position).toString()))));
    }

    @Override
    public int getItemCount() {
        return lisrIdArray.size();
    }

    @Override
    public void onClick(View v) {
        System.out.println("checking values-->" + v.getTag());
        int pos = (int) v.getTag();
    }

}
