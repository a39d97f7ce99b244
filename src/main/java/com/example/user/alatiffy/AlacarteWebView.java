/*
 * Gets a payment page address for an order and shows it in an embedded browser. onCreate sets up
 * the toolbar, dialog and WebView. If online, it then runs GettingUrl, whose worker thread calls
 * paymentUrl(). AlatiffyWebView overrides only that method, so both screens share this flow.
 * onPostExecute loads a non-empty address into the WebView or shows a toast, then dismisses the
 * dialog in finally.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.example.user.alatiffy.bean.GetAlacarteUrlBE;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.web_services.GetAlacarteUrlBL;
import com.example.user.alatiffy.web_services.TransferPaymentDataBean;

/**
 * Online payment of an a-la-carte order: sends the order from the "obj" extra, then opens the
 * payment page the server answers with.
 */
public class AlacarteWebView extends AppCompatActivity {

    ProgressDialog progressDialog;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alacarte_web_view);
        initialize();

        if (Configuration.isInternetConnection(this)) {
            new GettingUrl().execute();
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

        progressDialog = new ProgressDialog(this);

        webView = (WebView) findViewById(R.id.paymentWebView);
        // JavaScript is off by default in a WebView and is switched on here for the pages loaded
        // into it.
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps the payment pages and their redirects inside this screen.
        webView.setWebViewClient(new WebViewClient());
    }

    /** Sends what the "obj" extra holds and returns the payment page's url, "" when refused. */
    protected String paymentUrl() {
        // Called from doInBackground, so it runs on the worker thread; the cast expects the
        // intent's "obj" extra to be a TransferPaymentDataBean, and a new GetAlacarteUrlBE is
        // passed along with it.
        return new GetAlacarteUrlBL().getUrl((TransferPaymentDataBean) getIntent().getSerializableExtra("obj"), new GetAlacarteUrlBE());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The up arrow acts as back, leaving the payment page and this screen together.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private class GettingUrl extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            // Not cancelable, so the user waits for the address before the page can be used.
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            // Dispatches to the override when this activity is an AlatiffyWebView.
            return paymentUrl();
        }

        @Override
        protected void onPostExecute(String url) {
            try {
                // The BL answers "" when the server refuses the order or the reply is unreadable.
                if (url.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Payment not available,Please try again", Toast.LENGTH_LONG).show();
                } else {
                    webView.loadUrl(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed in finally so a thrown exception, e.g. a null url at isEmpty, still
                // clears the dialog.
                progressDialog.dismiss();
            }
        }
    }
}
