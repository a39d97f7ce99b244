/*
 * Serves as the home screen after login: it resets the cart counters kept in shared preferences,
 * wires a navigation drawer and two cards to other screens, and checks the app version. On create,
 * and again on restart, GetLatestVersion fetches a version string in the background and compares
 * it with the installed versionName, raising a non-cancelable update prompt when they differ. The
 * progressDialog built in initialize is shared by that task and onDestroy, so initialize must run
 * before the first check starts. Back needs two presses within two seconds and then sends the user
 * to the device home screen.
 */
package com.example.user.alatiffy;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.CheckVersionCodeBL;

public class HomeScreen extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    CardView alacarte, subscription;
    Toolbar toolbar;
    ProgressDialog progressDialog;
    String userId;
    /**
     * Set by the first back press and cleared by a delayed runnable, so only a second press inside
     * that window counts as an exit.
     */
    boolean doubleBackToExitPressedOnce = false;
    LinearLayout drawerLayout;
    TextView drawerName, drawerEmail;
    /**
     * currentVersion is the installed versionName; latestVersion is never assigned here, because
     * the server answer arrives as the task's result string.
     */
    String currentVersion, latestVersion;
    /**
     * Holds the update prompt returned by builder.show() in showUpdateDialog.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        // onResume runs right after onCreate and writes this key again, so both writes leave the
        // same "0".
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.TOTAL_PRICE_AT_BOTTOM, "0");
        initialize();
        // Flags 0 request only the basic package record, which is enough to read versionName.
        PackageManager pm = getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        currentVersion = pInfo.versionName;
        System.out.println("getting the currnet app versioin names---->" + currentVersion);
        // doInBackground never reads this argument; onPostExecute compares against the
        // currentVersion field instead.
        new GetLatestVersion().execute(currentVersion);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The check runs again each time the user comes back to this screen, guarded only by
        // currentVersion having been set in onCreate.
        if (currentVersion != null) {
            new GetLatestVersion().execute(currentVersion);
        }
    }

    @Override
    protected void onDestroy() {
        // A check still running when the screen goes must not leave its dialog on the dead window.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Every back press closes the drawer first, whether or not this press exits.
        drawer.closeDrawers();
        if (doubleBackToExitPressedOnce) {
            // A HOME intent moves the user to the launcher without finishing this activity, so the
            // task stays in the back stack.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // The Handler runs on the main thread and clears the flag after 2000 ms. For example,
            // presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s only show the toast
            // twice.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed and does nothing else.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each drawer item opens its own screen; the address screen gets type "Y".
        if (id == R.id.mymenus) {
            startActivity(new Intent(getApplicationContext(), NewMenuActivity.class));
        } else if (id == R.id.myorder) {
            startActivity(new Intent(getApplicationContext(), MyOrders.class));
        } else if (id == R.id.mysubscription) {
            startActivity(new Intent(getApplicationContext(), AllSubscriptionId.class));
        } else if (id == R.id.mycoupons) {
            startActivity(new Intent(getApplicationContext(), MyCouponsActivity.class));
        } else if (id == R.id.myaddress) {
            startActivity(new Intent(getApplicationContext(), Editlocation.class).putExtra("type", "Y"));
        } else if (id == R.id.termcondtion) {
            startActivity(new Intent(getApplicationContext(), TermAndCondition.class));
        } else if (id == R.id.logout) {
            // Writing null clears the id that initialize copied into LOG_OUT_ID, and CLEAR_TOP
            // clears any activities above an existing LoginActivity in the stack.
            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.LOG_OUT_ID, null);
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else if (id == R.id.referralearn) {
            startActivity(new Intent(getApplicationContext(), RefferAndEarn.class));
        }
        // The drawer closes for any item, known or not, and returning true marks the item as
        // handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void initialize() {
        // The login id is copied into LOG_OUT_ID, the key that the logout item later clears.
        userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SP_LOGIN_ID);
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.LOG_OUT_ID, userId);
        alacarte = (CardView) findViewById(R.id.placeCard);
        subscription = (CardView) findViewById(R.id.subcription);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be the action bar before the toggle below binds to it.
        setSupportActionBar(toolbar);
        // The same dialog is reused by each GetLatestVersion run and by onDestroy.
        progressDialog = new ProgressDialog(HomeScreen.this);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the toolbar icon match whether the drawer is open or closed.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The name and email views live in header view 0 of the NavigationView, not in the
        // activity layout, so they are looked up through that header.
        View headerLayout = navigationView.getHeaderView(0);
        drawerLayout = (LinearLayout) headerLayout.findViewById(R.id.headerdrawer);
        drawerName = (TextView) headerLayout.findViewById(R.id.namedrawer);
        drawerEmail = (TextView) headerLayout.findViewById(R.id.emailDrawer);
        drawerName.setText(Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.USER_NAME));
        drawerEmail.setText(Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.USER_EMAIL));
        navigationView.setNavigationItemSelectedListener(this);
        alacarte.setOnClickListener(this);
        subscription.setOnClickListener(this);
        // All three views share this activity as their listener; onClick tells them apart by view
        // id.
        drawerLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final Intent intent;
        // A view id not listed here falls through and does nothing.
        switch (v.getId()) {
            case R.id.placeCard:
                intent = new Intent(getApplicationContext(), AlacarteMenuList.class);
                startActivity(intent);
                break;
            case R.id.subcription:
                intent = new Intent(getApplicationContext(), SubscriptionActivity.class);
                startActivity(intent);
                break;
            case R.id.headerdrawer: {
                startActivity(new Intent(getApplicationContext(), EditProfile.class)
                        .putExtra("page", "third"));
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen zeroes the cart totals, bucket counts and meal counters,
        // each stored as the string "0", so an order started elsewhere does not carry over.
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.TOTAL_PRICE_AT_BOTTOM, "0");
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.TOTAL_PRICE_AT_BOTTOM_SECOND, "0");
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.TOTAL_BUCKET_NUMBER, "0");
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.TOTAL_BUCKET_NUMBER_SECOND, "0");
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.executiveDinnerTiffyNumber, "0");
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.deluxeDinnerTiffyNumber, "0");
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.dinnerSpecialFoodFirst, "0");
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.dinnerSpecialFooSecond, "0");
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.lunchSpecialFoodFirst, "0");
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.lunchSpecialFoodSecond, "0");
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.executiveLunchTiffyNumber, "0");
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.deluxeLunchTiffyNumber, "0");
    }

    /**
     * Runs the version check: show the progress dialog, fetch the version off the main thread,
     * then compare and maybe prompt.
     */
    private class GetLatestVersion extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            // Not cancelable, so the user waits until onPostExecute dismisses the dialog.
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            CheckVersionCodeBL checkVersionCodeBL = new CheckVersionCodeBL();
            // getVersion runs on the background thread because it calls the web service.
            String code = checkVersionCodeBL.getVersion();
            return code;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                System.out.println("in acitivy --" + s + " and  second aleus--" + currentVersion);
                // Any answer closes the progress dialog first. An empty string (no answer) then
                // skips the comparison, and a null makes the next line throw into the catch. A
                // screen that is finishing gets no update prompt.
                progressDialog.dismiss();
                if (!s.isEmpty() && !isFinishing()) {
                    // Both sides are trimmed and compared without regard to case. For example, a
                    // server answer of "1.2 " against an installed "1.2" matches and shows
                    // nothing, while "1.3" shows the prompt.
                    if (!s.trim().equalsIgnoreCase(currentVersion.trim())) {
                        showUpdateDialog();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the update prompt, whose one button opens the app's store page through a market URI.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("A New Update is Available, Please Update Our Application To Download The Food");
        builder.setPositiveButton("Update",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent downrload = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=alatiffy.com.tiffy"));
                        startActivity(downrload);
                        dialog.dismiss();
                    }
                });
        // With cancelable false and only a positive button, back or an outside tap cannot close
        // it; only Update dismisses it.
        builder.setCancelable(false);
        dialog = builder.show();
    }
}
