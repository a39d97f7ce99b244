/*
 * Asks the server to send password reset details to an email address and reports the outcome.
 * Nothing is sent until the send button is tapped. onClick refuses an empty entry, checks the
 * connection, then runs SendingEmail, whose worker thread posts the address and passes the reply
 * to validate. validate reduces the JSON reply to its result text. onPostExecute tells "success",
 * "failure" and anything else apart, each with its own toast.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends the entered email to the password reset page and tells the user whether it was accepted.
 */
public class ForgetPassword extends AppCompatActivity implements View.OnClickListener {

    ProgressDialog progressDialog;
    EditText email;
    Button sendBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initialize();
    }

    public void initialize() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // One dialog shared by every send; each SendingEmail shows and dismisses it.
        progressDialog = new ProgressDialog(this);
        email = (EditText) findViewById(R.id.forget_email);
        sendBtn = (Button) findViewById(R.id.btn_forget);
        sendBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_forget) {
            // Trimmed first, so an entry of only spaces is treated as empty; no address format
            // check is made here.
            String emailId = email.getText().toString().trim();
            if (TextUtils.isEmpty(emailId)) {
                Toast.makeText(getApplicationContext(), "Please enter your email", Toast.LENGTH_LONG).show();
            } else if (Configuration.isInternetConnection(ForgetPassword.this)) {
                // While the non-cancelable dialog covers the screen, the button cannot be tapped
                // again.
                new SendingEmail().execute(emailId);
            } else {
                Toast.makeText(getApplicationContext(), "No Internet Connection,Please try again", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Up arrow behaves like the back key; other items get default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Returns the "result" text of [{"result":"success"}], or "" when the reply cannot be read.
     */
    public String validate(String strValue) {
        JSONParser jsonP = new JSONParser();
        String status = "";
        try {
            // A null reply or non-JSON text throws here; the catch leaves status "", which
            // onPostExecute treats as an error.
            JSONArray jsonArrayObject = (JSONArray) jsonP.parse(strValue);
            // Only the first array element is read, reparsed from its text to get a JSONObject.
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            status = jsonObject.get("result").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    private class SendingEmail extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            String text = null;
            try {
                // If encoding or the request throws, text stays null and validate returns "".
                text = RestFullWS.serverRequest("email=" + encode(params[0]), Constant.WS_FOTGET_PASS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return validate(text);
        }

        @Override
        protected void onPostExecute(String status) {
            try {
                // Matching ignores case, so "SUCCESS" and "Failure" are accepted too.
                if (status.equalsIgnoreCase("success")) {
                    Toast.makeText(getApplicationContext(), "Password reset details have been sent to your email", Toast.LENGTH_LONG).show();
                } else if (status.equalsIgnoreCase("failure")) {
                    Toast.makeText(getApplicationContext(), "This email is not registered", Toast.LENGTH_LONG).show();
                } else {
                    // "" means the server could not be reached or its reply could not be read.
                    Toast.makeText(getApplicationContext(), "Something went wrong,Please try again", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // finally closes the dialog after every outcome, including an exception from a
                // toast.
                progressDialog.dismiss();
            }
        }
    }
}
