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

import com.example.user.alatiffy.bean.GetUrlBE;
import com.example.user.alatiffy.bean.SendingSubscriptionDetailBean;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.web_services.GetUrlBL;

/**
 * Online payment of a subscription: sends the subscription from the "obj" extra, then opens the
 * payment page the server answers with.
 */
public class AlatiffyWebView extends AppCompatActivity {

    ProgressDialog progressDialog;
    WebView webView;
    SendingSubscriptionDetailBean sendingSubscriptionDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alatiffy_web_view);
        initialize();

        if (Configuration.isInternetConnection(AlatiffyWebView.this)) {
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
        sendingSubscriptionDetailBean = (SendingSubscriptionDetailBean) getIntent().getSerializableExtra("obj");

        webView = (WebView) findViewById(R.id.paymentWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps the payment pages and their redirects inside this screen.
        webView.setWebViewClient(new WebViewClient());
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

    private class GettingUrl extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            GetUrlBL getUrlBL = new GetUrlBL();
            String url = getUrlBL.getUrl(sendingSubscriptionDetailBean, new GetUrlBE());
            return url;
        }

        @Override
        protected void onPostExecute(String url) {
            try {
                // The BL answers "" when the server refuses the subscription or the reply is
                // unreadable.
                if (url.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Payment not available,Please try again", Toast.LENGTH_LONG).show();
                } else {
                    webView.loadUrl(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                progressDialog.dismiss();
            }
        }
    }
}
