/*
 * Shows the terms and conditions screen: after setting up the toolbar and views, it checks
 * connectivity and then either starts a background fetch or shows a toast. The fetch runs
 * GettingTermConditionBL off the main thread behind a non-cancelable progress dialog. Back on the
 * main thread it puts ReferralCodeBean's terms text into the view when the result is "success".
 * The dialog and text view are fields set by initialize, so initialize must run before the task
 * starts.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.alatiffy.bean.ReferralCodeBean;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.web_services.GettingTermConditionBL;

public class TermAndCondition extends AppCompatActivity {
ProgressDialog progressDialog;
    TextView term_and_condition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_and_condition);
        initialize();
        // Without a connection no task starts, so the dialog is never shown and the text view
        // keeps its layout content.
        if (Configuration.isInternetConnection(this)) {
            new GettingTermCondition().execute();
        } else {
            Toast.makeText(getApplicationContext(),"No Interner connection please try again",Toast.LENGTH_LONG).show();
        }
    }

    public void initialize(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        term_and_condition=(TextView) findViewById(R.id.termview);
progressDialog=new ProgressDialog(this);
    }

    @Override
    public  boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean retValue= false;
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            retValue= true;
        } else {
            retValue = super.onOptionsItemSelected(menuItem);
        }
        return retValue;
    }


    private class GettingTermCondition extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        protected String doInBackground(String... params) {
            GettingTermConditionBL gettingTermConditionBL=new GettingTermConditionBL();
         String finalresult= gettingTermConditionBL.getData();
            return finalresult;
        }

        /**
         * A null result throws on equalsIgnoreCase; the catch logs it and the finally block still
         * dismisses the dialog, so the screen does not stay blocked.
         */
        protected void onPostExecute(String result) {
            try {
                if(result.equalsIgnoreCase("success")){
                    term_and_condition.setText(ReferralCodeBean.getTermcondition());
                }else{
                    Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_LONG).show();

                }

            }catch (Exception ex){
            ex.printStackTrace();
        }finally {
                progressDialog.dismiss();
            }
        }
    }
}
