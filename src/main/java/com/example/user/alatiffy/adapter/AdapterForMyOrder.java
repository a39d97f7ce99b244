/*
 * Shows a list of orders in a RecyclerView, one row per entry in Constant.ORDER_ID, with the
 * date/time, address, total and count text read from the matching Constant.ORDER_* arrays at the
 * same index. onBindViewHolder fills a row, wires five sub-layouts to open OrderDetail for that
 * row's order id, and wires a sixth to start the SendingEmail task. SendingEmail shows a
 * non-cancelable ProgressDialog kept in the adapter's field, calls SendingPriceOnEmailBL on a
 * background thread with the saved login id and order id, then toasts the outcome and dismisses
 * the dialog. A listener given to setOnItemClickListener receives taps on the row itself.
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

import com.example.user.alatiffy.OrderDetail;
import com.example.user.alatiffy.R;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.SendingPriceOnEmailBL;

public class AdapterForMyOrder extends RecyclerView.Adapter<AdapterForMyOrder.ViewHolder> {
    /* OnItemClickListener reference */
    OnItemClickListener mItemClickListener;

    /* progress dialog */
    ProgressDialog progressDialog;

    /**
     * Context supplied once by the constructor and used to start activities, show toasts and
     * dialogs, and read shared preferences.
     */
    Context mContext;
    public AdapterForMyOrder(Context context) {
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
            // ORDER_ID alone sets the row count; if it is null the exception is caught and the
            // list shows 0 rows. Every other ORDER_* array is read at the same index, so each must
            // be at least this long.
            row = Constant.ORDER_ID.length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          /* Initialize the holder with the appropriate layout */
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_alacarte_order, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Each position is reported as its own view type, so RecyclerView only hands a recycled
        // holder back to the same position; onCreateViewHolder ignores viewType and inflates one
        // layout for all.
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        // An exception here, such as an index past the end of one of the parallel arrays, is
        // caught and logged; because the text is set before the listeners, such a row keeps the
        // text already set and gets none of the click handlers below.
        try {
            /* Update the view with information */
            holder.orderId.setText(Constant.ORDER_ID[position]);
            holder.dataAndTime.setText(Constant.ORDER_DATA_TIME[position]);
            holder.address.setText(Constant.ORDER_ADDRESS[position]);
            holder.totalAmount.setText(Constant.ORDER_TOTAL_AMOUNT[position]);
            holder.noOfTiffy.setText(Constant.ORDER_NO_OF_TIFFY[position]);

            holder.firstLienear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ORDER_ID[position] is read when the tap happens, not at bind time.
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run when mContext is not an
                    // Activity.
                    Intent intent= new Intent(mContext, OrderDetail.class).putExtra("orderId",Constant.ORDER_ID[position]);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                }
            });

            // The next four sub-layouts repeat the same handler, so a tap in any of these areas
            // opens the same detail screen.
            holder.secondLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(mContext, OrderDetail.class).putExtra("orderId",Constant.ORDER_ID[position]);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                }
            });

            holder.thirdLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(mContext, OrderDetail.class).putExtra("orderId",Constant.ORDER_ID[position]);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                }
            });

            holder.fourthLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(mContext, OrderDetail.class).putExtra("orderId",Constant.ORDER_ID[position]);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                }
            });

            holder.fifthLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(mContext, OrderDetail.class).putExtra("orderId",Constant.ORDER_ID[position]);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                }
            });

            holder.forGetingEmilLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The task reads params[0] as the user id and params[1] as the order id, so
                    // the login id from shared preferences must be passed first.
                    String userId= Configuration.getSharedPrefrenceValue(mContext, Constant.SP_LOGIN_ID);
                    new SendingEmail().execute(userId,Constant.ORDER_ID[position]);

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
        public TextView orderId,dataAndTime,address,noOfTiffy,totalAmount;
        LinearLayout firstLienear,secondLinear,thirdLinear,fourthLinear,fifthLinear,forGetingEmilLinear;
        /**
         * Views are looked up once here and cached in the holder, so binding needs no further
         * findViewById calls.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            orderId = (TextView) itemView.findViewById(R.id.orderId);
            dataAndTime = (TextView) itemView.findViewById(R.id.datetime);
            address = (TextView) itemView.findViewById(R.id.address);
            noOfTiffy = (TextView) itemView.findViewById(R.id.noOfTiffy);
            totalAmount = (TextView) itemView.findViewById(R.id.totalAmount);

            firstLienear = (LinearLayout) itemView.findViewById(R.id.firtlinear);
            secondLinear=(LinearLayout) itemView.findViewById(R.id.secondlinear);
            thirdLinear=(LinearLayout) itemView.findViewById(R.id.fourthlinear);
            fourthLinear=(LinearLayout) itemView.findViewById(R.id.fivelinear);
            fifthLinear=(LinearLayout) itemView.findViewById(R.id.lastlinear);
            forGetingEmilLinear=(LinearLayout) itemView.findViewById(R.id.btnforemail);
            // Sub-layouts that have their own click listeners consume their taps, so only taps on
            // the rest of the row reach mItemClickListener.
            itemView.setOnClickListener(this);


        }

        /* Call OnItemClick method in the interface
         * If onItemClickListener is not null */
        @Override
        public void onClick(View v) {
            // The holder is the row's click listener, set in the constructor.
            if (mItemClickListener != null) {
                // getPosition gives the holder's position at tap time, which the listener can use
                // to index the Constant arrays.
                mItemClickListener.onItemClick(itemView, getPosition());
            }
        }
    }


    /* async task for sending email */
    private class SendingEmail extends AsyncTask<String ,String,String> {
        @Override
        protected void onPreExecute() {
            // A new dialog is made for each task and stored in the adapter's field; onPostExecute
            // dismisses whichever dialog the field holds when it runs. setCancelable(false) keeps
            // the back key from closing it, so the user waits for the result.
            progressDialog=new ProgressDialog(mContext);
            System.out.println("getting progress obj-->"+progressDialog);
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the AsyncTask background thread, so whatever work sendingDetail does stays
            // off the main thread; its return value is handed to onPostExecute.
            SendingPriceOnEmailBL sendingPriceOnEmailBL=new SendingPriceOnEmailBL();
            String result=sendingPriceOnEmailBL.sendingDetail(params[0],params[1]);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            try {

                // Only the exact string "success" counts as sent; any other value shows the
                // failure toast. A null result makes equals throw, which is caught so no toast
                // appears, and the finally block still dismisses the dialog.
                if(s.equals("success")) {
                    Toast.makeText(mContext,"Detial has been send on your registered email Id",Toast.LENGTH_LONG).show();

                }
                else{
                    Toast.makeText(mContext,"Something Wend Wrong",Toast.LENGTH_LONG).show();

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
