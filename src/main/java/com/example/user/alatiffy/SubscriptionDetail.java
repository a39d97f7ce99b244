/*
 * Prices the order chosen on SubscriptionActivity and shows its breakdown. initilaize multiplies
 * the "exCount" and "deCount" extras by the two sale prices held in shared preferences, picks a
 * discount tier from the total count and fills the subtotal, discount and grand total views. The
 * subscribe button, wired only at the end of that method, sends the totals and counts on to
 * SubscriptionPaymentScreen.
 */
package com.example.user.alatiffy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

public class SubscriptionDetail extends AppCompatActivity implements View.OnClickListener {
    TextView ExecutiveNumber,DeluxeNumber,executiveWithoudDiscount,deluxeBeforeDiscount,discountText,subTotal,discountAmount,GrandTotal;
    LinearLayout subscribeBtn;
    Intent intent;
    String finalExecutiveNumber,finalDeluxeNumber,orderSummary;
    /**
     * All money values are whole ints; the totals are set in initilaize and read again by onClick.
     */
    int finalExecutiveValue,finalDeluxeValue,executeSailPrice,deluxeSailPrice,sumOfexecutiveAndDeluxe,discountPercentExecute,discroutPriceExecute,finalValueAfterDisscountExecutive,totalSelectedItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_detail);
        initilaize();
    }

    public void initilaize(){
        // Any failure, such as a missing extra or a non-numeric price, is caught and logged,
        // leaving later views unset and the subscribe button without a listener.
        try {
            intent=getIntent();
            Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar ab=getSupportActionBar();
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ExecutiveNumber=(TextView)findViewById(R.id.numberOfExecutive);
            DeluxeNumber=(TextView)findViewById(R.id.numberOfdeluxe);
            executiveWithoudDiscount=(TextView)findViewById(R.id.ececutivewholeprice);
            deluxeBeforeDiscount=(TextView)findViewById(R.id.deluxeTotalprice);
            discountText=(TextView)findViewById(R.id.discountText);
            subTotal=(TextView)findViewById(R.id.totalPrice);
            discountAmount=(TextView)findViewById(R.id.deliverTypePrice);
            GrandTotal=(TextView)findViewById(R.id.grandTotal);
            subscribeBtn=(LinearLayout)findViewById(R.id.subscribesBtn);
            finalExecutiveNumber=intent.getStringExtra("exCount");
            finalDeluxeNumber=intent.getStringExtra("deCount");
             executeSailPrice= Integer.valueOf(Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.executiveSailPrice));
             deluxeSailPrice=Integer.valueOf(Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.deluxeSailPrice));
             // Example: 20 executive at a sale price of 50 gives 1000, and 10 deluxe at 80 gives
             // 800.
             finalExecutiveValue= Integer.valueOf(finalExecutiveNumber)*executeSailPrice;
             finalDeluxeValue= Integer.valueOf(finalDeluxeNumber)*deluxeSailPrice;
            System.out.println("getting the count ---->"+finalExecutiveNumber+"  kkkk--->"+finalDeluxeNumber+"mmm->"+finalExecutiveValue);
            ExecutiveNumber.setText(finalExecutiveNumber);
            DeluxeNumber.setText(finalDeluxeNumber);
            // Re-reads the counts from the views just set, so it equals the two extras summed.
            totalSelectedItem=Integer.valueOf(ExecutiveNumber.getText().toString())+Integer.valueOf(DeluxeNumber.getText().toString());
            // The three tests cover disjoint ranges, so exactly one sets the percent: up to 24
            // items 5%, 25 to 49 10%, 50 or more 15%; totals under 11 also get 5%.
            if (totalSelectedItem==11||totalSelectedItem<=24){
                String styledText1 = "<font color='#e60000'>(5%)</font>";
                discountText.setText(Html.fromHtml("Discount"+styledText1));
                discountPercentExecute=5;
            }if (totalSelectedItem==25||totalSelectedItem<=49 && totalSelectedItem>24){
                String styledText1 = "<font color='#e60000'>(10%)</font>";
                discountText.setText(Html.fromHtml("Discount"+styledText1));
                discountPercentExecute=10;
            }if (totalSelectedItem==50||totalSelectedItem>=50 && totalSelectedItem>49) {
                String styledText1 = "<font color='#e60000'>(15%)</font>";
                discountText.setText(Html.fromHtml("Discount" + styledText1));
                discountPercentExecute = 15;
            }
            sumOfexecutiveAndDeluxe=finalExecutiveValue+finalDeluxeValue;
            // Integer division truncates: the example's 1800 at 10% gives 180 off and 1620 to pay,
            // while 1234 at 5% gives 61, not 61.7.
            discroutPriceExecute=(sumOfexecutiveAndDeluxe*discountPercentExecute)/100;
            finalValueAfterDisscountExecutive=sumOfexecutiveAndDeluxe-discroutPriceExecute;
            discountAmount.setText("Rs."+String.valueOf(discroutPriceExecute));
            executiveWithoudDiscount.setText(String.valueOf(finalExecutiveValue));
            deluxeBeforeDiscount.setText(String.valueOf(finalDeluxeValue));
            subTotal.setText("Rs."+sumOfexecutiveAndDeluxe);
            GrandTotal.setText("Rs."+String.valueOf(finalValueAfterDisscountExecutive));
            // Built as count:Executive:value,count:Deluxevalue from the displayed texts.
            orderSummary=ExecutiveNumber.getText().toString()+":Executive:"+executiveWithoudDiscount.getText().toString()+","+DeluxeNumber.getText().toString()+":Deluxe"+deluxeBeforeDiscount.getText().toString();
            subscribeBtn.setOnClickListener(this);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.subscribesBtn:
                // executiveNumber is put as the TextView's CharSequence, the other three extras as
                // Strings; totalAmount is the discounted total and subtotal the pre-discount sum.
                startActivity(new Intent(getApplicationContext(),SubscriptionPaymentScreen.class).putExtra("totalAmount",String.valueOf(finalValueAfterDisscountExecutive)).putExtra("executiveNumber",ExecutiveNumber.getText()).putExtra("deluxeNumber",DeluxeNumber.getText().toString()).putExtra("subtotal",String.valueOf(sumOfexecutiveAndDeluxe)));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar's up arrow returns through onBackPressed; other items fall through to the
        // default handler.
        if (item.getItemId()==android.R.id.home)
        {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;

    }
}
