/*
 * Reads Constant.NEW_LOCALITY_NAME afresh on every count and bind and keeps no copy, so the rows
 * follow whatever that shared array holds when RecyclerView asks. Each row shows one name in a
 * row_area layout.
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

/**
 * Lists the locality names of Constant.NEW_LOCALITY_NAME in array order, so a row's position
 * indexes NEW_LOCALITY_ID as well.
 */
public class AreaListAdapter extends RecyclerView.Adapter<AreaListAdapter.ViewHolder> {

    Context mContext;
    public AreaListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        int row = 0;
        try {
            // A null NEW_LOCALITY_NAME array is caught and gives an empty list.
            row = Constant.NEW_LOCALITY_NAME.length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_area, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position lies within 0..length-1 of the array counted in getItemCount, as long as the
        // array is not replaced without notifying the adapter.
        holder.areaName.setText(Constant.NEW_LOCALITY_NAME[position]);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView areaName;
        public ViewHolder(View itemView) {
            super(itemView);
            areaName = (TextView) itemView.findViewById(R.id.areaName);
        }
    }
}
