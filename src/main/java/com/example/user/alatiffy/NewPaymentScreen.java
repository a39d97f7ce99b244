/*
 * Lets the user pick cash or online payment for a lunch and dinner order, and then either posts
 * the order or hands it to a web payment screen. initialize copies the order details from the
 * launching Intent and from shared preferences into fields and into a TransferPaymentDataBean.
 * onResume refreshes the delivery address and a validity flag each time the screen shows. Choosing
 * cash arms the price text and the cash row, so a tap runs SendingData, which posts 19 order
 * fields in the background and opens OrderDetail with the returned id. Choosing online instead
 * fills the bean and starts AlacarteWebView with it, without posting the order from this screen.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.SendingOrderSummaryBL;
import com.example.user.alatiffy.web_services.TransferPaymentDataBean;

public class NewPaymentScreen extends AppCompatActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {


    Intent intent;
    RadioButton cashBtn,onlineBtn;
    RelativeLayout cashDeliveryLinear;
    String date,time;
    String        deliveryType;
    String        paymnetType;
    String  userId;
    String orderSummaryDinner;
    String   orderSummaryLunch;
    String dinnerDate;
    String   dinnerTime;
    String dinnerDeliveryType;
    String   dinnerpaymentType;
    String  specialLunch;
    String specialDinner;
    String totalAmountForLunch;
    String totalAmountFordinner;
    String   addOnForLunch;
    String addonsforDinner;
    String couponCode;
    String      totalAmount;
    TextView finalCashText;
    TransferPaymentDataBean transferPaymentDataBean;
    /**
     * Set only when cash is checked and cleared when online is checked. onClick posts the order
     * only while it is true, so a tap on the price text before choosing cash does nothing.
     */
    boolean isButtonClickOrNot=false;
    TextView addNewAddress;
    ProgressDialog progressDialog;
    TextView finalAddress;
    boolean      onLineClick=false;
    TextView textClickListerner;
    /**
     * Sum of the lunch and dinner totals in the text form String.valueOf(double) gives. It is
     * computed once in initialize and shown on the pay text.
     */
    String finalTotalAmountTextString;
    ImageView selectedLocation;
    /**
     * Starts true and is recomputed in onResume from the saved final location. While false, it
     * blocks both posting and the online path with a toast.
     */
    boolean DeliveryAddressValidOrNot=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_payment_screen);
        initialize();
    }

    /**
     * Must run after setContentView, because every findViewById here looks up the layout just set.
     * It fills all fields before any listener it registers can fire.
     */
    public void initialize(){

        intent = getIntent();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar  actionBar;
        actionBar= getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        // Taps on the Up arrow arrive in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        transferPaymentDataBean=new TransferPaymentDataBean();

        // textClickListerner and finalCashText both resolve to the same view, pricetextoncash, so
        // the two names refer to one pay text.
        textClickListerner= (TextView) findViewById(R.id.pricetextoncash);
       addNewAddress= (TextView) findViewById(R.id.addAddress);
       finalAddress= (TextView) findViewById(R.id.finalAddress);
       finalCashText= (TextView) findViewById(R.id.pricetextoncash);
       cashBtn= (RadioButton) findViewById(R.id.cashDeliver);
       onlineBtn= (RadioButton) findViewById(R.id.onlinedelivery);
       cashDeliveryLinear= (RelativeLayout) findViewById(R.id.cashDelivery);
       selectedLocation= (ImageView) findViewById(R.id.selectedName);

        // One dialog serves the whole screen and is shared by every SendingData run.
        progressDialog=new ProgressDialog(NewPaymentScreen.this);

        // The login id is read once here, so a later change in preferences is not seen until the
        // screen is created again.
        userId= Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SP_LOGIN_ID);

        transferPaymentDataBean.setUserId(userId);


        totalAmount =intent.getStringExtra("totalAmount");

        orderSummaryLunch=intent.getStringExtra("orderSummaryLunch");

        orderSummaryDinner=intent.getStringExtra("orderSummaryDinner");

        date=intent.getStringExtra("day");

        time=intent.getStringExtra("timeSlot");

        // The extra keys and field names cross here: deliveryType comes from "paymentType",
        // dinnerpaymentType from "dinnerdelllTye" and dinnerDeliveryType from "dinnerPaymentType".
        // The key strings must match what the caller put.
        deliveryType =intent.getStringExtra("paymentType");

        dinnerDate=  intent.getStringExtra("dinnerDate");

        dinnerTime=intent.getStringExtra("dinnerTime");

        dinnerpaymentType=intent.getStringExtra("dinnerdelllTye");

        dinnerDeliveryType =intent.getStringExtra("dinnerPaymentType");

        specialLunch=intent.getStringExtra("specialLunch");

        specialDinner=intent.getStringExtra("specialDinner");

        couponCode=intent.getStringExtra("couponCode");

        totalAmountForLunch=intent.getStringExtra("totalAmtLunch");

        totalAmountFordinner=intent.getStringExtra("totalAmtDinner");

        // Missing or empty totals default to "0" so the sum below can parse them. For example,
        // lunch "120" with no dinner extra gives 120 + 0.
        if(TextUtils.isEmpty(totalAmountForLunch)){

            totalAmountForLunch="0";
        }

        if(TextUtils.isEmpty(totalAmountFordinner)){

            totalAmountFordinner="0";
        }

        System.out.println("getting the locaiton of th calculatede values--->"+totalAmountForLunch+" secondn-->"+totalAmountFordinner);

        // Double.valueOf needs numeric text. The sum prints in double form, so "120" and "0" give
        // "120.0", and "99.5" and "50" give "149.5".
        finalTotalAmountTextString=String.valueOf(Double.valueOf(totalAmountForLunch)+Double.valueOf(totalAmountFordinner));


        if        (TextUtils.isEmpty(totalAmountForLunch)){

            totalAmountForLunch="";
        }
        if (TextUtils.isEmpty(totalAmountFordinner)){
            totalAmountFordinner="";
        }


        // Add-ons come from shared preferences, not the Intent. A null becomes "", so neither the
        // bean nor the request carries null for them.
        addOnForLunch=Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.ADD_ONS_FOR_LUNCH);

         addonsforDinner=Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.ADD_ONS_FOR_DINNER);

        if(addOnForLunch==null){

            addOnForLunch="";
        }
        if(addonsforDinner==null){

            addonsforDinner="";
        }

        System.out.println("getting the addon of r lunch and dinner--->"+addOnForLunch+"  and for dinner--->"+addonsforDinner);

        // The payment type and total amount are set on the bean only on the online path in
        // onCheckedChanged. The address is stored when either option is checked.
        transferPaymentDataBean.setSpecialFoodLunch(specialLunch);
        transferPaymentDataBean.setSpecialFoodDinner(specialDinner);
        transferPaymentDataBean.setAddOnDinner(addonsforDinner);
        transferPaymentDataBean.setAddOnLunch(addOnForLunch);
        transferPaymentDataBean.setOrderSummaryLunch(orderSummaryLunch);
        transferPaymentDataBean.setOrderSummaryDinner(orderSummaryDinner);
        transferPaymentDataBean.setDate(date);
        transferPaymentDataBean.setTime(time);
        transferPaymentDataBean.setDeliveryType(deliveryType);
        transferPaymentDataBean.setDinnerDate(dinnerDate);
        transferPaymentDataBean.setDinnerTime(dinnerTime);
        transferPaymentDataBean.setDinnerDeliveryType(dinnerDeliveryType);
        transferPaymentDataBean.setCouponCode(couponCode);
        transferPaymentDataBean.setTotalAmtForLunch(totalAmountForLunch);
        transferPaymentDataBean.setTotalAmtForDinner(totalAmountFordinner);

        // Both radio buttons share this activity as listener, and onCheckedChanged keeps them
        // exclusive by hand.
        cashBtn.setOnCheckedChangeListener(this);
        onlineBtn.setOnCheckedChangeListener(this);

        addNewAddress.setOnClickListener(this);
        // pricetextoncash is registered twice under its two names; the second call replaces the
        // first with the same listener.
        finalCashText.setOnClickListener(this);
        cashDeliveryLinear.setOnClickListener(this);
        textClickListerner.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {

        switch (view.getId()){



            case R.id.addAddress:

                startActivity(new Intent(getApplicationContext(),Editlocation.class)
                        .putExtra("type", "N"));

                break;

            case R.id.pricetextoncash:

                // The validity flag is tested first because, when it is false, onResume has filled
                // finalAddress with a message. The empty-text check below would then not catch it.
                if (DeliveryAddressValidOrNot){

                    // With no cash selection the tap falls through silently, without a toast.
                    if (isButtonClickOrNot){

                        if (TextUtils.isEmpty(finalAddress.getText().toString())){
                            Toast.makeText(getApplicationContext(),"Please select All the Delivery Address Fields",Toast.LENGTH_LONG).show();

                        }else {


                            // Arguments are positional and must match SendingData's params[0] to
                            // params[18], 19 values in all. paymnetType is "cash" here, because
                            // only the cash choice sets the flag.
                            new SendingData().execute(userId, orderSummaryLunch, orderSummaryDinner, date, time, deliveryType,
                                    totalAmountForLunch, totalAmountFordinner, finalAddress.getText().toString(), paymnetType,
                                    dinnerDate, dinnerTime, dinnerDeliveryType, dinnerpaymentType,
                                    addOnForLunch, specialLunch, addonsforDinner, specialDinner, couponCode);

                        }
                    }

                }else {

                    Toast.makeText(getApplicationContext(),"Currently we are not delivering On your preferred Locacatioin",Toast.LENGTH_LONG).show();

                }



                break;

            // Same flow as the price text, so tapping the whole cash row also places the order.
            case R.id.cashDelivery:

                if (DeliveryAddressValidOrNot){


                    if (isButtonClickOrNot){

                        if (TextUtils.isEmpty(finalAddress.getText().toString())){
                            Toast.makeText(getApplicationContext(),"Please select All the Delivery Address Fields",Toast.LENGTH_LONG).show();

                        }else {
                            new SendingData().execute(userId, orderSummaryLunch, orderSummaryDinner, date, time, deliveryType,
                                    totalAmountForLunch, totalAmountFordinner, finalAddress.getText().toString(), paymnetType,
                                    dinnerDate, dinnerTime, dinnerDeliveryType, dinnerpaymentType,
                                    addOnForLunch, specialLunch, addonsforDinner, specialDinner, couponCode);
                        }

                    }


                }else {

                    Toast.makeText(getApplicationContext(),"Currently we are not delivering On your preferred Locacatioin",Toast.LENGTH_LONG).show();

                }



                break;

        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only checks are acted on. The uncheck events that setChecked(false) below causes come
        // back with isChecked false and are ignored, so the calls do not loop.
        if (isChecked){

            switch (buttonView.getId()){


                case R.id.cashDeliver:

                    onlineBtn.setChecked(false);

                    isButtonClickOrNot=true;

                    paymnetType="cash";

                    onLineClick=false;

                    // With a summed total of "120.0" this shows "PAY Rs120.0 Via Cash".
                    finalCashText.setText("PAY Rs"+finalTotalAmountTextString+" Via Cash");

                    // Stores whatever finalAddress shows now.
                    transferPaymentDataBean.setUserSelectedLocaont(finalAddress.getText().toString());

                    Toast.makeText(getApplicationContext(),"Full Payment Advance",Toast.LENGTH_LONG).show();

                    break;
                case R.id.onlinedelivery:


                    if (DeliveryAddressValidOrNot){


                        transferPaymentDataBean.setUserSelectedLocaont(finalAddress.getText().toString());

                        transferPaymentDataBean.setTotalAmount(totalAmount);

                        // On an empty address both buttons are unchecked, so the user must choose
                        // again once an address exists.
                        if (TextUtils.isEmpty(finalAddress.getText())){

                            cashBtn.setChecked(false);

                            onlineBtn.setChecked(false);

                            Toast.makeText(getApplicationContext(),"Please select All the Delivery Address Fields",Toast.LENGTH_LONG).show();

                        }else {
                            paymnetType="online";

                            transferPaymentDataBean.setPaymnetType(paymnetType);

                            onLineClick=true;


                            // Clearing the flag disarms the pay text, so an online choice does not
                            // also post the order through SendingData.
                            isButtonClickOrNot=false;

                            cashBtn.setChecked(false);

                            finalCashText.setText("PAY Rs"+finalTotalAmountTextString);

                            transferPaymentDataBean.setUserSelectedLocaont(finalAddress.getText().toString());

                            // The filled bean goes as the "obj" extra, and this screen stays on
                            // the back stack behind the web screen.
                            startActivity(new Intent(getApplicationContext(),AlacarteWebView.class)
                                    .putExtra("obj",transferPaymentDataBean));

                        }

                   }else {

                        Toast.makeText(getApplicationContext(),"Currently we are not delivering On your preferred Locacatioin",Toast.LENGTH_LONG).show();

                    }



                    break;
            }
        }

    }



    @Override
    public void onResume() {
        // Runs after initialize and again when the user returns from Editlocation. An address
        // saved there therefore shows up here, and the flag is recomputed each time.
        super.onResume();

        String addressss=  Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.SAVING_THE_FINAL_LOCATIOIN);

        finalAddress.setText(addressss);



        // The code sets the text first and then tests the TextView's text, so a null saved value
        // and an empty one are treated the same.
        if (TextUtils.isEmpty(finalAddress.getText().toString())){
        finalAddress.setText("Currently We are not delivering on you preferred location");

            DeliveryAddressValidOrNot=false;
        }else {
            finalAddress.setText(addressss);
            DeliveryAddressValidOrNot=true;
        }



        // Picks the icon for the saved location kind, compared ignoring case. Any other value, or
        // none, leaves the current background as it is.
        String selectedName=Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.SAVING_HOME_LOCATION_CLICK);

        if (selectedName!=null) {
            if (selectedName.equalsIgnoreCase("home")) {

                selectedLocation.setBackgroundResource(R.drawable.home_click);

            }
            if (selectedName.equalsIgnoreCase("work")) {

                selectedLocation.setBackgroundResource(R.drawable.work_click);
            }

            if (selectedName.equalsIgnoreCase("other")) {

                selectedLocation.setBackgroundResource(R.drawable.location_click);
            }
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean valueReturn=false;

        // The toolbar Up arrow acts like the back key; other items get the default handling.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();

            valueReturn= true;

        }else{


            valueReturn= super.onOptionsItemSelected(item);


        }

        return valueReturn;

    }

    /**
     * Posts the order off the main thread. A result other than "failure" or "" is taken as the new
     * order id and opens OrderDetail; a refused order shows an error toast.
     */
    private class SendingData extends AsyncTask<String,String,String> {
        @Override
        protected void onPreExecute() {

            // The dialog cannot be cancelled, so the user cannot back out mid-request.
            // onPostExecute always dismisses it in its finally block.
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread and uses only the string arguments, never views.
            SendingOrderSummaryBL sendingOrderSummaryBL=new SendingOrderSummaryBL();

            String result= sendingOrderSummaryBL.sendData(params[0], params[1], params[2], params[3], params[4], params[5],
                    params[6], params[7], params[8], params[9], params[10], params[11], params[12],
                    params[13], params[14], params[15],    params[16],params[17],params[18]);

            return result;

        }


        @Override
        protected void onPostExecute(String s) {

            try {

                System.out.println("in acitivy --"+s);

                if (!TextUtils.isEmpty(s) && !s.equalsIgnoreCase("failure")){
                    // This screen is not finished here. OrderDetail's back key later goes to
                    // HomeScreen with CLEAR_TOP instead of returning to it.
                    startActivity(new Intent(getApplicationContext(),OrderDetail.class).putExtra("orderId",s));

                }else {
                    Toast.makeText(getApplicationContext(),"Something went Wronw Please Try again",Toast.LENGTH_LONG).show();

                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // Dismissed in finally, so even an exception from startActivity leaves no dialog
                // showing.
                progressDialog.dismiss();
            }


        }
    }

}
