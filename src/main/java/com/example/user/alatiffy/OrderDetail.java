/*
 * Shows one placed order fetched by id. onCreate reads the id from the Intent and, if there is a
 * connection, GetDetail loads the order into an OrderDetailBean in the background and copies its
 * fields into the text views. The order status turns on the matching step layout (sent, confirmed,
 * en route, delivered), each of which has a pair of timeline markers. Tapping the call row asks
 * for confirmation and then dials the number shown.
 */
package com.example.user.alatiffy;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.alatiffy.bean.OrderDetailBean;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.web_services.GettingOrderDetailBL;
import com.vipul.hp_hp.timelineview.TimelineView;

import java.math.BigDecimal;

public class OrderDetail extends AppCompatActivity implements View.OnClickListener{


    Intent intent;
    TextView time,orderNumber,paymentType,date,address,   subtotal  ,packageCharge, totalPrice;
    TextView    callNumer;
    String orderId;
    /**
     * Written by GetDetail.doInBackground and read in onPostExecute, which AsyncTask runs only
     * after doInBackground returns, so the bean is filled before it is read.
     */
    OrderDetailBean orderDetailBean;
    public TimelineView mTimelineView,mTimelineViewLast,
            timeMarkerSecondFirst,timeSecondLast,
            timeThirdLast,timeMarkerThirdFirst,
            timeFourthLast,timeMarkerFourthFirst;
    ProgressDialog progressDialog;
    LinearLayout sentLayout,confirmedLayout,inrouteLayout,deliveredLayout;

    LinearLayout callLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        initialize();

