/*
 * Summarises the chosen lunch add-ons from the static lunch lists on Constant (listName,
 * listQuantity, listPrice, listId), keeping only entries with a nonzero quantity in four local
 * parallel lists that back the rows. The constructor also builds a comma-separated record of
 * "quantity:id:price" entries, saves it under ADD_ONS_FOR_LUNCH, and stores
 * LUNCH_ADD_ON_SELECTED_OR_NOT. Each row shows "quantityXname" and the line total.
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

public class AdapterForLunchDetail extends RecyclerView.Adapter<AdapterForLunchDetail.CartHolder> implements View.OnClickListener {
    Context mContext;
    String  lastAddesValue;
    TextView bucket;
    TextView cardPrice;


    ArrayList nameArraya= new ArrayList();
    ArrayList listQuantitiyArray= new ArrayList();
    ArrayList listPriceArray= new ArrayList();
    ArrayList lisrIdArray= new ArrayList();
    String lunchAddOnRecord;

    public static class CartHolder extends RecyclerView.ViewHolder {

        public  TextView nameAndPrice;
        public TextView totalAmount;

        public CartHolder(View gridView) {
            super(gridView);

            nameAndPrice  = (TextView) itemView. findViewById(R.id.namequantitiy);
            totalAmount = (TextView) itemView.findViewById(R.id.price);
        }
    }

    public AdapterForLunchDetail(Context context) {
        mContext = context;

        // Set to "NO" first and changed to "YES" below only when the loop keeps no entry.
        Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.LUNCH_ADD_ON_SELECTED_OR_NOT, "NO");

        // The loop is bounded by listName, yet it also indexes the other three lists, so all four
        // must be at least as long.
        for (int i=0;i<Constant.listName.size();i++)
        {
            if(Integer.valueOf(Constant.listQuantity.get(i).toString())!=0)
            {

                nameArraya.add(Constant.listName.get(i));

                listQuantitiyArray.add(Constant.listQuantity.get(i));
                listPriceArray.add(Constant.listPrice.get(i));
                lisrIdArray.add(Constant.listId.get(i));


                if(TextUtils.isEmpty(lunchAddOnRecord))
                {

                    // Starts the record with the first kept entry, for example "2:5:30" for
                    // quantity 2, id "5" and price "30". Later entries are appended after a comma.
                    lunchAddOnRecord=Constant.listQuantity.get(i)+":"+Constant.listId.get(i)+":"+Constant.listPrice.get(i);

                }
                else
                {
                    lunchAddOnRecord=lunchAddOnRecord+","+Constant.listQuantity.get(i)+":"+Constant.listId.get(i)+":"+Constant.listPrice.get(i);
                }


            }
            System.out.println("getting the adater values--->" + Constant.listName.get(i));

        }


        // When no quantity is nonzero, lunchAddOnRecord is still null and is stored as it is.
        Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.ADD_ONS_FOR_LUNCH, lunchAddOnRecord);
        if(nameArraya.size()==0)
        {
            Configuration.setSharedPrefrenceValue(mContext, Constant.PREFS_NAME, Constant.LUNCH_ADD_ON_SELECTED_OR_NOT, "YES");
        }
    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.lunch_detail_layout, parent, false);

        return new CartHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CartHolder holder, final int position) {
        holder.nameAndPrice.setText(listQuantitiyArray.get(position).toString()+"X"+nameArraya.get(position).toString());
        // The row total is the parsed quantity times the parsed unit price, for example 3 times
        // "40" gives "120".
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
