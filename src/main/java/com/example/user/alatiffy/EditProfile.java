/*
 * Loads the user's profile into editable name and email fields and a read-only mobile field, then
 * posts changes back. initialize reads the stored login id first, and onCreate runs GettingProfile
 * with it. On its worker thread, validate with readProfile set copies user_name, user_email and
 * user_mobile into fields that onPostExecute puts on screen. The save button checks the inputs and
 * runs UpdatingProfile, which posts the id, name and email. On "success" it stores the new values
 * and returns to HomeScreen. Both tasks share one progress dialog and the same validate.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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
 * Shows the user's name, email and mobile from the server and saves a changed name and email; a
 * successful save also updates the stored name and email the drawer headers show.
 */
public class EditProfile extends AppCompatActivity implements View.OnClickListener {

    ProgressDialog progressDialog;
    /**
     * Editable fields filled from the server's reply; their trimmed text is what gets saved.
     */
    EditText name, email;
    TextView mobile;
    Button saveBtn;
    /**
     * userName, userEmail and userMobile are written by validate on the worker thread and read in
     * GettingProfile's onPostExecute.
     */
    String userId, userName, userEmail, userMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        initialize();

        if (Configuration.isInternetConnection(EditProfile.this)) {
            new GettingProfile().execute(userId);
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
        name = (EditText) findViewById(R.id.profile_name);
        email = (EditText) findViewById(R.id.profile_email);
        mobile = (TextView) findViewById(R.id.profile_mobile);
        saveBtn = (Button) findViewById(R.id.btn_save_profile);
        saveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save_profile) {
            // Trimming means a name made only of spaces counts as empty and is refused.
            String nameText = name.getText().toString().trim();
            String emailText = email.getText().toString().trim();
            if (nameText.isEmpty()) {
                name.setError("enter your name");
            } else if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
                email.setError("enter a valid email address");
            } else if (Configuration.isInternetConnection(EditProfile.this)) {
                // Argument order matters: doInBackground reads params[0] as id, [1] as name and
                // [2] as email.
                new UpdatingProfile().execute(userId, nameText, emailText);
            } else {
                Toast.makeText(getApplicationContext(), "No Internet Connection,Please try again", Toast.LENGTH_LONG).show();
            }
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

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Returns the "result" text of the reply's first object, or "" when the reply cannot be read;
     * with readProfile, a "success" reply's user_name, user_email and user_mobile are kept too.
     */
    public String validate(String strValue, boolean readProfile) {
        JSONParser jsonP = new JSONParser();
        String status = "";
        try {
            // A null reply (the request threw) or non-JSON text throws here and leaves status as
            // "".
            JSONArray jsonArrayObject = (JSONArray) jsonP.parse(strValue);
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            status = jsonObject.get("result").toString();
            // The update reply is read only for its result, so readProfile is false there and the
            // loaded profile fields are left alone.
            if (readProfile && status.equalsIgnoreCase("success")) {
                userName = jsonObject.get("user_name").toString();
                userEmail = jsonObject.get("user_email").toString();
                userMobile = jsonObject.get("user_mobile").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    private class GettingProfile extends AsyncTask<String, String, String> {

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
                // Only user_id is sent; the reply carries the profile for that id.
                text = RestFullWS.serverRequest("user_id=" + encode(params[0]), Constant.WS_GET_PROFILE_INFO);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // validate runs on the worker thread, so the profile fields are set before
            // onPostExecute reads them.
            return validate(text, true);
        }

        @Override
        protected void onPostExecute(String status) {
            try {
                if (status.equalsIgnoreCase("success")) {
                    // Filled only on success; otherwise the fields keep what the layout gave them.
                    name.setText(userName);
                    email.setText(userEmail);
                    mobile.setText(userMobile);
                } else {
                    Toast.makeText(getApplicationContext(), "Profile not available,Please try again", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                progressDialog.dismiss();
            }
        }
    }

    private class UpdatingProfile extends AsyncTask<String, String, String> {
        /**
         * Copied from params in doInBackground so onPostExecute can store exactly what was sent.
         */
        String newName, newEmail;

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Saving...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            newName = params[1];
            newEmail = params[2];
            String text = null;
            try {
                // Form-encoded body, e.g. user_id=7&user_name=Ann+Lee&user_email=a%40b.co.
                String URL = "user_id=" + encode(params[0]) + "&user_name=" + encode(newName) + "&user_email=" + encode(newEmail);
                text = RestFullWS.serverRequest(URL, Constant.UPDATE_PROFILE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // readProfile false: only the result text matters for an update.
            return validate(text, false);
        }

        @Override
        protected void onPostExecute(String status) {
            try {
                if (status.equalsIgnoreCase("success")) {
                    // The drawer headers of HomeScreen and SubscriptionHomeScreen read these keys.
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.USER_NAME, newName);
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.USER_EMAIL, newEmail);
                    Toast.makeText(getApplicationContext(), "Profile updated", Toast.LENGTH_LONG).show();
                    // Home is made anew so its drawer header reads the new name and email.
                    startActivity(new Intent(getApplicationContext(), HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    // finish() also closes this screen when HomeScreen was not beneath it, a case
                    // CLEAR_TOP alone would not cover.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Profile not updated,Please try again", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Dismissed even on the success path, where finish() has already been called.
                progressDialog.dismiss();
            }
        }
    }
}