        // initialize must run first because it sets orderId. With no connection nothing is
        // fetched, no message is shown, and the views keep their layout text.
        if (Configuration.isInternetConnection(OrderDetail.this)){

            new GetDetail().execute(orderId);

        }

    }
    public void initialize(){

        intent=getIntent();

        progressDialog=new ProgressDialog(OrderDetail.this);

        time= (TextView) findViewById(R.id.time);
        orderNumber= (TextView) findViewById(R.id.orderNumber);
         paymentType=  (TextView) findViewById(R.id.payment);
         date =    (TextView) findViewById(R.id.date);
         address=  (TextView) findViewById(R.id.address);
          subtotal  =   (TextView) findViewById(R.id.subtotal);
         packageCharge= (TextView)  findViewById(R.id.packageCharge);
         totalPrice= (TextView) findViewById(R.id.totalPrice);
        mTimelineView=  (TimelineView) findViewById(R.id.time_marker);

        callLayout= (LinearLayout) findViewById(R.id.callLayout);
        callNumer= (TextView) findViewById(R.id.callNumber);

        sentLayout= (LinearLayout) findViewById(R.id.sentLayout);
        confirmedLayout=(LinearLayout) findViewById(R.id.confirmedLayout);
        inrouteLayout=(LinearLayout) findViewById(R.id.inrouteLayout);
        deliveredLayout=(LinearLayout) findViewById(R.id.confirmLayout);

        mTimelineViewLast=(TimelineView) findViewById(R.id.time_marker2);
        timeMarkerSecondFirst=(TimelineView) findViewById(R.id.time_markersecond);
        timeSecondLast =(TimelineView) findViewById(R.id.time_markersecond3);
        timeMarkerThirdFirst=(TimelineView) findViewById(R.id.time_markerthird);
        timeThirdLast=(TimelineView) findViewById(R.id.time_markerthird3);

        timeMarkerFourthFirst=(TimelineView) findViewById(R.id.time_markerFour);
        timeFourthLast=(TimelineView) findViewById(R.id.time_markerFour3);



        // Each step has a first marker given initLine(1) and a last marker given initLine(2).
        mTimelineView.initLine(1);
        mTimelineViewLast.initLine(2);
        timeMarkerSecondFirst.initLine(1);
        timeSecondLast.initLine(2);
        timeMarkerThirdFirst.initLine(1);
        timeThirdLast.initLine(2);
        timeMarkerFourthFirst.initLine(1);
        timeFourthLast.initLine(2);


        // A missing extra leaves orderId null, and that null is still passed to GetDetail.
        orderId=intent.getStringExtra("orderId");
         callLayout.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.callLayout:
                AlertDialog.Builder alertDialog=new AlertDialog.Builder(OrderDetail.this,AlertDialog.THEME_DEVICE_DEFAULT_DARK);


                // The dialog title is the number that will be dialled.
                alertDialog.setTitle(callNumer.getText().toString());



                // The "YES" label sits on the negative button and "NO" on the positive one, so the
                // dialling code lives in setNegativeButton.
                alertDialog.setNegativeButton("YES", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {

                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            // The call is started from the application context rather than the
                            // activity, and Android requires a new task for that.
                            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            callIntent.setData(Uri.parse("tel:"+callNumer.getText().toString()));
                            getApplicationContext().startActivity(callIntent);

                        }catch (Exception e){
                            // Any failure to start the call, such as a SecurityException when call
                            // permission is not granted, is only printed.
                            e.printStackTrace();
                        }


                    }
                });


                alertDialog.setPositiveButton("NO", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Toast.makeText(getApplicationContext(),"You clicked on NO",Toast.LENGTH_SHORT).show();

                        dialog.cancel();

                    }
                });

                alertDialog.show();
                break;
        }

    }
    /**
     * Back returns to HomeScreen, clearing this screen and the ordering screens above home, so it
     * does not lead back to the payment screen.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(getApplicationContext(),HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    private class GetDetail extends AsyncTask<String,String,String> {
        @Override
        protected void onPreExecute() {

            // The dialog cannot be cancelled, and the finally block in onPostExecute always
            // dismisses it.
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);

        }
        @Override
        protected String doInBackground(String... params) {

            GettingOrderDetailBL gettingOrderDetailBL=new GettingOrderDetailBL();

            // Each run makes a fresh bean, which getData fills through its second argument; the
            // returned string only signals the outcome.
            orderDetailBean =new OrderDetailBean();

                 String result=   gettingOrderDetailBL.getData(params[0],orderDetailBean);

            return result;

        }
        @Override
        protected void onPostExecute(String s) {

            try {
                // A null result makes equalsIgnoreCase throw NullPointerException, which the first
                // catch turns into a toast. Any result other than "success" leaves the views
                // unchanged.
                if (s.equalsIgnoreCase("success")){

                    time.setText(orderDetailBean.getTime());

                    orderNumber.setText(orderDetailBean.getOrderNumber());

                    paymentType.setText(orderDetailBean.getPaymentType());

                    date.setText(orderDetailBean.getDate());

                    address.setText(orderDetailBean.getDeliveryLocation());

                    subtotal.setText(orderDetailBean.getTotalAmount());

                    // By default the package charge shows 0 and the subtotal equals the total; the
                    // express branch overrides both.
                    packageCharge.setText("0");

                    totalPrice.setText(orderDetailBean.getTotalAmount());


                       // Express orders carry a fixed package charge included in the total
                       if (orderDetailBean.getExpressOrNot().trim().equalsIgnoreCase("express")){

                           // A null from getExpressOrNot throws NullPointerException before this
                           // point and ends in the toast catch.
                           packageCharge.setText("40");
                           // Express totals already include a 40 charge, so subtotal is the total
                           // minus 40. For example, "240" gives a subtotal of 200 and "240.5"
                           // gives 200.5.
                           BigDecimal value=new BigDecimal(orderDetailBean.getTotalAmount()).subtract(BigDecimal.valueOf(40));

                           // If the total is not a plain number, the BigDecimal constructor throws
                           // NumberFormatException, which is caught below and only printed. The
                           // package charge then already shows 40 while the subtotal still shows
                           // the total.
                           subtotal.setText(value.toPlainString());
                       }


                    // Each status is tested on its own and only makes its layout visible; none are
                    // hidden here. "Delivered" maps to deliveredLayout, which is
                    // R.id.confirmLayout.
                    if (orderDetailBean.getStatus().equalsIgnoreCase("sent")){
                        sentLayout.setVisibility(View.VISIBLE);
                    }
                    if (orderDetailBean.getStatus().equalsIgnoreCase("confirmed")){
                        confirmedLayout.setVisibility(View.VISIBLE);
                    }

                    if (orderDetailBean.getStatus().equalsIgnoreCase("enroute")){
                        inrouteLayout.setVisibility(View.VISIBLE);
                    }
                    if (orderDetailBean.getStatus().equalsIgnoreCase("Delivered")){
                        deliveredLayout.setVisibility(View.VISIBLE);
                    }


                }

            }catch (NullPointerException e){
                // Catches nulls from the result or from any bean getter used above.
                Toast.makeText(getApplicationContext(),"Something wend wrong,Please try again",Toast.LENGTH_LONG).show();

            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // Runs on every path, so the dialog never stays up after a failure.
                progressDialog.dismiss();
            }
        }
    }
}
