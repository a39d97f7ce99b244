/*
 * Lets the user choose a delivery city and returns it to the caller with result code 2. After
 * setup, GettingCityList fetches the city list in the background when a connection is available,
 * and it attaches a CityListAdapter on "success". A tapped row is accepted only when its entry in
 * Constant.CITY_ACTIV_OR_NOT is "Y". Accepting a row also resets the stored area name to a prompt
 * string. Back and the toolbar home button return the stored city name and id instead.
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

import com.example.user.alatiffy.adapter.CityListAdapter;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.GettingCityListBL;

public class CityActivity extends AppCompatActivity {

    ProgressDialog progressDialog;
    RecyclerView mycityList;
    CityListAdapter cityListAdapter;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);

        // initialize must run first, because it binds mycityList and creates the dialog that
        // GettingCityList shows.
        initialize();

        if (Configuration.isInternetConnection(this)) {
            // No parameters are passed; this fetch takes no city or user id.
            new GettingCityList().execute();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection,Please tray again", Toast.LENGTH_LONG).show();
        }

        // The listener is attached even when offline; with no adapter set there are no rows to
        // tap.
        mycityList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes three parallel Constant arrays; for example, row 0 uses
                // NEW_CITY_NAME[0], NEW_CITY_ID[0] and CITY_ACTIV_OR_NOT[0], so all three must be
                // at least as long as the list.
                String cityName = Constant.NEW_CITY_NAME[position];
                String cityId = Constant.NEW_CITY_ID[position];

                // The comparison ignores case, so "y" also counts as active; any other value shows
                // the toast and keeps the screen open.
                if (Constant.CITY_ACTIV_OR_NOT[position].equalsIgnoreCase("Y")) {

                    // Written before finishing, so that when AreaActivity's back press next reads
                    // USER_SELECTED_AREA_NAME it gets this prompt rather than an area stored for
                    // the previous city.
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.USER_SELECTED_AREA_NAME, "Please Select Area");

                    Intent intent = new Intent();
                    intent.putExtra("cityName", cityName);
                    intent.putExtra("cityId", cityId);
                    // Result code 2 is shared with onBackPressed; only the extras tell a fresh
                    // pick from a back press.
                    setResult(2, intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Sorry, Currently We are not delivering at this city", Toast.LENGTH_LONG).show();
                }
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
        mycityList = findViewById(R.id.mycity);
        mycityList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mycityList.setLayoutManager(llm);
    }

    @Override
    public void onBackPressed() {
        // Back returns the stored city name and id, so the caller keeps its earlier city.
        String storeCity = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.USER_SELECTED_CITY_NAME);
        String cityId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.USER_SELECTED_CITY_ID);
        Intent intent = new Intent();
        intent.putExtra("cityName", storeCity);
        intent.putExtra("cityId", cityId);
        setResult(2, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The toolbar up arrow goes through onBackPressed, so both paths return the stored city.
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

    private class GettingCityList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            GettingCityListBL gettingCityNameBL = new GettingCityListBL();
            // The result string decides the outcome; only a case-insensitive "success" fills the
            // list.
            String result = gettingCityNameBL.getData();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A non-success result shows no message: the dialog closes and the list stays
                // empty; a null result throws and is caught below.
                if (result.equalsIgnoreCase("success")) {
                    cityListAdapter = new CityListAdapter(getApplicationContext());
                    mycityList.setAdapter(cityListAdapter);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                progressDialog.dismiss();
            }
        }
    }
}
