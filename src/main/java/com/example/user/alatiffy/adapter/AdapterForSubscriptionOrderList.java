/*
 * Shows subscription orders in a RecyclerView, one row per entry in Constant.SUB_ORDER_ID, with
 * time, delivery date, location, count, type and cancel status read from the matching
 * Constant.SUB_* arrays at the same index. Rows whose status is "Y" show a cancelled label and
 * hide the cancel button; for rows whose status is "N", five sub-layouts open
 * TrackSubscriptionOrder for that order. The cancel button runs CancelOrder, which shows a
 * non-cancelable ProgressDialog kept in the adapter's field, calls CancelorderBL on a background
 * thread, and on "success" starts ActivitySubscriptioinOrder, otherwise shows a toast.
 */
package com.example.user.alatiffy.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.alatiffy.ActivitySubscriptioinOrder;
import com.example.user.alatiffy.R;
import com.example.user.alatiffy.TrackSubscriptionOrder;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.CancelorderBL;

public class AdapterForSubscriptionOrderList  extends RecyclerView.Adapter<AdapterForSubscriptionOrderList.ViewHolder> {
    /* OnItemClickListener reference */
    OnItemClickListener mItemClickListener;

    /* progress dialog */
    ProgressDialog progressDialog;

    /**
     * Context supplied once by the constructor and used to start activities, show toasts and build
     * the progress dialog.
     */
    Context mContext;
    public AdapterForSubscriptionOrderList(Context context) {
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
            // SUB_ORDER_ID alone sets the row count; a null array is caught and gives 0 rows. The
            // other SUB_* arrays are indexed by the same position, so each must be at least this
            // long.
            row = Constant.SUB_ORDER_ID.length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          /* Initialize the holder with the appropriate layout */
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Each position is its own view type, so a recycled holder only comes back to the same
        // position; onCreateViewHolder inflates the same layout whatever the type.
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        // Any exception while binding is caught and logged, and the listeners set further down are
        // then skipped for that row.
        try {
            /* Update the view with information */
            holder.orderId.setText(Constant.SUB_ORDER_ID[position]);
            holder.dataAndTime.setText(Constant.SUB_ORDER_TIME[position]);
            holder.deliveryDate.setText(Constant.SUB_ORDER_DATE[position]);
            holder.address.setText(Constant.SUB_ORDER_LOCATION[position]);
            // Count and type are joined with a slash: a count of 3 and a type of "X" display as
            // "3/X".
            holder.noOfTiffy.setText(Constant.SUB_ORDER_TIFFY[position]+"/"+Constant.SUB_ORDER_TYPE[position]);
            // Only "Y", in any case, changes these two views; there is no else branch, so for
            // other values they keep the layout's default visibility. A null status throws here,
            // is caught, and the row gets none of the click listeners below.
            if(Constant.SUB_CANCEL_STATUS[position].equalsIgnoreCase("Y"))
            {
                /* if order is already cancel */
                holder.cancelledOrNot.setVisibility(View.VISIBLE);
                holder.cancelBtn.setVisibility(View.GONE);
            }
            holder.linearone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read at tap time, and only "N" in any case opens tracking, so
                    // cancelled rows and any other status value ignore the tap.
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run when mContext is not an
                    // Activity.
                    if(Constant.SUB_CANCEL_STATUS[position].equalsIgnoreCase("N")){

                        /* for start track your order activity */
                        Intent intent= new Intent(mContext, TrackSubscriptionOrder.class).putExtra("orderId",Constant.SUB_ORDER_ID[position]);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);}
                }
            });

            // The remaining four sub-layouts repeat the same check and open the same tracking
            // screen.
            holder.lineartwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Constant.SUB_CANCEL_STATUS[position].equalsIgnoreCase("N")){

                        /* for start track your order activity */
                        Intent intent= new Intent(mContext, TrackSubscriptionOrder.class).putExtra("orderId",Constant.SUB_ORDER_ID[position]);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);}

                }
            });

            holder.linearthree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Constant.SUB_CANCEL_STATUS[position].equalsIgnoreCase("N")){

                        /* for start track your order activity */
                        Intent intent= new Intent(mContext, TrackSubscriptionOrder.class).putExtra("orderId",Constant.SUB_ORDER_ID[position]);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);}

                }
            });

            holder.linearfour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Constant.SUB_CANCEL_STATUS[position].equalsIgnoreCase("N")){

                        /* for start track your order activity */
                        Intent intent= new Intent(mContext, TrackSubscriptionOrder.class).putExtra("orderId",Constant.SUB_ORDER_ID[position]);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);}
                }
            });

            holder.linearfive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Constant.SUB_CANCEL_STATUS[position].equalsIgnoreCase("N")){

                        /* for start track your order activity */
                        Intent intent= new Intent(mContext, TrackSubscriptionOrder.class).putExtra("orderId",Constant.SUB_ORDER_ID[position]);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);}

                }
            });



            holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the order id is passed; the task reads it as params[0]. The listener is
                    // attached on every bound row, including those whose button was hidden above.
                    new CancelOrder().execute(Constant.SUB_ORDER_ID[position]);

                }
            });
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
        public TextView orderId,dataAndTime,address,noOfTiffy,deliveryDate;
        LinearLayout linearone,lineartwo,linearthree,linearfour,linearfive;
        public TextView cancelBtn,cancelledOrNot;
        /**
         * Views are looked up once and cached here so binding needs no further findViewById calls.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            orderId = (TextView) itemView.findViewById(R.id.orderId);
            dataAndTime = (TextView) itemView.findViewById(R.id.datetime);
            address = (TextView) itemView.findViewById(R.id.address);
            noOfTiffy = (TextView) itemView.findViewById(R.id.noOfTiffy);
            deliveryDate=(TextView)itemView.findViewById(R.id.deliverdate);
            linearone = (LinearLayout) itemView.findViewById(R.id.firtlinear);
            lineartwo=(LinearLayout) itemView.findViewById(R.id.secondlinear);
            linearthree=(LinearLayout) itemView.findViewById(R.id.thirdlinear);
            linearfour=(LinearLayout) itemView.findViewById(R.id.fourthlinear);
            linearfive=(LinearLayout) itemView.findViewById(R.id.fivelinear);
            cancelBtn=(TextView)itemView.findViewById(R.id.cancelBtn);
            cancelledOrNot=(TextView)itemView.findViewById(R.id.cancelled);
            // Sub-layouts with their own listeners consume their taps, so only taps elsewhere on
            // the row reach this holder's onClick.
            itemView.setOnClickListener(this);


        }

        /* Call OnItemClick method in the interface
         * If onItemClickListener is not null */
        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getPosition gives the holder's position when tapped, for use as an index into
                // the Constant arrays.
                mItemClickListener.onItemClick(itemView, getPosition());
            }
        }
    }

    /* async task for cancle order */
    private class CancelOrder extends AsyncTask<String ,String,String> {
        @Override
        protected void onPreExecute() {
            // A fresh dialog per task replaces the one in the adapter's field, and onPostExecute
            // dismisses whichever dialog that field holds then. setCancelable(false) stops the
            // back key from closing it while the request runs.
            progressDialog=new ProgressDialog(mContext);
            System.out.println("getting progress obj-->"+progressDialog);
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            CancelorderBL cancelorderBL=new CancelorderBL();
            // Runs on the AsyncTask background thread; the returned string goes to onPostExecute.
            String result=cancelorderBL.cancelOrder(params[0]);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            try {

                // Only the exact string "success" starts ActivitySubscriptioinOrder, with
                // FLAG_ACTIVITY_NEW_TASK so it can start from a non-Activity context; any other
                // value shows the toast. A null result throws, is caught, and the finally block
                // still dismisses the dialog.
                if(s.equals("success")) {
                    mContext.startActivity(new Intent(mContext, ActivitySubscriptioinOrder.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                }
                else{
                    Toast.makeText(mContext,"Your order is about to deliver Cant'be cancle",Toast.LENGTH_LONG).show();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                progressDialog.dismiss();
            }
        }
    }
}
