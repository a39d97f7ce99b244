/*
 * Collects sign-up details, checks them, and sends them to the server through SignupBL on a
 * background task, then acts on the returned string. When no push registration id is stored, it
 * checks Google Play services and registers with GoogleCloudMessaging in the background, saving a
 * non-empty id to shared preferences. signuGcmId is shared between tasks: the registration task
 * writes it and the sign-up task copies it into the SignupRecordBean. Submission needs both a
 * passing validate and a checked terms button, and a success result opens OtpScreen for the
 * entered mobile number.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.alatiffy.bean.SignupRecordBean;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.SignupBL;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class SignupActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    TextView allreadyMember, name, email, mobile, pass, submitBnt, referralCode;
    /**
     * Field text captured by validate. onClick copies these into signupRecordBean, so validate
     * must run first.
     */
    String nameText, emaimText, mobileText, passText, signuGcmId, deviceId;
    /**
     * Request code passed to the Play services error dialog.
     */
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    GoogleCloudMessaging gcmObj;
    SignupRecordBean signupRecordBean;
    ProgressDialog progressDialog;
    RadioButton termAndCondition;
    /**
     * Set by onCheckedChanged; onClick refuses to submit while it is false.
     */
    boolean agreeBoolean = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        initialize();
    }

    public void initialize() {
        try {
            allreadyMember = (TextView) findViewById(R.id.newLink);
            name = (TextView) findViewById(R.id.input_name);
            email = (TextView) findViewById(R.id.input_email);
            mobile = (TextView) findViewById(R.id.mobleText);
            pass = (TextView) findViewById(R.id.input_password);
            submitBnt = (TextView) findViewById(R.id.btn_signup);
            referralCode = (TextView) findViewById(R.id.referrer_code);
            termAndCondition = (RadioButton) findViewById(R.id.readioButtonClick);
            // The device id goes into the bean once here and is sent with every sign-up attempt
            // from this screen.
            deviceId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            String styledText = "Already a member? <font color='#FF4081'>Login Here</font>";
            allreadyMember.setText(Html.fromHtml(styledText));
            submitBnt.setOnClickListener(this);
            allreadyMember.setOnClickListener(this);
            termAndCondition.setOnCheckedChangeListener(this);
            signupRecordBean = new SignupRecordBean();
            signupRecordBean.setDeviceId(deviceId);
            progressDialog = new ProgressDialog(this);
            // A null value means no id has been stored under this key, and only then is
            // registration attempted.
            signuGcmId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SHARED_PREFERENCE_SignupRegistrationID);
            System.out.println("getting the gcm id--->" + signuGcmId);
            if (signuGcmId == null) {
                if (checkPlayServices()) {
                    registerInBackground();
                }
            }
        } catch (Exception e) {
            // Any failure during setup is printed, and the screen stays open with whatever views
            // were already bound.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_signup:
                if (validate()) {
                    signupRecordBean.setUserName(nameText);
                    signupRecordBean.setUserEmail(emaimText);
                    signupRecordBean.setUserMobile(mobileText);
                    signupRecordBean.setUserPass(passText);
                    // The referral code is optional and is sent as typed, even when empty.
                    signupRecordBean.setReferralCode(referralCode.getText().toString());
                    System.out.println("gettin the record-->" + nameText + " " + mobileText + " " + emaimText);
                    // Field errors are shown first; the terms check only matters once every field
                    // passes.
                    if (agreeBoolean) {
                        new SendingSignupRecord().execute();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please select Terms and condition", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.newLink:
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                break;
        }
    }

    /**
     * Returns true only when Play services report SUCCESS. A recoverable error shows the system's
     * resolution dialog, and any other error finishes the activity. Both of these cases return
     * false, so registration is skipped.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            System.out.println("RETURN FALSE CONDITION");
            return false;
        }
        System.out.println("RETURN TRUE CONDITION");
        return true;
    }

    private void registerInBackground() {
        System.out.println("RETURN REGIHODSTRATION MET CONDITION");
        // Registration runs off the main thread. onPostExecute reads the signuGcmId field rather
        // than the returned message.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg;
                try {
                    // Creates the GoogleCloudMessaging instance on first use and reuses it after
                    // that.
                    if (gcmObj == null) {
                        gcmObj = GoogleCloudMessaging.getInstance(getApplicationContext());
                    }
                    signuGcmId = gcmObj.register("YOUR_GCM_SENDER_ID");
                    msg = "Registration ID :" + signuGcmId;
                    System.out.println("getting registration idddd--->" + signuGcmId);
                    if (TextUtils.isEmpty(signuGcmId)) {
                        Log.i("GCMDEBUG", "Second attempt for gcm registration id failed, please check the code for gcm registration.");
                    }
                } catch (IOException ex) {
                    // On IOException signuGcmId keeps its previous value, which is null here, so
                    // nothing is saved and the next launch tries again.
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                if (!TextUtils.isEmpty(signuGcmId)) {
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.SHARED_PREFERENCE_SignupRegistrationID, signuGcmId);
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Checks every field without stopping at the first failure, so each bad field gets its own
     * error at once, and valid ends false if any check fails.
     */
    public boolean validate() {
        boolean valid = true;
        nameText = name.getText().toString();
        emaimText = email.getText().toString();
        passText = pass.getText().toString();
        mobileText = mobile.getText().toString();
        if (emaimText.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(emaimText).matches()) {
            email.setError("enter a valid email address");
            valid = false;
        } else {
            email.setError(null);
        }
        // Only length is tested, from 4 to 10 characters inclusive, so "abc" fails and "abcd"
        // passes.
        if (passText.isEmpty() || passText.length() < 4 || passText.length() > 10) {
            pass.setError("between 4 and 10 alphanumeric characters");
            valid = false;
        } else {
            pass.setError(null);
        }
        if (nameText.isEmpty()) {
            name.setError("Please enter Name");
            valid = false;
        } else {
            name.setError(null);
        }
        System.out.println("gettinh the flag--->" + valid + "  " + mobileText.trim().length());
        // The trimmed length must be exactly 10. The characters themselves are not checked, and
        // the untrimmed text is what gets stored.
        if (mobileText.trim().length() != 10) {
            mobile.setError("Enter valid mobile number");
            valid = false;
        } else {
            mobile.setError(null);
        }
        System.out.println("gettinh the flag--->" + valid);
        return valid;
    }

    /**
     * Only a check on the terms button counts. Nothing sets agreeBoolean back to false, so once
     * checked it stays true.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.readioButtonClick:
                    System.out.println("button i clickedcd");
                    agreeBoolean = true;
            }
        }
    }

    /**
     * Submits signupRecordBean through SignupBL behind a non-cancelable dialog and handles the
     * result on the main thread.
     */
    private class SendingSignupRecord extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            SignupBL signupBL = new SignupBL();
            // Read here: tasks run one at a time, so a registration started earlier has ended.
            signupRecordBean.setSignupGcmId(signuGcmId);
            String msg = signupBL.signupEmail(getApplicationContext(), signupRecordBean);
            return msg;
        }

        /**
         * Handles the results "success", "exist" and "failure"; any other string shows nothing. A
         * null result throws inside the try and is printed, and the dialog is still dismissed by
         * finally.
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                System.out.println("in acitivy --" + result);
                if (result.equals("success")) {
                    Toast.makeText(getApplicationContext(), "Sign up Successful", Toast.LENGTH_LONG).show();
                    // Saves the mobile number for later screens and passes it to OtpScreen along
                    // with type "first".
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.USER_MOBILE_NUMBER, mobile.getText().toString());
                    startActivity(new Intent(getApplicationContext(), OtpScreen.class).putExtra("userMobeil", mobile.getText().toString()).putExtra("type", "first"));
                } else if (result.equals("exist")) {
                    // Existing-account case: shows a Snackbar on login_root, styled with white
                    // text over the loginBg color.
                    Snackbar snack = Snackbar.make(findViewById(R.id.login_root), getResources().getString(R.string.signup_fail_social), Snackbar.LENGTH_LONG).setText(getResources().getString(R.string.signup_fail_social)).setActionTextColor(getResources().getColor(R.color.loginBg));
                    ViewGroup group = (ViewGroup) snack.getView();
                    TextView messageTV = (TextView) group.findViewById(android.support.design.R.id.snackbar_text);
                    messageTV.setTextColor(Color.WHITE);
                    group.setBackgroundColor(getResources().getColor(R.color.loginBg));
                    snack.show();
                } else if (result.equals("failure")) {
                    Toast.makeText(getApplicationContext(), "Only two signup allowed from the Same device", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                progressDialog.dismiss();
            }

        }

    }
}
