/*
 * Builds the toolbar and reads the saved login id in initialize, then, when a network is up, runs
 * GettingReferralCode. That task posts the id off the main thread, parses the reply through
 * validate and hands the code over through ReferralCodeBean. onPostExecute puts the code into the
 * code field and the TextView, and the share button reads that field, so sharing works only after
 * a successful fetch. Without a network only a toast is shown and nothing is retried.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.bean.ReferralCodeBean;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shows the user's referral code from the server and shares it through any app that takes text.
 */
public class RefferAndEarn extends AppCompatActivity implements View.OnClickListener {

    ProgressDialog progressDialog;
    TextView referralCode;
    Button shareBtn;
    String userId, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reffer_and_earn);
        // initialize must run first: it sets userId and progressDialog, and the task started below
        // uses both.
        initialize();

        if (Configuration.isInternetConnection(RefferAndEarn.this)) {
            // doInBackground runs on a worker thread; onPreExecute and onPostExecute run on the
            // main thread.
            new GettingReferralCode().execute(userId);
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection,Please try again", Toast.LENGTH_LONG).show();
        }
    }

    public void initialize() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(this);
        userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SP_LOGIN_ID);
        referralCode = (TextView) findViewById(R.id.referral_code);
        shareBtn = (Button) findViewById(R.id.btn_share);
        shareBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_share) {
            // code is set only by this screen's own successful fetch, never from an earlier user.
            if (code == null) {
                Toast.makeText(getApplicationContext(), "Referral code not available,Please try again", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Sign up on Alatiffy with my referral code " + code);
                // createChooser shows the app picker every time, even when the user has set a
                // default app for sharing text.
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The toolbar's up arrow arrives as android.R.id.home and acts like the back key; other
        // items go to the superclass, and its return value is passed on.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        // String.valueOf turns a null login id into the text "null" instead of throwing, and UTF-8
        // percent-encoding keeps any & or = inside the value from splitting the form.
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Returns the "result" text of [{"result":"success","referral_code":"..."}], or "" when the
     * reply cannot be read; on "success" the code goes to ReferralCodeBean.
     */
    public String validate(String strValue) {
        JSONParser jsonP = new JSONParser();
        String status = "";
        try {
            JSONArray jsonArrayObject = (JSONArray) jsonP.parse(strValue);
            // The first array element is turned back into text and parsed again to get a
            // JSONObject; an empty array throws here, and the catch returns "".
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            status = jsonObject.get("result").toString();
            if (status.equalsIgnoreCase("success")) {
                // A success reply without referral_code throws here, and the catch resets status
                // to "", so "success" is returned only after the bean has been updated.
                ReferralCodeBean.setReferralCode(jsonObject.get("referral_code").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = "";
        }
        return status;
    }

    /**
     * A non-static inner class, so it reads and writes the activity's fields code, referralCode
     * and progressDialog.
     */
    private class GettingReferralCode extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            // Not cancelable, so the back key cannot dismiss the dialog while the request runs.
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            String text = null;
            try {
                text = RestFullWS.serverRequest("user_id=" + encode(params[0]), Constant.WS_SHARE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return validate(text);
        }

        @Override
        protected void onPostExecute(String status) {
            try {
                // status is never null here, because validate returns "" at worst.
                if (status.equalsIgnoreCase("success")) {
                    code = ReferralCodeBean.getReferralCode();
                    referralCode.setText(code);
                } else {
                    Toast.makeText(getApplicationContext(), "Referral code not available,Please try again", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // In finally, so the dialog is dismissed even when setText throws.
                progressDialog.dismiss();
            }
        }
    }
}
