/*
 * Lets the user pick a locality within the city passed in as the "cityId" extra, and hands the
 * choice back to the caller with result code 4. onCreate sets up the toolbar and list. Only when a
 * connection is available does it run GettingArea, which fetches areas off the main thread and
 * attaches an AreaListAdapter once the fetch reports "success". Tapping a row reads the name and
 * id at that position from the Constant locality arrays. Back or the toolbar home button instead
 * returns the stored area name with an empty id.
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

import com.example.user.alatiffy.adapter.AreaListAdapter;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.GettingAreaBL;

public class AreaActivity extends AppCompatActivity {

    Intent intent;
    RecyclerView myArea;
    ProgressDialog progressDialog;
    AreaListAdapter areaListAdapter;
    /**
     * Read once from the launching intent in initialize; it is null when the extra is absent and
     * is passed as is to the area fetch.
     */
    String cityId;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);

        // initialize must run first, because it binds myArea and creates the dialog that the click
        // listener and GettingArea both use.
        initialize();

        if (Configuration.isInternetConnection(this)) {
            new GettingArea().execute(cityId);
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection,Please tray again", Toast.LENGTH_LONG).show();
        }

        // The listener is attached even when offline; with no adapter set there are no rows to
        // tap.
        myArea.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the Constant locality arrays directly, so rows must appear
                // in the same order as those arrays; for example, tapping the third row returns
                // NEW_LOCALITY_NAME[2] and NEW_LOCALITY_ID[2].
                String localityName = Constant.NEW_LOCALITY_NAME[position];
                String localtyId = Constant.NEW_LOCALITY_ID[position];

                Intent intent = new Intent();
                intent.putExtra("localityName", localityName);
                intent.putExtra("localityId", localtyId);
                // Result code 4 is also used by onBackPressed, so a pick and a back press differ
                // only in the extras: a pick carries a real id, back carries an empty one.
                setResult(4, intent);
                finish();
            }
        }));
    }

    public void initialize() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        intent = getIntent();
        cityId = intent.getStringExtra("cityId");

        progressDialog = new ProgressDialog(this);
        userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SP_LOGIN_ID);
        myArea = findViewById(R.id.myarea);
        myArea.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        myArea.setLayoutManager(llm);
    }

    @Override
    public void onBackPressed() {
        // Back returns whatever area name is stored in shared preferences, with an empty id,
        // rather than a cancelled result.
        String storeArea = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.USER_SELECTED_AREA_NAME);
        Intent intent = new Intent();
        intent.putExtra("localityName", storeArea);
        intent.putExtra("localityId", "");
        setResult(4, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The toolbar up arrow goes through onBackPressed, so both paths return the same result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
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

    private class GettingArea extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... cityId) {
            GettingAreaBL gettingAreaBL = new GettingAreaBL();
            // Only the first vararg is read; execute is called with exactly one city id.
            String result = gettingAreaBL.getData(cityId[0]);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A null result throws here and is caught below, and the finally block still
                // dismisses the dialog.
                if (result.equalsIgnoreCase("success")) {
                    // The adapter receives only a context, no list data from this method.
                    areaListAdapter = new AreaListAdapter(getApplicationContext());
                    myArea.setAdapter(areaListAdapter);
                } else {
                    Toast.makeText(getApplicationContext(), "No Area Found, Please try again", Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                progressDialog.dismiss();
            }
        }
    }
}
