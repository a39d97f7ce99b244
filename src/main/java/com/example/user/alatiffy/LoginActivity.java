/*
 * Handles sign-in. On start, when no messaging registration id is stored, it checks for Play
 * services and registers with Google Cloud Messaging in the background, saving the id. The login
 * button checks connectivity and empty fields, then GetsLogin calls UserLogin.loginEmail with the
 * email, password, type "mannual" and that id. The result string sends the user to HomeScreen or
 * the OTP screen, or shows a styled snackbar. Sign-up and forgot-password links open their own
 * screens, and the back key is swallowed.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.alatiffy.bean.LoginRecordBean;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.UserLogin;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener 
{
    private GoogleApiClient mGoogleApiClient;
    private static final int RC_SIGN_IN = 9001;
    private boolean mIntentInProgress;
    /**
     * Request code handed to the Play services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    TextView signupLing, loginBtn, forgotPass;
    private EditText input_email, input_password;
    ProgressDialog progressDialog;
    GoogleCloudMessaging gcmObj;
    /**
     * Filled from preferences, replaced by the registration task on success, and sent along with
     * each login.
     */
    String loginGcmId;
    LoginRecordBean loginRecordBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initialize();
    }


    public void initialize() {
        signupLing = (TextView) findViewById(R.id.link_signup);
        // The view is cast to Button, which is a TextView, so the TextView field can hold it.
        loginBtn = (Button) findViewById(R.id.btn_login);
        input_password = (EditText) findViewById(R.id.input_password);
        input_email = (EditText) findViewById(R.id.input_email);
        forgotPass = (TextView) findViewById(R.id.link_forgotPass);
        progressDialog = new ProgressDialog(LoginActivity.this);
        loginRecordBean = new LoginRecordBean();
        String styledText = "New User? <font color='#FF4081'>SIGN UP</font>";
        // Html.fromHtml colors only the "SIGN UP" part of the link text.
        signupLing.setText(Html.fromHtml(styledText));
        loginGcmId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SHARED_PREFERENCE_LoginRegistrationID);
        System.out.println("getting the gcm id--->" + loginGcmId);
        // Registration is attempted only when no id was stored and Play services pass the check.
        if (loginGcmId == null) {
            if (checkPlayServices()) {
                registerInBackground();
            }
        }
        signupLing.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        forgotPass.setOnClickListener(this);


    }

    /**
     * Returns true only when Play services report SUCCESS. A user-recoverable error shows the
     * library's fix dialog, and any other error finishes this activity; both cases return false.
     */
    private boolean checkPlayServices() {
        boolean available;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode))
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            else {
                finish();
            }
            available = false;
            System.out.println("RETURN FALSE CONDITION");
        } else {
            available = true;
            System.out.println("RETURN TRUE CONDITION");
        }
        return available;
    }

    private void registerInBackground() {
        System.out.println("RETURN REGIHODSTRATION MET CONDITION");
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    // The messaging instance is fetched once and reused on later runs.
                    if (gcmObj == null) {
                        gcmObj = GoogleCloudMessaging.getInstance(getApplicationContext());
                    }
                    // register blocks on the network, which is why it runs in doInBackground. If
                    // it throws IOException, loginGcmId keeps its previous value.
                    loginGcmId = gcmObj.register("YOUR_GCM_SENDER_ID");
                    msg = "Registration ID :" + loginGcmId;
                    System.out.println("getting registration idddd--->" + loginGcmId);
                    if (TextUtils.isEmpty(loginGcmId)) {
                        Log.i("GCMDEBUG", "Second attempt for gcm registration id failed, please check the code for gcm registration.");
                    }
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                // msg is only a log text; onPostExecute reads the loginGcmId field instead.
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                // Saved under the key read above, so the next launch does not register again.
                if (!TextUtils.isEmpty(loginGcmId)) {
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.SHARED_PREFERENCE_LoginRegistrationID, loginGcmId);
                }
            }
        }.execute(null, null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login: {
                String emailId = input_email.getText().toString();
                String password = input_password.getText().toString();
                // "mannual" is stored on the bean and also passed as the third task parameter.
                loginRecordBean.setUsreLoginType("mannual");
                String type = "mannual";
                // Connectivity is checked before the fields, so an offline user with empty fields
                // sees the no-internet toast, not the fill-all-fields one.
                if (Configuration.isInternetConnection(LoginActivity.this)) {
                    if (TextUtils.isEmpty(emailId) || TextUtils.isEmpty(password)) {
                        Toast.makeText(getApplicationContext(), "Please fill above all fields", Toast.LENGTH_LONG).show();
                    } else {
                        // GetsLogin reads loginGcmId when it runs: tasks run one at a time, so a
                        // registration started earlier has ended by then (the id is null if it failed).
                        new GetsLogin().execute(emailId, password, type);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection,please try again", Toast.LENGTH_LONG).show();

                }
            }
            break;
            case R.id.link_signup: {
                Intent intent = new Intent(getApplicationContext(), SignupActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.link_forgotPass: {
                Intent intent = new Intent(getApplicationContext(), ForgetPassword.class);
                startActivity(intent);
            }
            break;

        }
    }

    @Override
    public void onBackPressed() {
    }

    private class GetsLogin extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // The dialog stays up and cannot be cancelled until the finally block in
            // onPostExecute.
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            UserLogin userLoing = new UserLogin();
            // params are email, password and type, in the order onClick passes them.
            String result = userLoing.loginEmail(getApplicationContext(), params[0], params[1], params[2], loginGcmId);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                System.out.println("in acitivy --" + s);
                // "success" and "otp" match in any case, but "failure" must match exactly. Any
                // other string shows nothing beyond closing the dialog, and a null result throws
                // here into the catch.
                if (s.equalsIgnoreCase("success")) {
                    startActivity(new Intent(getApplicationContext(), HomeScreen.class));
                } else if (s.equalsIgnoreCase("otp")) {
                    Toast.makeText(getApplicationContext(), "As seems you did not verify your mobile number.Please verify it", Toast.LENGTH_LONG).show();
                    String mobileNumber = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.USER_MOBILE_NUMBER);
                    // The OTP screen gets the stored mobile number and type "second".
                    startActivity(new Intent(getApplicationContext(), OtpScreen.class).putExtra("userMobeil", mobileNumber).putExtra("type", "second"));
                } else if (s.equals("failure")) {
                    Snackbar snack = Snackbar.make(findViewById(R.id.login_root), getResources().getString(R.string.IncurrectEmailIdandPass), Snackbar.LENGTH_LONG)
                            .setText(getResources().getString(R.string.IncurrectEmailIdandPass))
                            .setActionTextColor(getResources().getColor(R.color.loginBg));
                    ViewGroup contentLay = (ViewGroup) snack.getView();
                    // The snackbar's own text view is looked up by the design library's id so its
                    // text can be set to white.
                    TextView txtv = (TextView) contentLay.findViewById(android.support.design.R.id.snackbar_text);
                    txtv.setTextColor(Color.WHITE);
                    contentLay.setBackgroundColor(getResources().getColor(R.color.loginBg));
                    snack.show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // finally dismisses the dialog on every path, including an exception.
                progressDialog.dismiss();
            }
        }
    }
}
