/*
 * Shows the a-la-carte menu as two swipeable tabs. initialize builds the toolbar, the progress
 * dialog and the two tabs. If a connection exists, onCreate then runs GettingAlacarteMenu, whose
 * worker thread asks the business-logic class for the menu and gets back a status text. On
 * "success", onPostExecute creates the fragment pager adapter with the tab count and links pager
 * and tabs both ways. Otherwise, or when offline, a toast is shown and the pager keeps no adapter.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.example.user.alatiffy.adapter.AdapterForAlacarteMenu;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.web_services.GettingAlacarteMenuBL;

/**
 * A-la-carte menu with a Lunch and a Dinner tab; the pager is wired up only after the menu
 * download succeeds, because both fragments read the Constant arrays it fills.
 */
public class AlacarteMenuList extends AppCompatActivity {

    /**
     * Loading dialog, shown for the whole download and dismissed in onPostExecute's finally.
     */
    ProgressDialog pd;
    TabLayout tabLayout;
    AdapterForAlacarteMenu adapterForAlacarteMenu;
    ViewPager viewPager;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alacarte_menu_list);
        initialize();
        if (Configuration.isInternetConnection(AlacarteMenuList.this)) {
            new GettingAlacarteMenu().execute();
        } else {
            Toast.makeText(getApplicationContext(), "No Intenet Connection,Please try again", Toast.LENGTH_LONG).
                    show();
        }
    }

    public void initialize() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        pd = new ProgressDialog(this);

        viewPager = (ViewPager) findViewById(R.id.tabanim_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabanim_tabs);
        // Tab 0 is lunch and tab 1 dinner, the order AdapterForAlacarteMenu gives its pages.
        tabLayout.addTab(tabLayout.newTab().setText("Lunch"));
        tabLayout.addTab(tabLayout.newTab().setText("Dinner"));

        // The first color is for unselected tab text (black), the second for the selected tab,
        // matching the indicator below.
        tabLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#ff7602"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ff7602"));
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

    private class GettingAlacarteMenu extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // Made non-cancelable so the dialog stays until the download task finishes.
            pd.show();
            pd.setMessage("Loading...");
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            GettingAlacarteMenuBL gettingAlacarteMenuBL = new GettingAlacarteMenuBL();
            // Runs on the worker thread; only the returned status text reaches onPostExecute.
            String result = gettingAlacarteMenuBL.getAlacarteMenuList(getApplicationContext());
            return result;
        }

        @Override
        protected void onPostExecute(String status) {
            try {
                if (status.equalsIgnoreCase("success")) {
                    adapterForAlacarteMenu = new
                            AdapterForAlacarteMenu(getSupportFragmentManager(), tabLayout.getTabCount());
                    viewPager.setAdapter(adapterForAlacarteMenu);
                    // Swiping the pager selects the matching tab; the listener below does the
                    // reverse, so tapping a tab moves the pager.
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Tab position maps straight to page index, e.g. tapping Dinner
                            // (position 1) shows page 1.
                            viewPager.setCurrentItem(tab.getPosition());
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "Menu not available,Please try again", Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whatever the outcome, including a null status that throws at the
                // equalsIgnoreCase check.
                pd.dismiss();
            }
        }
    }
}
