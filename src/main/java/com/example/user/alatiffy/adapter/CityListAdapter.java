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
 * Lists the city names of Constant.NEW_CITY_NAME in array order, so a row's position indexes
 * NEW_CITY_ID and CITY_ACTIV_OR_NOT as well.
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.ViewHolder> {

    Context mContext;
    public CityListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        int row = 0;
        try {
            // A null NEW_CITY_NAME array is caught and gives an empty list.
            row = Constant.NEW_CITY_NAME.length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps row_city's layout params. It also
        // leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_city, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The array is read on every bind, not copied. A row shows whatever NEW_CITY_NAME holds
        // when it is bound.
        holder.cityName.setText(Constant.NEW_CITY_NAME[position]);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView cityName;
        public ViewHolder(View itemView) {
            super(itemView);
            // The lookup is done once per holder and reused for every bind.
            cityName = (TextView) itemView.findViewById(R.id.cityName);
        }
    }
}
