/*
 * Shows two menu tabs in a swipeable pager after a menu download. onCreate builds the toolbar,
 * dialog and two fixed tabs, then starts the download only when a connection is found; otherwise
 * it shows a toast. The task fetches the menu on a worker thread. Back on the main thread it
 * ignores the returned status and attaches a fragment pager adapter sized to the tab count. It
 * also links page swipes to tab selection and tab taps to page changes. The dialog is shared with
 * onDestroy, which also dismisses it.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.user.alatiffy.adapter.AdapterForNewMenu;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.web_services.GettingMenuBL;

public class NewMenuActivity extends AppCompatActivity {

    ProgressDialog pd;
    TabLayout tabLayout;
    AdapterForNewMenu adapterForNewMenu;
    LinearLayout drawerLayout;
    ViewPager viewPager;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_menu);
        initialize();
        // Offline, the pager never gets an adapter, so the two tabs appear with no pages behind
        // them.
        if (Configuration.isInternetConnection(NewMenuActivity.this)) {
            new GettingMenu().execute();
        } else {
            Toast.makeText(getApplicationContext(), "No Intenet Connection,Please try again", Toast.LENGTH_LONG).
                    show();
        }
    }

    public void initialize() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        pd = new ProgressDialog(this);


        viewPager = (ViewPager) findViewById(R.id.tabanim_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabanim_tabs);
        // These two tabs set the page count: onPostExecute passes getTabCount(), which is 2, to
        // the adapter, so the tabs must exist before the task finishes.
        tabLayout.addTab(tabLayout.newTab().setText("Executive Menu"));
        tabLayout.addTab(tabLayout.newTab().setText("Deluxe Menu"));

        // The first colour is for unselected tab text and the second for selected text; the
        // indicator reuses the selected colour.
        tabLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#ff7602"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ff7602"));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The home item acts like the back button; other items go to the default handler, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        // A download still running when the screen goes must not leave its dialog on the dead
        // window; the late dismiss in onPostExecute then does nothing.
        pd.dismiss();
        super.onDestroy();
    }

    private class GettingMenu extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            pd.show();
            pd.setMessage("Loading...");
            // As a non-cancelable dialog it cannot be closed by the user, so only the dismiss
            // calls remove it.
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            GettingMenuBL gettingMenuBL = new GettingMenuBL();
            // execute is called with no arguments, so params is empty and this call takes none.
            String result = gettingMenuBL.getMenu();
            return result;
        }

        @Override
        protected void onPostExecute(String status) {
            try {

                adapterForNewMenu = new
                        AdapterForNewMenu(getSupportFragmentManager(), tabLayout.getTabCount());
                viewPager.setAdapter(adapterForNewMenu);
                // Swiping the pager moves the tab selection to match.
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                // Tapping a tab moves the pager to the same index, which completes the two-way
                // link; only selection needs handling.
                tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This runs even if the setup above throws, so the non-cancelable dialog always
                // closes.
                pd.dismiss();
            }

        }


    }
}
