package com.example.user.alatiffy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.user.alatiffy.R;
import com.example.user.alatiffy.constant.Constant;

/**
 * Shows the executive menu as one row per day, with lunch and dinner text taken from three
 * parallel Constant arrays at the same position. The row count comes from the day array, so the
 * lunch and dinner arrays must be at least as long.
 */
public class AdapterForExecutiveMenu extends RecyclerView.Adapter<AdapterForExecutiveMenu.CartHolder> implements View.OnClickListener {
    Context mContext;

    public static class CartHolder extends RecyclerView.ViewHolder {

        public TextView dayName;
        public  TextView lunchList;
        public TextView dinnerList;

        public CartHolder(View gridView) {
            super(gridView);
            dayName  = (TextView) itemView.findViewById(R.id.dayName);
            lunchList = (TextView) itemView.findViewById(R.id.menulist);
            dinnerList = (TextView) itemView.findViewById(R.id.dinnerlist);


        }

    }

    public AdapterForExecutiveMenu(Context context) {
        mContext = context;

    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.my_menu_layout, parent, false);

        return new CartHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CartHolder holder, final int position) {
        System.out.println("getting the item lciidid  posisi");

        // All three texts use the same index, which keeps each day matched to its own lunch and
        // dinner entries.
        holder.dayName.setText(Constant.EXECUTIVE_MENU_DAY_LIST[position]);
        holder.lunchList.setText(Constant.EXECUTIVE_MENU_LUNCH_LIST[position]);
        holder.dinnerList.setText(Constant.EXECUTIVE_MENU_DINNER_LIST[position]);
    }

    @Override
    public int getItemCount() {
        return Constant.EXECUTIVE_MENU_DAY_LIST.length;
    }

    @Override
    public void onClick(View v) {
    }



}
