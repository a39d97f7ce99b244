/*
 * Fetches the signed-in user's subscriptions and lists them; tapping a row opens that
 * subscription's home screen. initialize must run first: it reads the stored login id into userId
 * and prepares the list, and onCreate then hands the id to GettingSubscriptionId. That task posts
 * user_id to the subscription service on its worker thread. validate parses the JSON reply, fills
 * the shared Constant.MY_SUB* arrays and returns the result text. onPostExecute attaches an
 * adapter only on "success". The Constant arrays are the state shared by validate, the adapter and
 * the click handler.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.adapter.AdapterForAllSubscriptionId;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Lists the signed-in user's subscriptions; a tapped row opens SubscriptionHomeScreen for that
 * subscription id.
 */
public class AllSubscriptionId extends AppCompatActivity {

    RecyclerView mySubscriptionList;
    AdapterForAllSubscriptionId adapterForAllSubscriptionId;
    /**
     * Stored login id, read in initialize and sent as user_id.
     */
    String userId;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_subscription_id);
        initialize();

        if (Configuration.isInternetConnection(AllSubscriptionId.this)) {
            new GettingSubscriptionId().execute(userId);
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection,Please try again", Toast.LENGTH_LONG).show();
        }

        // Registered before the data arrives; it only fires for rows the adapter has laid out.
        mySubscriptionList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes MY_SUBSCRIPTION_ID, the array the adapter's rows follow.
                Intent intent = new Intent(getApplicationContext(), SubscriptionHomeScreen.class);
                intent.putExtra("sub_id", Constant.MY_SUBSCRIPTION_ID[position]);
                startActivity(intent);
            }
        }));
    }

    public void initialize() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(this);
        userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SP_LOGIN_ID);
        mySubscriptionList = (RecyclerView) findViewById(R.id.mysubscriptionList);
        mySubscriptionList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mySubscriptionList.setLayoutManager(llm);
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
        // URL-encodes as UTF-8 form data, e.g. "a b&c" becomes "a+b%26c"; String.valueOf turns a
        // null id into the text "null" instead of throwing.
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Reads [{"result":"success","subscriptions":[{"subscription_id","date","time","status"}]}]
     * into the MY_SUB* arrays and returns the "result" text, or "" when the reply cannot be read.
     */
    public String validate(String strValue) {
        JSONParser jsonP = new JSONParser();
        String status = "";
        try {
            // A null or malformed reply throws here and is caught below, leaving status "" so
            // onPostExecute shows the failure toast.
            JSONArray jsonArrayObject = (JSONArray) jsonP.parse(strValue);
            // Only the array's first element is read; each nested value is reparsed from its
            // toString() to get a JSONObject.
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            // A missing "result" key gives null from get, so toString throws before the assignment
            // and status stays "".
            status = jsonObject.get("result").toString();
            if (status.equalsIgnoreCase("success")) {
                JSONArray subscriptions = (JSONArray) jsonP.parse(jsonObject.get("subscriptions").toString());

                // New arrays replace the old ones on every successful fetch, sized to the reply,
                // so an empty subscriptions list leaves four zero-length arrays.
                Constant.MY_SUBSCRIPTION_ID = new String[subscriptions.size()];
                Constant.MY_SUB_DATE = new String[subscriptions.size()];
                Constant.MY_SUB_TIME = new String[subscriptions.size()];
                Constant.MY_SUB_ID_ACTIVEORNOT = new String[subscriptions.size()];

                // Index i keeps the four arrays parallel: entry i of each describes the same
                // subscription.
                for (int i = 0; i < subscriptions.size(); i++) {
                    JSONObject subscription = (JSONObject) jsonP.parse(subscriptions.get(i).toString());
                    Constant.MY_SUBSCRIPTION_ID[i] = subscription.get("subscription_id").toString();
                    Constant.MY_SUB_DATE[i] = subscription.get("date").toString();
                    Constant.MY_SUB_TIME[i] = subscription.get("time").toString();
                    Constant.MY_SUB_ID_ACTIVEORNOT[i] = subscription.get("status").toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    private class GettingSubscriptionId extends AsyncTask<String, String, String> {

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
                // If encoding or the request throws, text stays null and validate reports "".
                text = RestFullWS.serverRequest("user_id=" + encode(params[0]), Constant.WS_SUBSCRIPTIONID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // validate runs here on the worker thread, so the Constant arrays are filled before
            // onPostExecute builds the adapter.
            return validate(text);
        }

        @Override
        protected void onPostExecute(String status) {
            try {
                if (status.equalsIgnoreCase("success")) {
                    adapterForAllSubscriptionId = new AdapterForAllSubscriptionId(AllSubscriptionId.this);
                    mySubscriptionList.setAdapter(adapterForAllSubscriptionId);
                    // A "success" reply with an empty subscriptions array yields zero rows, which
                    // gets its own message.
                    if (adapterForAllSubscriptionId.getItemCount() == 0) {
                        Toast.makeText(getApplicationContext(), "No Subscription Found", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Subscription List Found", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // finally dismisses the dialog even when building the adapter throws.
                progressDialog.dismiss();
            }
        }
    }
}
