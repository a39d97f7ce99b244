/*
 * Shows the signed-in user's coupons in a vertical list. onCreate sets up the toolbar, progress
 * dialog and list, then starts a background fetch for the stored login id, but only when a
 * connection is found. The fetch shows a blocking dialog and calls the coupon service on a worker
 * thread. Back on the main thread, it installs a new adapter when the service answers "success"
 * and shows a toast otherwise. The dialog is shared by the task and onDestroy, and both dismiss
 * it.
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

import com.example.user.alatiffy.adapter.MyCouponsAdapter;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.GettingCoponCodeBL;

public class MyCouponsActivity extends AppCompatActivity {

    RecyclerView myCouponList;
    /**
     * Login id read from shared preferences in initialize; it becomes the task's only parameter.
     */
    String userId;
    MyCouponsAdapter myCouponsAdapter;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);
        initialize();
        // With no connection, nothing is fetched and no message is shown, so the list keeps no
        // adapter.
        if (Configuration.isInternetConnection(MyCouponsActivity.this)) {
            // initialize must run first, since it fills userId and creates the dialog the task
            // shows.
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
        userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SP_LOGIN_ID);
        myCouponList = (RecyclerView) findViewById(R.id.mycouponList);
        // A fixed size lets the list skip re-measuring itself when its contents change.
        myCouponList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        myCouponList.setLayoutManager(llm);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled=true;
        // The up arrow acts like the back button; every other item goes to the default handling,
        // whose result is returned.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        else{
            handled=super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        // A fetch still running when the screen goes must not leave its dialog on the dead window;
        // the late dismiss in onPostExecute then does nothing.
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
     * thread.
     */
    private  class  GettingOrder extends AsyncTask<String,String,String>{
        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            GettingCoponCodeBL gettingCoponCodeBL = new GettingCoponCodeBL();
            // params[0] is the userId passed to execute; the returned string is the status tested
            // in onPostExecute.
            String result=gettingCoponCodeBL.getData(params[0]);
            return result;

        }

        @Override
        protected void onPostExecute(String status) {
            try{

                System.out.println("in acitivy --"+status);
                // Only the exact text "success" builds an adapter. A null status throws here, and
                // the catch below logs it with no toast.
                if (status.equals("success")) {
                    // The adapter receives only a context, so the rows it reports do not come from
                    // status.
                    myCouponsAdapter = new MyCouponsAdapter(getApplicationContext());
                    myCouponList.setAdapter(myCouponsAdapter);

                    // Even an empty adapter stays installed; the toast tells the user there is
                    // nothing to list.
                    if (myCouponsAdapter.getItemCount() == 0) {
                        Toast.makeText(getApplicationContext(), "No Coupon's Available", Toast.LENGTH_LONG).show();
                        myCouponList.setAdapter(myCouponsAdapter);
                    } else {
                        myCouponList.setAdapter(myCouponsAdapter);
                    }
                }else{
                    Toast.makeText(getApplicationContext(),"No Coupon's Available",Toast.LENGTH_LONG).show();
                    return;
                }
            }catch(Exception e){
                e.printStackTrace();
            }finally{
                // Runs on every path, including the early return above, so the non-cancelable
                // dialog never stays open.
                progressDialog.dismiss();
            }

        }
    }

}
