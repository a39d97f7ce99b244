/*
 * Lets the user choose quantities for two subscription products and go on to checkout. On create
 * it fetches prices in the background with GettingPrice when a connection exists, and shows them
 * once the fetch reports success. Each counter's value lives only in its TextView, so onClick
 * parses both texts on every click, changes the one tied to the tapped button and writes it back.
 * Checkout hands the two displayed counts to SubscriptionDetail as the extras "exCount" and
 * "deCount".
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.GetSubscriptionPriceBL;

public class SubscriptionActivity extends AppCompatActivity  implements View.OnClickListener{
    ProgressDialog progressDialog;
    TextView countFirst, countSecond, executiveRetailPrice,executiveSailPrice,deluxeRetailPrice,deluxeSailPrice,checkOut;
    ImageView addFirst, addSecond, minusFirst, minusSecond;
    /**
     * strCount and strCountSecond hold the counter texts as read at the start of the latest click;
     * checkout sends them on.
     */
    String stringVal,strngValSecond,strCount,strCountSecond;
    /**
     * firstAddFlag and secondaddFlag start true so the first tap on a counter adds 10 before that
     * tap's own change.
     */
    boolean firstConfitionFlag=false,secondConditionFla=false,firstAddFlag=true,secondaddFlag=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        initialize();
        // Without a connection the price fields keep whatever text the layout gives them.
        if (Configuration.isInternetConnection(this)){
            new GettingPrice().execute();
        }else{
            Toast.makeText(getApplicationContext(),"No Internet Connection Please try again",Toast.LENGTH_LONG).show();
        }

    }

    public void initialize() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        checkOut=(TextView)findViewById(R.id.checkout);
        setSupportActionBar(toolbar);
        ActionBar ab=getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        executiveRetailPrice = (TextView) findViewById(R.id.exeretailPrice);
        executiveSailPrice = (TextView) findViewById(R.id.exesailPrice);
        deluxeRetailPrice = (TextView) findViewById(R.id.deluxeRetailPrice);
        deluxeSailPrice = (TextView) findViewById(R.id.deluxeSailPrice);
        addFirst = (ImageView) findViewById(R.id.plusFirst);
        addSecond=(ImageView)findViewById(R.id.addSecond);
        minusFirst=(ImageView)findViewById(R.id.minusFirst);
        minusSecond=(ImageView)findViewById(R.id.minusSecond);
        countFirst=(TextView) findViewById(R.id.firstCount);
        countSecond=(TextView) findViewById(R.id.secondCount);
        addFirst.setOnClickListener(this);
        addSecond.setOnClickListener(this);
        minusFirst.setOnClickListener(this);
        minusSecond.setOnClickListener(this);
        checkOut.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        // Every click applies the +10 check to both counters, so tapping one counter's button also
        // clears the other's flag; the ==0 test still gives the 10 later to a counter that shows
        // 0. Both texts must parse as integers or Integer.valueOf throws.
        int intCount;
        strCount=countFirst.getText().toString();
        intCount=Integer.valueOf(strCount);
        // intCount is a per-click value; the +10 is applied on a click while firstAddFlag is set or
        // the counter shows 0, so the displayed value, not this local, is what persists.
        if (firstAddFlag||intCount==0)
        {
            intCount=intCount+10;
            firstAddFlag=false;
        }
        strCountSecond=countSecond.getText().toString();
        int intCountsecond=Integer.valueOf(strCountSecond);
        if (secondaddFlag||intCountsecond==0){
            intCountsecond=intCountsecond+10;
            secondaddFlag=false;
        }
        int sumValue;
        int sumValuesecond;
        switch (v.getId())
        {
            case R.id.plusFirst:
                // Example: first counter showing 0, plus tap gives 0 + 10 + 1 = 11, the lowest
                // nonzero count.
                intCount=intCount+1;
               stringVal=Integer.toString(intCount);
                countFirst.setText(stringVal);
                System.out.println("getting int countplus->"+intCount);
                // Sums the displayed texts after the update, so a toast fires only when a plus tap
                // lands exactly on 11, 25 or 50; minus taps never show one.
                sumValue=Integer.valueOf(countFirst.getText().toString())+Integer.valueOf(countSecond.getText().toString());
                if(sumValue==11){
                    Toast.makeText(getApplicationContext(),"You will get 5% Discount from 11-24 tiffy",Toast.LENGTH_LONG).show();
                }
                if (sumValue==25){
                    Toast.makeText(getApplicationContext(),"You will get 10% Discount from 25-49 tiffy",Toast.LENGTH_LONG).show();

                }

                if (sumValue==50)
                {
                    Toast.makeText(getApplicationContext(),"You will get 15% Discount from 50 to above tiffy",Toast.LENGTH_LONG).show();

                }
                break;
            case R.id.minusFirst:
                System.out.println("getting int count-mmmminus-->"+intCount);
                // The minimum shown count is 11; a minus at 11 or below resets the counter to 0
                // rather than going under 11.
                if (intCount>=12) {
                    intCount = intCount - 1;
                    stringVal = Integer.toString(intCount);
                    countFirst.setText(stringVal);
                }else{
                    Toast.makeText(getApplicationContext(),"cant decrease ",Toast.LENGTH_SHORT).show();
                    countFirst.setText("0");
                    // A tap while the counter shows 0 arrives here with intCount at 10 (0 + 10
                    // from the check above), so the flag is set back; at 11 the flag stays false,
                    // but the shown 0 still triggers the +10 on the next tap.
                    if (intCount==10) {
                        firstAddFlag = true;
                    }
                }
                break;
            case R.id.addSecond:
                // Mirrors the first counter: from 0 a tap shows 11, and the discount toasts use
                // the new sum of both counters.
                System.out.println("getting inside the seocn plus value-->"+intCountsecond);
                intCountsecond=intCountsecond+1;
                strngValSecond=Integer.toString(intCountsecond);
                countSecond.setText(strngValSecond);
                sumValuesecond=Integer.valueOf(countFirst.getText().toString())+Integer.valueOf(countSecond.getText().toString());
                if(sumValuesecond==11){
                    Toast.makeText(getApplicationContext(),"You will get 5% Discount from 11-24 tiffy",Toast.LENGTH_LONG).show();
                }
                if (sumValuesecond==25){
                    Toast.makeText(getApplicationContext(),"You will get 10% Discount from 25-49 tiffy",Toast.LENGTH_LONG).show();

                }

                if (sumValuesecond==50)
                {
                    Toast.makeText(getApplicationContext(),"You will get 15% Discount from 50 to above tiffy",Toast.LENGTH_LONG).show();

                }
                break;
            case R.id.minusSecond:
                // Same floor as minusFirst: a count of 11 or less resets the second counter to 0.
                if (intCountsecond>=12) {
                    intCountsecond=intCountsecond-1;
                    strngValSecond=Integer.toString(intCountsecond);
                    countSecond.setText(strngValSecond);
                }else {
                    Toast.makeText(getApplicationContext(),"cant decrease ",Toast.LENGTH_SHORT).show();
                    countSecond.setText("0");
                    if (intCountsecond==10){
                        System.out.println("getting inside the seocn minus value-->"+intCountsecond);
                        secondaddFlag=true;
                    }
                }
                break;
            case R.id.checkout:
                // The same views are looked up again; the total comes from what they currently
                // display.
                countFirst=(TextView) findViewById(R.id.firstCount);
                countSecond=(TextView)findViewById(R.id.secondCount);
                int totalValue=Integer.valueOf(countFirst.getText().toString())+Integer.valueOf(countSecond.getText().toString());
                // strCount and strCountSecond were read at the top of this click, so they equal
                // the displayed counts, e.g. "11" and "0".
                if (totalValue>0){
                    startActivity(new Intent(getApplicationContext(),SubscriptionDetail.class).putExtra("exCount",strCount).putExtra("deCount",strCountSecond));
                } else{
                    Toast.makeText(getApplicationContext(),"Please select Product First",Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar's up arrow acts as the back button; other items go to the default handling.
        if (item.getItemId()==android.R.id.home)
        {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;

    }

    /**
     * Runs GetSubscriptionPriceBL.getPrice off the UI thread behind a non-cancelable progress
     * dialog; the prices shown are read back from shared preferences, not from the returned
     * string.
     */
    private class GettingPrice extends AsyncTask<String,String,String>{
        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            GetSubscriptionPriceBL getSubscriptionPriceBL=new GetSubscriptionPriceBL();
            String result=getSubscriptionPriceBL.getPrice(SubscriptionActivity.this.getApplicationContext());
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // Only the result "success" updates the views; a null result throws here, the
                // catch logs it, and the finally still dismisses the dialog.
                if (s.equalsIgnoreCase("success")){
                   String exeRetail = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.executiveRetailPrice);
                   String exeSail = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.executiveSailPrice);
                    String deluxeRetail = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.deluxeRetailPrice);
                    String deluxeSail = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.deluxeSailPrice);
                    // Retail prices get an "Rs:" prefix, sale prices are shown as stored.
                    executiveRetailPrice.setText("Rs:"+exeRetail);
                    executiveSailPrice.setText(exeSail);
                    deluxeRetailPrice.setText("Rs:"+deluxeRetail);
                    deluxeSailPrice.setText(deluxeSail);

                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                progressDialog.dismiss();
            }
        }
    }
}
