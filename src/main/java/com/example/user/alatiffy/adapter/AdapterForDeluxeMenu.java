/*
 * Shows a weekly deluxe menu, one row per entry of DELUXE_MENU_DAY_LIST, with that day's lunch and
 * dinner text taken from parallel Constant arrays at the same position. The adapter keeps no state
 * beyond its context, so it shows whatever the arrays hold when rows are bound. No view is wired
 * to its onClick.
 */
package com.example.user.alatiffy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.user.alatiffy.R;
import com.example.user.alatiffy.constant.Constant;

public class AdapterForDeluxeMenu extends RecyclerView.Adapter<AdapterForDeluxeMenu.CartHolder> implements View.OnClickListener{
   Context mContext;
    public AdapterForDeluxeMenu(Context context) {
        mContext = context;
    }
    @Override
    public AdapterForDeluxeMenu.CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View grid_deluxe = LayoutInflater.from(mContext).inflate(R.layout.my_deluxe_menu, parent, false);
       AdapterForDeluxeMenu.CartHolder holder = new AdapterForDeluxeMenu.CartHolder(grid_deluxe);
        return holder;
    }
    @Override
    public void onBindViewHolder(AdapterForDeluxeMenu.CartHolder holder, int position) {
        System.out.println("getting the item lciidid  posisi");

        // The lunch and dinner arrays must be at least as long as the day array, or binding throws
        // ArrayIndexOutOfBoundsException.
        holder.dayName.setText(Constant.DELUXE_MENU_DAY_LIST[position]);
        holder.lunchList.setText(Constant.DELUXE_MENU_LUNCH_LIST[position]);
        holder.dinnerlist.setText(Constant.DELUXE_MENU_DINNER_LIST[position]);

    }
    @Override
    public int getItemCount() {
        // A null day array throws here rather than giving zero.
        return Constant.DELUXE_MENU_DAY_LIST.length;
    }
    @Override
    public void onClick(View v) {

    }

    public static class CartHolder extends RecyclerView.ViewHolder  {

        public TextView dayName;
        public TextView lunchList;
        public TextView dinnerlist;
        public CartHolder(View gridView) {
            super(gridView);
            // itemView is the view passed to super, so these lookups search the inflated row
            // layout.
            dayName=(TextView)itemView.findViewById(R.id.dayName);
            lunchList=(TextView)itemView.findViewById(R.id.menulist);
            dinnerlist=(TextView)itemView.findViewById(R.id.dinnerlist);
        }
    }

}
