/*
 * Shows the bill for an order built on earlier screens and collects the delivery address, an
 * optional coupon and the payment method. initialize reads the order details from the intent,
 * copies them into a TransferPaymentDataBean and splits the total into a base price and 12.5% VAT,
 * after removing a delivery fee of 20 when either meal is express. Choosing online payment
 * validates the address and passes the bean to AlacarteWebView. Choosing cash arms the pay bar,
 * and tapping it posts the order through SendingOrderSummaryBL and opens OrderDetail with the
 * returned id. ApplyCoupons checks a coupon and updates the shown total, and only an accepted code
 * is kept for submission.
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
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.ApplyCouponsBL;
import com.example.user.alatiffy.web_services.SendingOrderSummaryBL;
import com.example.user.alatiffy.web_services.TransferPaymentDataBean;

import java.text.DecimalFormat;

public class PaymentScreen extends AppCompatActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
    RadioButton cashBtn,onlineBtn;
    Intent intent;
    String totalAmount,date,time,orderSummaryLunch,orderSummaryDinner,deliveryType;
    String paymnetType,pageType,userId;
    TextView subtotal,finalAmount,finalCashText,vatOnFood,deliveryFee;
    LinearLayout cashTextLinear;
    ProgressDialog progressDialog;
    EditText yourLocality,userCity,pincode,couponCode;
    String userSelectedLocaont,userSelectedCity,userSelectedLocality,userSelectedPin,dinnerDate,dinnerTime,dinnerDeliveryType,
    dinnerpaymentType;
    EditText deliveryAddress;
    TextView couponApply;
    CouponBean couponBean;
    /**
     * True only while cash is the chosen method; a tap on the pay bar does nothing otherwise.
     */
    boolean isButtonClickOrNot=false;
    boolean onLineClick=false;
    /**
     * Base price and VAT derived from the total in initialize and shown to at most two decimals.
     */
    Double calBacisAmt=0.0,vatAmt=0.0;
     TransferPaymentDataBean transferPaymentDataBean;
     /**
      * couponcode stays empty until a coupon is accepted, and it is then sent with the order.
      */
     String couponcode="",discountApplied;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_screen);
        initialize();
    }
    public void initialize(){
        try{

            intent=getIntent();
            transferPaymentDataBean=new TransferPaymentDataBean();
            userId= Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SP_LOGIN_ID);
            progressDialog=new ProgressDialog(this);
            subtotal=(TextView)findViewById(R.id.subTotal);
            finalAmount=(TextView)findViewById(R.id.totalAmount);
            cashBtn=(RadioButton)findViewById(R.id.cashDeliver);
            onlineBtn=(RadioButton)findViewById(R.id.onlinedelivery);
            finalCashText=(TextView)findViewById(R.id.pricetextoncash);
            cashTextLinear=(LinearLayout)findViewById(R.id.cashDelivery);
            yourLocality=(EditText)findViewById(R.id.your_locality);
            userCity=(EditText)findViewById(R.id.your_city);
            pincode=(EditText)findViewById(R.id.your_pin);
            couponCode=(EditText)findViewById(R.id.your_coupon);
            deliveryAddress = (EditText) findViewById(R.id.search_location);
            vatOnFood =(TextView)findViewById(R.id.vatoonfood);
            deliveryFee = (TextView) findViewById(R.id.deliveryfee);
            couponApply=(TextView)findViewById(R.id.coupongApply);
            couponBean=new CouponBean();


            transferPaymentDataBean.setPaymnetType(pageType);
            transferPaymentDataBean.setUserId(userId);

            // Every order value arrives as a string intent extra, and totalAmount must parse as an
            // integer for the split below.
            totalAmount=intent.getStringExtra("totalAmount");
            orderSummaryLunch=intent.getStringExtra("orderSummaryLunch");
            orderSummaryDinner=intent.getStringExtra("orderSummaryDinner");
            date=intent.getStringExtra("day");
            time=intent.getStringExtra("timeSlot");
            deliveryType=intent.getStringExtra("paymentType");
            dinnerDate=intent.getStringExtra("dinnerDate");
            dinnerTime=intent.getStringExtra("dinnerTime");
            dinnerpaymentType=intent.getStringExtra("dinnerdelllTye");
            dinnerDeliveryType=intent.getStringExtra("dinnerPaymentType");
            transferPaymentDataBean.setOrderSummaryLunch(orderSummaryLunch);
            transferPaymentDataBean.setOrderSummaryDinner(orderSummaryDinner);
            transferPaymentDataBean.setDate(date);
            transferPaymentDataBean.setTime(time);
            transferPaymentDataBean.setDeliveryType(deliveryType);
            //Dinner
            transferPaymentDataBean.setDinnerDate(dinnerDate);
            transferPaymentDataBean.setDinnerTime(dinnerTime);
            transferPaymentDataBean.setDinnerDeliveryType(dinnerDeliveryType);
            transferPaymentDataBean.setDinnerPaymentType(dinnerpaymentType);

            System.out.println("getting th final valu0>"+dinnerpaymentType+" second vlues--->"+deliveryType);
            // When neither meal is express the whole total is split, so a total of 1125 gives a
            // base of 1125/112.5*100 = 1000 and VAT of 125.
            if(!dinnerpaymentType.equalsIgnoreCase("express")&& !deliveryType.equalsIgnoreCase("express")){
                calBacisAmt=Integer.valueOf(totalAmount)/112.50*100;
                vatAmt=Integer.valueOf(totalAmount)-calBacisAmt;
                deliveryFee.setText("Rs.0");
            }else{
                // With express delivery the fee of 20 is removed first, so a total of 1145 becomes
                // 1125 and again gives a base of 1000 and VAT of 125, with the fee shown on its
                // own line.
                int totlamt=Integer.valueOf(totalAmount)-20;
                calBacisAmt=totlamt/112.50*100;
                vatAmt=totlamt-calBacisAmt;
                deliveryFee.setText("Rs.20");
            }

            // The pattern shows at most two decimals and no grouping, so 888.888 appears as
            // 888.89.
            subtotal.setText("Rs. " + new DecimalFormat("##.##").format(calBacisAmt));
            // Later steps read the total back from this view, so a coupon that rewrites it changes
            // the amount that is submitted.
            finalAmount.setText(totalAmount);
            vatOnFood.setText("Rs. " + new DecimalFormat("##.##").format(vatAmt));
            finalCashText.setText("PAY Rs" +totalAmount );

            cashBtn.setOnCheckedChangeListener(this);
            onlineBtn.setOnCheckedChangeListener(this);
            cashTextLinear.setOnClickListener(this);
            couponApply.setOnClickListener(this);
        }catch(NullPointerException e){
           e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a button becoming checked acts here; the unchecking done inside each branch calls
        // back with false and is ignored.
        if(isChecked) {
            switch (buttonView.getId()) {
                case R.id.cashDeliver:
                    // Each branch clears the other button itself so only one method stays
                    // selected.
                    onlineBtn.setChecked(false);
                    isButtonClickOrNot = true;
                    paymnetType="cash";
                    onLineClick=false;
                    finalCashText.setText("PAY Rs" + finalAmount.getText().toString() + " Via Cash");
                    // Only the street address is stored at this point; all four address fields are
                    // read again when the pay bar is tapped.
                    transferPaymentDataBean.setUserSelectedLocaont(deliveryAddress.getText().toString());
                    Toast.makeText(getApplicationContext(),"Full Payment Advance",Toast.LENGTH_LONG).show();
                    break;

                case R.id.onlinedelivery:
                    userSelectedCity=userCity.getText().toString();
                    userSelectedLocality=yourLocality.getText().toString();
                    userSelectedPin=pincode.getText().toString();

                    transferPaymentDataBean.setUserCity(userSelectedCity);
                    transferPaymentDataBean.setUserLocality(userSelectedLocality);
                    transferPaymentDataBean.setUserPincode(userSelectedPin);
                    transferPaymentDataBean.setTotalAmount(finalAmount.getText().toString());

                    // All four address fields are required before moving on to online payment; if
                    // any is empty, both buttons are cleared so the user must choose again.
                    if(TextUtils.isEmpty(deliveryAddress.getText().toString())||TextUtils.isEmpty(userSelectedCity)||TextUtils.isEmpty(userSelectedLocality)||TextUtils.isEmpty(userSelectedPin)) {
                        cashBtn.setChecked(false);
                        onlineBtn.setChecked(false);
                        Toast.makeText(getApplicationContext(), "Please select All the Delivery Address Fields", Toast.LENGTH_LONG).show();
                    }else{
                        paymnetType="online";
                        transferPaymentDataBean.setPaymnetType(paymnetType);
                        onLineClick=true;
                        isButtonClickOrNot = false;
                        cashBtn.setChecked(false);
                        finalCashText.setText("PAY Rs" + finalAmount.getText().toString());
                        transferPaymentDataBean.setUserSelectedLocaont(deliveryAddress.getText().toString());
                        // The bean carries the coupon only if one was accepted, along with the
                        // total as currently shown, which includes any discount.
                        transferPaymentDataBean.setCouponCode(couponcode);
                        System.out.println("getitngh selected addresss--->"+deliveryAddress.getText().toString());
                        startActivity(new Intent(getApplicationContext(),AlacarteWebView.class).putExtra("obj",transferPaymentDataBean));

                    }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.cashDelivery:
                userSelectedCity=userCity.getText().toString();
                userSelectedLocality=yourLocality.getText().toString();
                userSelectedPin=pincode.getText().toString();
                userSelectedLocaont=deliveryAddress.getText().toString();
                System.out.println("getting the clickckck"+userSelectedLocaont);

                // The bar posts an order only after cash was chosen; online payment leaves through
                // onCheckedChanged instead.
                if(isButtonClickOrNot) {
                    if(TextUtils.isEmpty(userSelectedLocaont)||TextUtils.isEmpty(userSelectedCity)||TextUtils.isEmpty(userSelectedLocality)||TextUtils.isEmpty(userSelectedPin)){
                        Toast.makeText(getApplicationContext(), "Please select All the Delivery Address Fields", Toast.LENGTH_LONG).show();
                    }else {
                        // The position of each value here fixes the index SendingData reads: 0
                        // user id, 1 and 2 the lunch and dinner summaries, 3 to 5 the date, slot
                        // and type, 6 the shown total, 7 the street, 8 the payment type, 9 the
                        // coupon, 10 to 12 the city, locality and pincode, and 13 to 16 the dinner
                        // fields.
                        new SendingData().execute(userId, orderSummaryLunch, orderSummaryDinner, date, time, deliveryType, finalAmount.getText().toString(), userSelectedLocaont, paymnetType, couponcode,userSelectedCity,userSelectedLocality,userSelectedPin,dinnerDate,dinnerTime,dinnerDeliveryType,dinnerpaymentType);
                    }
                }
                break;
            case R.id.coupongApply:
                if(!TextUtils.isEmpty(couponCode.getText().toString())){
                    // The coupon is checked against the original total from the intent, not
                    // against a total that was already discounted.
                    new ApplyCoupons().execute(userId,couponCode.getText().toString(),totalAmount);
                }else{
                    Toast.makeText(getApplicationContext(),"Please enter the Coupon",Toast.LENGTH_LONG).show();
                }
                break;

        }

    }
    /**
     * Runs the coupon check in the background and passes the shared couponBean, whose final amount
     * onPostExecute then displays.
     */
    private class ApplyCoupons extends AsyncTask<String,String,String> {
        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            String value=null;
            ApplyCouponsBL applyCouponsBL =new ApplyCouponsBL();
            value= applyCouponsBL.getData(params[0],params[1],params[2], couponBean);
            return value;
        }

        @Override
        protected void onPostExecute(String s) {
            try{
                System.out.println("in acitivy --"+s);
                // In both outcomes the shown total is replaced with couponBean's final amount, but
                // the code is remembered for submission only on success.
                if(s.equalsIgnoreCase("success")){
                    couponcode=couponCode.getText().toString();
                    finalCashText.setText("PAY Rs" +couponBean.getFinalAmount());
                    finalAmount.setText(couponBean.getFinalAmount());
                    Toast.makeText(getApplicationContext(),"Coupon Applied Successfully",Toast.LENGTH_LONG).show();
                }else{

                    finalCashText.setText("PAY Rs" +couponBean.getFinalAmount());
                    finalAmount.setText(couponBean.getFinalAmount());
                    Toast.makeText(getApplicationContext(),"Invalid Coupon Code",Toast.LENGTH_LONG).show();
                }

            }catch(Exception e){
                e.printStackTrace();
            }finally {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Posts the cash order in the background using the positional values built in onClick.
     */
    private class SendingData extends AsyncTask<String,String,String> {
        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            // Posted as NewPaymentScreen does: the total is the lunch total, what is not given is empty.
            // The address is street, locality, city and pincode, comma-separated as Editlocation joins it.
            return new SendingOrderSummaryBL().sendData(params[0], params[1], params[2], params[3], params[4], params[5],
                    params[6], "", params[7] + "," + params[11] + "," + params[10] + "," + params[12], params[8], params[13], params[14], params[15], params[16], "", "", "", "", params[9]);
        }

        @Override
        protected void onPostExecute(String s) {
            try{
                System.out.println("in acitivy --"+s);
                // Any non-empty reply other than "failure" is treated as the new order id and
                // passed to OrderDetail.
                if(!TextUtils.isEmpty(s) && !s.equalsIgnoreCase("failure")){
                    startActivity(new Intent(getApplicationContext(),OrderDetail.class).putExtra("orderId",s));
                }else{

                    Toast.makeText(getApplicationContext(),"Something went Wronw Please Try again",Toast.LENGTH_LONG).show();
                }

            }catch(Exception e){
                e.printStackTrace();
            }finally {
                // The shared dialog is closed whether the post succeeded, failed or threw.
                progressDialog.dismiss();
            }
        }
    }
}
