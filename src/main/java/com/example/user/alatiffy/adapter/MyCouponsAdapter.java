/*
 * Shows the user's coupons in a RecyclerView, one row per entry in Constant.COUPON_VALIDITY, with
 * code, discount and applied flag read from the matching Constant.COUPON_* arrays at the same
 * index. Rows have no per-view click handlers; a listener given to setOnItemClickListener receives
 * taps on the whole row along with its position.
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

public class MyCouponsAdapter extends RecyclerView.Adapter<MyCouponsAdapter.ViewHolder> {
    /* OnItemClickListener reference */
    OnItemClickListener mItemClickListener;

    Context mContext;
    public MyCouponsAdapter(Context context) {
        mContext = context;
    }

    /* Assign onItemClickListener */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        int row=0;
        /* Get number of rows */
        try {
            // COUPON_VALIDITY sets the row count, so COUPON_TEXT, COUPON_DISCOUNT and
            // COUPON_APPLY_OR_NOT must be at least as long; a null array here is caught and gives
            // 0 rows.
            row = Constant.COUPON_VALIDITY.length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          /* Initialize the holder with the appropriate layout */
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Each position is its own view type, so holders are only recycled for the same position
        // and the "Applied" text set below stays with that position.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An exception, such as an index past the end of a shorter array, is caught and logged,
        // leaving the row with the fields set before it.
        try {
            /* Update the view with information */
            holder.couponCode.setText(Constant.COUPON_TEXT[position]);
            holder.validityt.setText(Constant.COUPON_VALIDITY[position]);
            // The brackets and percent sign are added here, so a discount value of "15" displays
            // as "(15%)".
            holder.discountPercentages.setText("("+Constant.COUPON_DISCOUNT[position]+"%)");
            // Only "Y", in any case, sets the text to "Applied"; otherwise the view keeps the
            // layout's text. A null flag throws here after the other three fields are already set.
            if(Constant.COUPON_APPLY_OR_NOT[position].equalsIgnoreCase("Y"))
            {
                holder.applyOrNot.setText("Applied");
            }



        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Interface to create item click listeners */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /* Inner class to initialize the views in a row */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView couponCode,validityt,applyOrNot,discountPercentages;
        public ViewHolder(View itemView) {
            super(itemView);
            couponCode = (TextView) itemView.findViewById(R.id.coupontCode);
            validityt= (TextView) itemView.findViewById(R.id.validity);
            applyOrNot=(TextView)itemView.findViewById(R.id.applyOrNot);
            discountPercentages=(TextView)itemView.findViewById(R.id.dicountPrice);
            // Registering the holder on the root view sends a tap anywhere in the row to onClick,
            // which forwards it with the position.
            itemView.setOnClickListener(this);

        }

        /* Call OnItemClick method in the interface
         * If onItemClickListener is not null */
        @Override
        public void onClick(View v) {
            // The holder is the row's click listener, set in the constructor.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(itemView, getPosition());
            }
        }
    }
}
