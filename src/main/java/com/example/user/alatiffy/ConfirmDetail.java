/*
 * Shows the logged-in user's details and the chosen thali package with its price, collects a
 * delivery address, and submits the subscription order. initialize reads the package bean and the
 * two thali counts from the launching intent, fills the text views, and computes the total at 80
 * per executive and 130 per deluxe thali. The confirm button is wired only if setup finishes
 * without an exception. It copies the address and the stored login id into the same bean and runs
 * GettingSubscription, which sends the bean off the main thread. On "success" the next screen
 * opens with the bean's subscription id.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.alatiffy.bean.GetSubscriptionPackegeDetailBean;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.OrderBySubscriptionBL;

public class ConfirmDetail extends AppCompatActivity implements View.OnClickListener {

    TextView userName,userEmail,userMobile,userAddress,packageName,totalAmount;
    EditText deliveryAddress;
    Button confirmOrder;
    /**
     * Both counts arrive as strings: either a decimal number or a "No ... Thali Available"
     * sentinel that is treated as zero.
     */
    String numberOfExecutiveThali,numberOfDeluxeThali,userId;
    ProgressDialog progressDialog;
    Intent intent;
    /**
     * This bean is filled by the caller, shown in initialize, and then changed in onClick before
     * GettingSubscription sends it.
     */
    GetSubscriptionPackegeDetailBean getSubscriptionPackegeDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_detail);
        initialize();
    }
    public void initialize(){
        try {

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The login id is read now but copied into the bean only at confirm time.
            userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SP_LOGIN_ID);
            progressDialog = new ProgressDialog(this);

            userName = (TextView)findViewById(R.id.detail_name);
            userEmail = (TextView)findViewById(R.id.detail_email);
            userMobile = (TextView)findViewById(R.id.detail_phone);
            userAddress = (TextView)findViewById(R.id.detail_address);
            packageName = (TextView)findViewById(R.id.detail_package);
            totalAmount = (TextView)findViewById(R.id.detail_amount);
            deliveryAddress = (EditText)findViewById(R.id.delivery_address);
            confirmOrder = (Button)findViewById(R.id.done_btn);

            intent = getIntent();
            numberOfExecutiveThali = intent.getStringExtra("executiveNumber");
            numberOfDeluxeThali = intent.getStringExtra("deluxeThaliNumber");
            // A missing "obj" extra leaves the bean null; the first getter below then throws, and
            // the catch ends setup before the button listener is set.
            getSubscriptionPackegeDetailBean = (GetSubscriptionPackegeDetailBean)intent.getSerializableExtra("obj");

            userName.setText(getSubscriptionPackegeDetailBean.getUserName());
            userEmail.setText(getSubscriptionPackegeDetailBean.getUserEmail());
            userAddress.setText(getSubscriptionPackegeDetailBean.getUserAddress());
            userMobile.setText(getSubscriptionPackegeDetailBean.getUserMobile());
            System.out.println("getting deluxde and executie thatli-->"+numberOfExecutiveThali+" deluxe thali--->"+numberOfDeluxeThali);

            // With the executive sentinel, the price counts deluxe thalis only; for example, "3"
            // deluxe gives 3*130 = 390.
            if(numberOfExecutiveThali.equalsIgnoreCase("No Executive Thali Available")){
                packageName.setText("0 ExecutiveThali,"+numberOfDeluxeThali+" DeluxeThali");
                totalAmount.setText(String.valueOf((Integer.valueOf(numberOfDeluxeThali)*130)));
            }

            // If both sentinels are present, the block above has already thrown on the deluxe count;
            // a non-numeric count throws and ends setup in the catch.
            if(numberOfDeluxeThali.equalsIgnoreCase("No Deluxe Thali Available")){
                // With the deluxe sentinel, the price counts executive thalis only; for example,
                // "2" executive gives 2*80 = 160.
                packageName.setText(numberOfExecutiveThali+" ExecutiveThali,0 DeluxeThali");
                totalAmount.setText(String.valueOf((Integer.valueOf(numberOfExecutiveThali)*80)));
            }

            // When both values are counts, both are priced; for example, 2 executive and 1 deluxe
            // give 2*80 + 1*130 = 290.
            if(!numberOfExecutiveThali.equalsIgnoreCase("No Executive Thali Available") && !numberOfDeluxeThali.equalsIgnoreCase("No Deluxe Thali Available")) {
                packageName.setText(numberOfExecutiveThali + " ExecutiveThali," + numberOfDeluxeThali + " DeluxeThali");
                totalAmount.setText(String.valueOf((Integer.valueOf(numberOfExecutiveThali) * 80)+(Integer.valueOf(numberOfDeluxeThali)*130)));

            }

            // Reached only when nothing above threw; otherwise tapping the button does nothing.
            confirmOrder.setOnClickListener(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.done_btn:

                // Only an empty field is rejected; text made only of spaces passes this check.
                if(TextUtils.isEmpty(deliveryAddress.getText().toString())){
                    Toast.makeText(getApplicationContext(),"Please enter the Delivery Locaition",Toast.LENGTH_LONG).show();
                }else{

                    // The shared bean is changed in place before the background task reads it in
                    // doInBackground.
                    getSubscriptionPackegeDetailBean.setDeliveryLocaiton(deliveryAddress.getText().toString());
                    getSubscriptionPackegeDetailBean.setUserId(userId);
                    new GettingSubscription().execute();


                }

                break;

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private class GettingSubscription extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            OrderBySubscriptionBL orderBySubscriptionBL = new OrderBySubscriptionBL();
            // Runs off the main thread and sends the shared bean as it stood after onClick set the
            // address and user id.
            String result = orderBySubscriptionBL.sendData(getSubscriptionPackegeDetailBean);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            try{
                // Any other result shows no message and only closes the dialog; a null result
                // throws here and is caught below.
                if(result.equalsIgnoreCase("success")){

                    Toast.makeText(getApplicationContext(),"Your Order has been succesfully Submitted",Toast.LENGTH_LONG).show();
                    // This activity is not finished, so it stays in the back stack beneath the new
                    // screen.
                    startActivity(new Intent(getApplicationContext(),SubscriptionHomeScreen.class).putExtra("sub_id",getSubscriptionPackegeDetailBean.getSubscriptionId()));
                }

            }catch(Exception e){
                e.printStackTrace();
            }finally {
                progressDialog.dismiss();
            }
        }
    }
}
