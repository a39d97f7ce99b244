/*
 * Lists the signed-in user's orders. onCreate builds the toolbar, progress dialog and vertical
 * list, then runs a background task with the stored login id if a connection is found. The task
 * blocks the screen with a dialog and asks the order service for data on a worker thread. On the
 * main thread it sets a fresh adapter on "success" or shows a toast otherwise, and it dismisses
 * the dialog in every case.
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

import com.example.user.alatiffy.adapter.AdapterForMyOrder;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.MyOrderBL;

public class MyOrders extends AppCompatActivity {
    RecyclerView myOrderList;
    AdapterForMyOrder adapterForMyOrder;
    String userId;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        initialize();

        // Offline, the task never runs, so the list stays empty and no message appears.
        if (Configuration.isInternetConnection(MyOrders.this)) {
            new GettingOrder().execute(userId);
        }

    }

    public void initialize() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(this);
        // This id becomes params[0] of the task; initialize must run before execute so that it and
        // the dialog exist.
        userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SP_LOGIN_ID);
        myOrderList = (RecyclerView) findViewById(R.id.mylist);
        myOrderList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        myOrderList.setLayoutManager(llm);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;
        // The toolbar's home item acts as back; anything else falls through to the default
        // handler.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;

    }

    private class GettingOrder extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            // Because the dialog is non-cancelable, a back press does not close it; only the
            // dismiss in the finally block does.
            progressDialog.setCancelable(false);

        }

        @Override
        protected String doInBackground(String... params) {
            MyOrderBL myOrderBL = new MyOrderBL();
            // The service call runs off the main thread, and its string result is the status
            // onPostExecute checks.
            String result = myOrderBL.getData(params[0]);
            return result;
        }

        @Override
        protected void onPostExecute(String status) {
            try {
                System.out.println("in acitivy --" + status);
                // Any text other than "success" shows the toast. A null status throws, is logged
                // by the catch, and shows no toast.
                if (status.equals("success")) {
                    // This adapter is built on the activity itself rather than the application
                    // context.
                    adapterForMyOrder = new AdapterForMyOrder(MyOrders.this);
                    myOrderList.setAdapter(adapterForMyOrder);
                    if (adapterForMyOrder.getItemCount() == 0) {
                        Toast.makeText(getApplicationContext(), "Nor Order Found", Toast.LENGTH_LONG).show();
                        myOrderList.setAdapter(adapterForMyOrder);
                    } else {
                        myOrderList.setAdapter(adapterForMyOrder);
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "No Order List Found", Toast.LENGTH_LONG).show();
                    // Returning here still runs the finally block, so the dialog closes.
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                progressDialog.dismiss();
            }

        }
    }
}
