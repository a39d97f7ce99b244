/*
 * Shows the user's subscriptions as rows built from four parallel Constant arrays indexed by row
 * position, and reports row taps to an optional listener. The row count comes from
 * MY_SUBSCRIPTION_ID, so the date, time and active-flag arrays must be at least as long.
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

public class AdapterForAllSubscriptionId extends RecyclerView.Adapter<AdapterForAllSubscriptionId.ViewHolder>{
    Context mContext;
    OnItemClickListener mItemClickListener;
    public AdapterForAllSubscriptionId(Context context) {
        this.mContext =context;
    }
    @Override
    public int getItemCount() {
        int count=0;
        // A null array throws inside the try and is caught, so the list shows no rows.
        try{
             count=Constant.MY_SUBSCRIPTION_ID.length;
        }catch (Exception e){e.printStackTrace();}
         return count;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_subscription_id , parent, false );
        return new ViewHolder( view );
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
       // Any failure while binding, such as a shorter array or a null flag, is caught and logged,
       // and the fields after the failing one are not set for this bind.
       try {
           holder.subcriptionId.setText(Constant.MY_SUBSCRIPTION_ID[position]);
           holder.date.setText(Constant.MY_SUB_DATE[position]);
           holder.time.setText(Constant.MY_SUB_TIME[position]);
           // "Y" in any case means active; every other non-null value shows inactive.
           if (Constant.MY_SUB_ID_ACTIVEORNOT[position].equalsIgnoreCase("Y")){
               holder.status.setText("STATUS:- Active");
           }else{
               holder.status.setText("STATUS:- InActive");

           }
       }catch (Exception e){ e.printStackTrace();}
    }
    /**
     * The holder listens for clicks on its row and passes them to the listener, if one is set.
     */
    public class ViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener  {
        public TextView subcriptionId,date,time,status;
        public  ViewHolder(View itemView) {
            super(itemView);
            subcriptionId=(TextView)itemView.findViewById(R.id.subId);
            date=(TextView)itemView.findViewById(R.id.date);
            time=(TextView)itemView.findViewById(R.id.time);
            status=(TextView)itemView.findViewById(R.id.status);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The listener receives the row view and its position; with no listener set, taps
                // are ignored.
                mItemClickListener.onItemClick(itemView, getPosition());
            }

        }
    }
    /**
     * Replaces any earlier listener; passing null turns tap reporting off.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

}
