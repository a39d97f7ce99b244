/*
 * Loads the signed-in user's subscription orders off the main thread and shows them in a vertical
 * list. onCreate calls initialize first. initialize reads the stored login id into userId and sets
 * up the toolbar, dialog and list. Only then does onCreate start GettingSubscriptionOrder with
 * that id. The task's business-logic call returns a status text, and only "success" attaches a new
 * adapter. Any other answer, or no connection, ends in a toast, and onPostExecute closes the
 * loading dialog whatever the outcome.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.example.user.alatiffy.adapter.AdapterForSubscriptionOrderList;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.GettingSubscriptionOrderBL;

/**
 * Lists the orders placed from the user's subscriptions; the adapter reopens this screen after a
 * cancel so the list is fetched again.
 */
public class ActivitySubscriptioinOrder extends AppCompatActivity {

    /**
     * Vertical list whose adapter is set only after a successful fetch; until then it shows no
     * rows.
     */
    RecyclerView subscriptionOrderList;
    AdapterForSubscriptionOrderList adapterForSubscriptionOrderList;
    /**
     * Login id from shared preferences; it is the only argument the fetch task sends.
     */
    String userId;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptioin_order);
        initialize();

        // With no connection nothing is fetched and the list stays empty until the screen is
        // opened again.
        if (Configuration.isInternetConnection(ActivitySubscriptioinOrder.this)) {
            new GettingSubscriptionOrder().execute(userId);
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

        // One dialog for the screen, shown in onPreExecute and dismissed in onPostExecute's
        // finally.
        progressDialog = new ProgressDialog(this);
        userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SP_LOGIN_ID);
        subscriptionOrderList = (RecyclerView) findViewById(R.id.subscriptionOrderList);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        subscriptionOrderList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        subscriptionOrderList.setLayoutManager(llm);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The toolbar's up arrow, enabled in initialize, behaves like the back key; other items
        // get the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private class GettingSubscriptionOrder extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            // Keeps the back key from closing the dialog while the request runs.
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            GettingSubscriptionOrderBL gettingSubscriptionOrderBL = new GettingSubscriptionOrderBL();
            // Runs on the worker thread; params[0] is the userId passed to execute.
            String result = gettingSubscriptionOrderBL.gettingDetail(params[0]);
            return result;
        }

        @Override
        protected void onPostExecute(String status) {
            try {
                // equalsIgnoreCase also accepts "Success" or "SUCCESS"; a null status throws here,
                // is caught below and still reaches finally.
                if (status.equalsIgnoreCase("success")) {
                    // The activity is the adapter's context: its cancel task shows a
                    // ProgressDialog, which needs a window.
                    adapterForSubscriptionOrderList = new AdapterForSubscriptionOrderList(ActivitySubscriptioinOrder.this);
                    subscriptionOrderList.setAdapter(adapterForSubscriptionOrderList);
                    // A successful reply can still hold zero orders, so that case gets its own
                    // message.
                    if (adapterForSubscriptionOrderList.getItemCount() == 0) {
                        Toast.makeText(getApplicationContext(), "No Order Found", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Order List Found", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // In finally so the dialog closes even when building the adapter throws.
                progressDialog.dismiss();
            }
        }
    }
}
