/*
 * Shows the payment summary for a new subscription and places it either on cash or through online
 * payment. initialize reads the total, subtotal and meal counts from intent extras, splits the
 * total into a basic amount and VAT for display, and fills a SendingSubscriptionDetailBean that
 * both payment paths share. The coupon button runs ApplyCoupons, which updates the shown final
 * amount from a CouponBean. Checking a payment radio button copies the address, coupon code and
 * that shown amount into the bean, then either runs OrderOnCash or opens AlatiffyWebView with the
 * bean. The listeners are attached only when initialize finishes without an exception.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.alatiffy.bean.CouponBean;
import com.example.user.alatiffy.bean.SendingSubscriptionDetailBean;
import com.example.user.alatiffy.bean.SubscriptionOnCashBL;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.ApplyCouponsBLSubscriptionBL;

import java.text.DecimalFormat;

/***************************
 * User Module
 * Activity For Getting Payment Screen For Subscriptions
 *
 */
public class SubscriptionPaymentScreen extends AppCompatActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    /***
     * Intent,Progress Dialog
     * RadioButton,COnstant,TxtVIEW,EditText Intialization
     */
    TextView subtotal,finalAmount,vatOnFood,deliveryFee,finalCashText,couponApply;
    EditText yourLocality,userCity,pincode,couponCode;
    LinearLayout cashTextLinear;
    Intent intent;
    ProgressDialog progressDialog;
    RadioButton cashBtn,onlineBtn;
    /**
     * couponBean is handed to the coupon request on the background thread and read afterwards in
     * ApplyCoupons.onPostExecute on the UI thread.
     */
    CouponBean couponBean;
    /**
     * grandAmount is the intent's total as a string; it is parsed in initialize and reused as the
     * base amount for every coupon request.
     */
    String subtotalAmount,grandAmount,userId,executiveNumber,deluxeNumber;
    /**
     * calBacisAmt and vatAmt hold the two parts of grandAmount and are used only for the subtotal
     * and VAT texts.
     */
    Double calBacisAmt=0.0,vatAmt=0.0;
    /**
     * One bean gathers the intent values, user id, address, coupon code and shown total.
     * OrderOnCash sends it, and the online path passes it to AlatiffyWebView.
     */
    SendingSubscriptionDetailBean sendingSubscriptionDetailBean;
    boolean onLineClick=false;
    /***
     * onCreate First Method is Called Which is Defined Inside your
     * Activity Class.Method Is Used To Attached to their Respective
     * initialize
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_payment_screen);

        initialize();



    }

    /***
     * Initialization of Views
     */
    public void initialize(){

        // Every step sits in one try block. A failure part way, such as a non-integer total, shows
        // a toast and leaves the later views without text and the radio buttons and coupon button
        // without listeners.
        try {
            /***
             * Intizalization of Intent For Transferring the value from one Activity to Another Activity
             */
            intent = getIntent();

            /***
             * Intializaton Of Data Bean For Getting The Complete Object Intailization
             */
            sendingSubscriptionDetailBean = new SendingSubscriptionDetailBean();

            /***
             * GettingUserId and and Save it in the user Identificaton
             */

            userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SP_LOGIN_ID);

            /***
             * Intailatization Of Progress Dilagog For Loading Becasuse Till No Data is Come
             */
            progressDialog = new ProgressDialog(this);
            /***
             * TextFields and buttons
             */
            subtotal = (TextView) findViewById(R.id.subTotal);

            finalAmount = (TextView) findViewById(R.id.totalAmount);

            vatOnFood = (TextView) findViewById(R.id.vatoonfood);

            deliveryFee = (TextView) findViewById(R.id.serviceTax);

            cashBtn = (RadioButton) findViewById(R.id.cashDeliver);

            onlineBtn = (RadioButton) findViewById(R.id.onlinedelivery);

            finalCashText = (TextView) findViewById(R.id.pricetextoncash);

            cashTextLinear = (LinearLayout) findViewById(R.id.cashDelivery);
            /***
             * Intialization Of EditText For the Delivery Address and Coupon
             */
            yourLocality = (EditText) findViewById(R.id.your_locality);


            userCity = (EditText) findViewById(R.id.your_city);

            pincode = (EditText) findViewById(R.id.your_pin);

            couponCode = (EditText) findViewById(R.id.your_coupon);

            couponApply = (TextView) findViewById(R.id.coupongApply);

            couponBean = new CouponBean();

            /***
             * Getting The Value Using the Intent
             */
            grandAmount = intent.getStringExtra("totalAmount");

            // The "subtotal" extra is only stored on the bean; the subtotal shown on screen is
            // worked out from the total below.
            subtotalAmount = intent.getStringExtra("subtotal");

            executiveNumber = intent.getStringExtra("executiveNumber");

            deluxeNumber = intent.getStringExtra("deluxeNumber");

            /***
             * Setting The Intent values On The Bean
             */
            sendingSubscriptionDetailBean.setSubtotal(subtotalAmount);

            sendingSubscriptionDetailBean.setDeluxeNumber(deluxeNumber);

            sendingSubscriptionDetailBean.setExecutiveNumber(executiveNumber);

            sendingSubscriptionDetailBean.setUserId(userId);

            /***
             * Splitting The Grand Amount into the basic amount and 12.5% VAT
             */
            calBacisAmt = (((Integer.valueOf(grandAmount)) / (112.5)) * 100);

            // The total is taken to include 12.5% VAT, so basic = total / 112.5 * 100 in double
            // arithmetic and VAT is the rest. A total of "450" gives 400.0 and 50.0, and "1125"
            // gives 1000.0 and 125.0. Integer.valueOf throws NumberFormatException for a missing
            // or decimal total such as "450.5".
            vatAmt = (Integer.valueOf(grandAmount)) - (calBacisAmt);

            // The "##.##" pattern keeps at most two decimals and drops trailing zeros. So 400.0
            // shows as "Rs. 400", and a total of 100 gives 88.888… shown as "Rs. 88.89" with VAT
            // "Rs. 11.11".
            subtotal.setText("Rs. " + new DecimalFormat("##.##").format(calBacisAmt));

            vatOnFood.setText("Rs. " + new DecimalFormat("##.##").format(vatAmt));

            // The final amount starts as the raw total. Both payment paths read it back from this
            // view, so a coupon result written here becomes the amount sent.
            finalAmount.setText(grandAmount);

            finalCashText.setText("PAY Rs" + grandAmount + " By Online");

            cashBtn.setOnCheckedChangeListener(this);
            /***
             * Online Checkbox Clicked
             */
            onlineBtn.setOnCheckedChangeListener(this);


            cashTextLinear.setOnClickListener(this);

            couponApply.setOnClickListener(this);

        }catch (NumberFormatException e){
          e.printStackTrace();
            Toast.makeText(getApplicationContext(),"Something went wrong,Please Try again",Toast.LENGTH_LONG).show();
        }catch (Exception e){
           e.printStackTrace();
            Toast.makeText(getApplicationContext(),"Something went wrong,Please Try again",Toast.LENGTH_LONG).show();
        }

    }

    /***
     * Places the order on cash or opens online payment, once the address is filled
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checks are handled. Unchecks, including those this method makes with
        // setChecked(false), arrive with isChecked false and are ignored.
        if(isChecked){
            final String city=userCity.getText().toString();
            final String locality=yourLocality.getText().toString();
            final String pincodeUser=pincode.getText().toString();
            switch (buttonView.getId()){
                case R.id.cashDeliver:
                    // Checking cash clears online at once, before the address is validated.
                    onlineBtn.setChecked(false);

                    /** Getting The Text Value From EditText */
                        sendingSubscriptionDetailBean.setUserCity(city);

                        // The address, total and coupon code go into the bean before validation,
                        // so a failed attempt still leaves them there until a later attempt
                        // overwrites them.
                        sendingSubscriptionDetailBean.setUserLocality(locality);

                        sendingSubscriptionDetailBean.setUserPinCode(pincodeUser);

                        sendingSubscriptionDetailBean.setTotalAmount(finalAmount.getText().toString());

                        sendingSubscriptionDetailBean.setCouponCode(couponCode.getText().toString());

                    // All three address fields must be non-empty; TextUtils.isEmpty counts spaces
                    // as text, so " " passes.
                    if (TextUtils.isEmpty(city)||TextUtils.isEmpty(locality)||TextUtils.isEmpty(pincodeUser)) {
                        cashBtn.setChecked(false);
                        Toast.makeText(getApplicationContext(),"Please fill all the Delivery Address Fields",Toast.LENGTH_LONG).show();

                    }else {

                        Toast.makeText(getApplicationContext(),"Full Payment Advance",Toast.LENGTH_LONG).show();
                        // OrderOnCash takes no params and sends the shared bean as it stands when
                        // cash is checked.
                        new OrderOnCash().execute();

                    }
                    break;
                case R.id.onlinedelivery:
                    /** Getting The Text Value From EditText */

                        sendingSubscriptionDetailBean.setUserCity(city);

                        sendingSubscriptionDetailBean.setUserLocality(locality);

                        sendingSubscriptionDetailBean.setUserPinCode(pincodeUser);

                        sendingSubscriptionDetailBean.setTotalAmount(finalAmount.getText().toString());
                    // Online unchecks cash only once the address is valid, and unlike the cash
                    // path it sets the coupon code only on the valid branch.
                    if (TextUtils.isEmpty(city)||TextUtils.isEmpty(locality)||TextUtils.isEmpty(pincodeUser)) {
                        onlineBtn.setChecked(false);
                        Toast.makeText(getApplicationContext(),"Please fill all the Delivery Address Fields",Toast.LENGTH_LONG).show();

                    }else {
                        cashBtn.setChecked(false);
                        sendingSubscriptionDetailBean.setCouponCode(couponCode.getText().toString());
                        // The bean travels as the "obj" extra, and this screen stays open behind
                        // AlatiffyWebView.
                        Intent intent = new Intent(getApplicationContext(), AlatiffyWebView.class).putExtra("obj", sendingSubscriptionDetailBean);
                        startActivity(intent);
                    }

                    break;
            }
        }

    }

    /***
     * Applies the entered coupon
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.coupongApply:
                        if (!TextUtils.isEmpty(couponCode.getText().toString())) {
                            // The intent's grandAmount is sent rather than the shown final amount,
                            // so each apply starts from the undiscounted total, not from an
                            // earlier coupon's result.
                            new ApplyCoupons().execute(userId, couponCode.getText().toString(), grandAmount);

                        } else {
                            Toast.makeText(getApplicationContext(), "Please enter the Coupon", Toast.LENGTH_LONG).show();
                        }
                break;
        }
    }

    /***
     * Apply AsyncTasks For Getting the Value From Coupon
     */
    private class ApplyCoupons extends AsyncTask<String,String,String> {

        /***
         * PreInitialize Of Progress initalize
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared progressDialog blocks input until onPostExecute dismisses it in finally.
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        /***
         *
         * @return Busines Logic Response From Application
         */
        @Override
        protected String doInBackground(String... params) {

            ApplyCouponsBLSubscriptionBL applyCouponsBL=new ApplyCouponsBLSubscriptionBL();
            // params are userId, the coupon code and the total, in the order execute passes them.
            // The outcome text is returned, and the amounts are read from couponBean.
            String msg=applyCouponsBL.getData(params[0],params[1],params[2],couponBean);
            return msg;
        }

        @Override
        protected void onPostExecute(String s) {

            try {
                System.out.println("in acitivy --" + s);
                // Both branches show couponBean's final amount and differ only in the toast. The
                // amount text loses the " By Online" suffix set in initialize. A null result
                // throws here, is caught, and leaves the texts unchanged.
                if (s.equalsIgnoreCase("success")) {

                    finalAmount.setText(couponBean.getFinalAmount());
                    finalCashText.setText("PAY Rs" + couponBean.getFinalAmount());
                    Toast.makeText(getApplicationContext(), "Coupon Applied Successfully", Toast.LENGTH_LONG).show();
                } else {
                    finalAmount.setText(couponBean.getFinalAmount());
                    finalCashText.setText("PAY Rs" + couponBean.getFinalAmount());
                    Toast.makeText(getApplicationContext(), "Invalid Coupon Code", Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                progressDialog.dismiss();
            }
        }
    }

    /***
     * Places the Subscription order with cash payment
     */
    private class OrderOnCash extends AsyncTask<String,String,String> {

        /***
         * PreInitialize for Order On Cash Option
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {

            // The bean is read on the background thread as the UI thread left it when cash was
            // checked.
            SubscriptionOnCashBL subscriptionOnCashBL=new SubscriptionOnCashBL();

            String msg=subscriptionOnCashBL.getData(sendingSubscriptionDetailBean);
            return msg;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                System.out.println("in acitivy --" + s);
                // Only an exact "success" moves on to AllSubscriptionId; any other result, null
                // included, unchecks cash so that the user can select it again.
                if ("success".equals(s)) {

                    Intent intent=new Intent(getApplicationContext(),AllSubscriptionId.class);
                    startActivity(intent);
                }else {
                    cashBtn.setChecked(false);
                    Toast.makeText(getApplicationContext(),"Something went wrong,Please Try again",Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){
                    e.printStackTrace();

            }finally {
                // Dismissed in finally so a failure while handling the result still closes the
                // dialog.
                progressDialog.dismiss();
            }


        }
    }

}
