/*
 * Shows a menu list in a vertical RecyclerView. On create, if the device is online, GettingMenu
 * fetches the menu through GettingMenuBL behind a progress dialog and then attaches an
 * AdapterForExecutiveMenu built from the application context alone. When offline, a toast appears
 * and no adapter is ever set. The toolbar's up arrow acts as back.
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

import com.example.user.alatiffy.adapter.AdapterForExecutiveMenu;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.web_services.GettingMenuBL;

public class MenuActivity extends AppCompatActivity {
    RecyclerView myList;
    ProgressDialog pd;
    AdapterForExecutiveMenu adapterForMenu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        initialixe();
        if(Configuration.isInternetConnection(MenuActivity.this))
        {
            new GettingMenu().execute();
        }
        else {
            Toast.makeText(getApplicationContext(),"No Intenet Connection,Please try again",Toast.LENGTH_LONG).show();
        }
    }

    public void initialixe()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Enables the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        myList = (RecyclerView) findViewById(R.id.venue_list);
        // Tells the RecyclerView that its own size does not change with adapter content, so item
        // changes do not force a full relayout.
        myList.setHasFixedSize(true);
        pd=new ProgressDialog(MenuActivity.this);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        myList.setLayoutManager(llm);
        myList.setLayoutManager(llm);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        switch (item.getItemId()) {
            // The up arrow is routed to back; every other item goes to the superclass.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;

    }

    private class GettingMenu extends AsyncTask<String,String,String>
    {
        @Override
        protected void onPreExecute() {
            pd.show();
            pd.setMessage("Loading...");
            // The dialog cannot be cancelled while the fetch runs.
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            GettingMenuBL gettingMenuBL=new GettingMenuBL();
            // The network call stays on the background thread; its result string reaches
            // onPostExecute as s.
            String result=gettingMenuBL.getMenu();
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog is dismissed before the adapter is built, so an exception below cannot
            // leave it on screen.
            pd.dismiss();
            try {

                adapterForMenu = new AdapterForExecutiveMenu(getApplicationContext());
                myList.setAdapter(adapterForMenu);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
