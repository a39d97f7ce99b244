/*
 * Shows a one-time-code entry screen that may request a code on open, runs an 18-second countdown
 * before offering a resend, and verifies the code as soon as four characters are typed. CallWs
 * sends code requests to SendingMobileOtpBL with the stored login id, the mobile number from the
 * intent and otpType. SendingUserId sends verification to OtpVeryFyBL with the login id, "one" and
 * the typed code. onCreate calls initialize first because the countdown and the text watcher both
 * use the views and values it reads. A confirmed code opens HomeScreen, and a rejected one shows a
 * recolored snackbar.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.OtpVeryFyBL;
import com.example.user.alatiffy.web_services.SendingMobileOtpBL;

public class OtpScreen extends AppCompatActivity implements View.OnClickListener {
    Intent intent;
    EditText otp;
    String pageType,mobileNumber;
    ProgressDialog progressDialog;
    TextView resendTimer,resendoTP,otpText;
    SendingMobileOtpBL sendingMobileOtpBL;
    String userId;
    /**
     * Tick length and total countdown length in milliseconds, which gives one tick per second for
     * 18 seconds.
     */
    int waitTimer=1000,wholeTimer=18000;
    /**
     * newOtp holds the latest four-character entry, and otpType is sent as the third argument of
     * every code request.
     */
    String newOtp,otpType="two";
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_screen);
        initialize();
        // Starts the first countdown when the screen is created; its onFinish swaps the countdown
        // text for the resend link.
        countDownTimer=new CountDownTimer(wholeTimer, waitTimer) {

            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 17400 ms left shows as 17.
                resendTimer.setText("Resend within: " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                resendoTP.setVisibility(View.VISIBLE);
                resendTimer.setVisibility(View.GONE);
            }
        }.start();
        otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Verification fires whenever the text reaches exactly four characters, so editing
                // the field back to four characters sends it again.
                if(s.length()==4){
                    newOtp=otp.getText().toString().trim();

                    try{

                    // The server checks the code; SendingUserId shows a wrong one.
                    new SendingUserId().execute(userId,"one",newOtp);

                    }catch (Exception e){
                        e.printStackTrace();
                    }finally {
                        progressDialog.dismiss();
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void initialize(){
        try{

            // The login id saved in shared preferences identifies the user to both web calls.
            userId=Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.SP_LOGIN_ID);
            intent=getIntent();
            progressDialog=new ProgressDialog(this);
            otp=(EditText)findViewById(R.id.otp);
            mobileNumber=intent.getStringExtra("userMobeil");
            pageType=intent.getStringExtra("type");

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            resendTimer=(TextView)findViewById(R.id.resend);
            resendoTP=(TextView)findViewById(R.id.resendOtp);
            otpText=(TextView)findViewById(R.id.otpText);
            otp=(EditText)findViewById(R.id.otp);
            resendoTP.setOnClickListener(this);
            // A code is requested on open only when the caller passes type "second"; otherwise
            // nothing is sent until resend is tapped.
            if(pageType.equalsIgnoreCase("second")){
               new CallWs().execute(userId,mobileNumber,otpType);
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.resendOtp:
                try{
                    // Hiding the link and restarting the countdown before the request stops
                    // further taps until another 18 seconds pass.
                    resendoTP.setVisibility(View.GONE);
                    startTimer();
                    new CallWs().execute(userId,mobileNumber,otpType);

                }catch(Exception e){
                    e.printStackTrace();
                }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests a new code in the background and uses the activity's shared progressDialog, set
     * non-cancelable, while it runs.
     */
    private class CallWs extends AsyncTask<String,String,String>{
        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }
        @Override
        protected String doInBackground(String... params) {
            String value=null;
            sendingMobileOtpBL=new SendingMobileOtpBL();
            // params carry the login id, the mobile number and otpType, in that order.
            value=sendingMobileOtpBL.sendingMobile(getApplicationContext(),params[0],params[1],params[2]);
            return value;
        }

        @Override
        protected void onPostExecute(String s) {

            try{

                System.out.println("in acitivy --"+s);
                // Only the exact replies "success" and "failure" produce feedback; any other reply
                // just closes the dialog.
                if(s.equals("success")){
                    Toast.makeText(getApplicationContext(),"Otp has been  send successfully",Toast.LENGTH_LONG).show();
                }else if(s.equals("failure")){
                    Snackbar snack = Snackbar.make(findViewById(R.id.login_root), getResources().getString(R.string.failure), Snackbar.LENGTH_LONG)
                            .setText(getResources().getString(R.string.failure))
                            .setActionTextColor(getResources().getColor(R.color.loginBg));
                    // Recolors the snackbar to white message text on the loginBg color.
                    ViewGroup group = (ViewGroup) snack.getView();
                    TextView tv = (TextView) group.findViewById(android.support.design.R.id.snackbar_text);
                    tv.setTextColor(Color.WHITE);
                    group.setBackgroundColor(getResources().getColor(R.color.loginBg));
                    snack.show();
                }
            }catch(Exception e){
                e.printStackTrace();
            }finally {
                progressDialog.dismiss();
            }
        }
    }
    /**
     * Restarts the 18-second countdown and shows its text again, since the previous onFinish hid
     * it; the new timer replaces the one held in countDownTimer.
     */
    void startTimer(){
        resendTimer.setVisibility(View.VISIBLE);
        countDownTimer=new CountDownTimer(wholeTimer,waitTimer){

            @Override
            public void onTick(long millisUntilFinished) {
                resendTimer.setText("Resend within: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                resendoTP.setVisibility(View.VISIBLE);
                resendTimer.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels the most recent countdown so its callbacks stop updating views of a destroyed
        // screen.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Verifies the typed code behind its own progress dialog, separate from the one CallWs uses.
     */
    private class SendingUserId extends AsyncTask<String,String,String> {
        ProgressDialog pd=new ProgressDialog(OtpScreen.this);
        @Override
        protected void onPreExecute() {

            pd.show();
            pd.setMessage("Loading...");
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            String value=null;
            OtpVeryFyBL otpVeryFyBL =new OtpVeryFyBL();
           value= otpVeryFyBL.verifyOtp(getApplicationContext(),params[0],params[1],params[2]);
            return value;
        }

        @Override
        protected void onPostExecute(String s) {
            try{
                System.out.println("inside the ssssssssss----"+s);
                if(s.equals("success")){
                    // This screen stays on the back stack because it is not finished here.
                    startActivity(new Intent(getApplicationContext(),HomeScreen.class));
                }else if(s.equals("failure")){
                    Snackbar snack = Snackbar.make(findViewById(R.id.login_root), getResources().getString(R.string.IncurrectOtp), Snackbar.LENGTH_LONG)
                            .setText(getResources().getString(R.string.IncurrectOtp))
                            .setActionTextColor(getResources().getColor(R.color.loginBg));
                    ViewGroup group = (ViewGroup) snack.getView();
                    TextView tv = (TextView) group.findViewById(android.support.design.R.id.snackbar_text);
                    tv.setTextColor(Color.WHITE);
                    group.setBackgroundColor(getResources().getColor(R.color.loginBg));
                    snack.show();
                }

            }catch(Exception e){
                e.printStackTrace();
            }finally {
                pd.dismiss();
            }
        }
    }
}
