/*
 * Shows one subscription's details. onCreate builds the views through initialize, which reads the
 * subscription id from the "sub_id" intent extra, and then starts GettingRecord only when
 * Configuration reports a connection. That task fetches the details on a background thread into
 * the shared getSubscriptionPackegeDetailBean. On the UI thread it writes the meal counts, amount
 * and day count into the views and the circular seekbar. The same bean later goes to
 * SelectTimeSlot when the user places an order, and onProgressChanged reads its validity to hold
 * the seekbar in place. A navigation drawer and toolbar buttons lead to the other screens.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.alatiffy.bean.GetSubscriptionPackegeDetailBean;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.CircularSeekBar;
import com.example.user.alatiffy.web_services.SubsCriptionPackageDetailBL;

/***************************
 * User Module
 *Activity For getting Subscription Details and it Validity
 *
 */
public class SubscriptionHomeScreen extends AppCompatActivity implements View.OnClickListener,NavigationView.OnNavigationItemSelectedListener,
        CircularSeekBar.OnCircularSeekBarChangeListener {
    /***
     * Initialization All The view
     *
     * TextView for Executive and Deluxe
     * TextView for validity and Final Amount
     * CircularSeekBar for Half Plan
     * ImageView for Gift,Placing Subscription
     * LinearLayout for Cirle which place order View
     *  ImageButton for Active Orders on Toolbar Bar
     */
    TextView noOfExecutiveThali,noOfDeluxeThali,validity,totalAmount,leftDys,userName,userEmail;
    /**
     * placeOrder and placeOrderSubscriptin are looked up by the same id, as are giftSubscription
     * and buyNewSubscription, so each pair refers to one view.
     */
    ImageView giftSubscription,placeOrder,placeOrderSubscriptin,buyNewSubscription;
    CircularSeekBar seekbar;
    LinearLayout innerCircle;
    Toolbar toolbar;
    LinearLayout drawerLayout;
    ImageButton activeOrder;
    ProgressDialog mProgressDialog;
    /***
     * DataBean initialization
     */
    GetSubscriptionPackegeDetailBean getSubscriptionPackegeDetailBean;
    /***
     * UserId,MySubscriptionId,Intent
     *
     */
    String userId,mySubsId;
    /**
     * Kept from getIntent in initialize so the "sub_id" extra can be read later in the same
     * method.
     */
    Intent intent;
    /***
     * BusinessLogic
     */
    SubsCriptionPackageDetailBL subsCriptionPackageDetailBL;
    /***
     * RecyclerView And its Adapter
     */
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;

    RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_home_screen);

        initialize();


        // initialize must run first because it sets mySubsId and userId. Without a connection no
        // task runs, so the views keep their layout values and the bean holds only the
        // subscription id.
        if (Configuration.isInternetConnection(this)) {
            new GettingRecord().execute(mySubsId);
        }
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer. Otherwise it starts HomeScreen instead of calling
        // super, so this activity is not finished here and stays on the back stack.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent in = new Intent(getApplicationContext(), HomeScreen.class);
            startActivity(in);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action; any other item goes to the default
            // handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch opens one screen; an id that matches no branch just falls through to closing
        // the drawer.
        if (id == R.id.mymenus) {
            Intent i = new Intent(getApplicationContext(), NewMenuActivity.class);
            startActivity(i);
        } else if (id == R.id.myorder) {
            Intent i = new Intent(getApplicationContext(), MyOrders.class);
            startActivity(i);
        } else if (id == R.id.mysubscription) {
            startActivity(new Intent(getApplicationContext(), AllSubscriptionId.class));
        }
        else if (id == R.id.mycoupons) {
            startActivity(new Intent(getApplicationContext(), MyCouponsActivity.class));
        } else if (id == R.id.myaddress) {
            Intent i = new Intent(getApplicationContext(), Editlocation.class).putExtra("type", "Y");
            startActivity(i);
        } else if (id == R.id.termcondtion) {
            Intent i = new Intent(getApplicationContext(), TermAndCondition.class);
            startActivity(i);
        }
        else if (id == R.id.logout) {
            // Logging out stores null under LOG_OUT_ID in the PREFS_NAME preferences, then opens
            // LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, which closes any activities above an
            // existing LoginActivity in the task.
            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.LOG_OUT_ID, null);
            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }else if(id==R.id.referralearn) {
            Intent i=new Intent(getApplicationContext(), RefferAndEarn.class);
            startActivity(i);
        }
        // Every menu choice ends by closing the drawer and reports the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /***
     * Intailization of All view
     */
    public void initialize(){

        /***
         * Intailizaton Of Intent For Getting the Value From One Activity to Another
         */
        intent=getIntent();
        /***
         * GetUserId From Sharedpreference and Save In me Identitifcatoion
         */
        userId= Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SP_LOGIN_ID);
        /***
         * Intailization Of DataBean for Respective TXTFEILD,EDITTEXT
         */
        getSubscriptionPackegeDetailBean=new GetSubscriptionPackegeDetailBean();
        /***
         * Intizalization Of Progress Dialog Box ANd Layout For Place Order ANd Active Orders
         */
        mProgressDialog = new ProgressDialog(this);
        // The views are found in the content view set in onCreate, so setContentView must run
        // before initialize.
        noOfExecutiveThali=(TextView)findViewById(R.id.executiveThali);
        noOfDeluxeThali=(TextView)findViewById(R.id.deluxeThali);
        validity=(TextView)findViewById(R.id.validtill);
        totalAmount=(TextView)findViewById(R.id.totalamount);
        giftSubscription=(ImageView)findViewById(R.id.subscription_doc);
        placeOrder=(ImageView)findViewById(R.id.place_order);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        leftDys=(TextView)findViewById(R.id.leftDays);
        placeOrderSubscriptin=(ImageView)findViewById(R.id.place_order);
        activeOrder=(ImageButton)findViewById(R.id.activ_current_order);
        innerCircle=(LinearLayout)findViewById(R.id.ll_middle);
        /***
         * Button for buying a new Subscription
         */
        buyNewSubscription=(ImageView)findViewById(R.id.subscription_doc);

        // The toolbar becomes the action bar. The ActionBarDrawerToggle ties it to the drawer so
        // its navigation icon opens and closes the drawer, and syncState sets that icon to match
        // the drawer's current state.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        View headerLayout =
                navigationView.getHeaderView(0); // 0-index header
        // Name and email in the drawer header come from shared preferences under USER_NAME and
        // USER_EMAIL. Tapping the header reaches onClick's headerdrawer case, which opens
        // EditProfile.
        drawerLayout = (LinearLayout) headerLayout.findViewById(R.id.headerdrawer);
        userName=(TextView)headerLayout.findViewById(R.id.namedrawer);
        userEmail=(TextView)headerLayout.findViewById(R.id.emailDrawer);

        userName.setText(Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.USER_NAME));
        userEmail.setText(Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.USER_EMAIL));

        navigationView.setNavigationItemSelectedListener(this);

        drawerLayout.setOnClickListener(this);
        /***
         * MY SubscriptionId passed in by the calling screen
         */
        mySubsId=intent.getStringExtra("sub_id");

        // The bean starts with only this id. The counts and validity that onClick,
        // onProgressChanged and onPostExecute read are not set in this file; they come from the
        // bean after gettingDetail has run.
        getSubscriptionPackegeDetailBean.setSubscriptionId(mySubsId);
        /***
         * Circular Seekbar For Subscription Count of Days
         */
        seekbar=(CircularSeekBar)findViewById(R.id.circularSeekBar1);
        // The activity listens to its own seekbar so onProgressChanged can hold it at the validity
        // value.
        seekbar.setOnSeekBarChangeListener(this);
        seekbar.getProgress();


        // placeOrderSubscriptin is the place_order view, so its taps reach onClick's place_order
        // case; buyNewSubscription is the subscription_doc view.
        placeOrderSubscriptin.setOnClickListener(this);
        activeOrder.setOnClickListener(this);
        buyNewSubscription.setOnClickListener(this);



    }

    /***
     * OnClick Intialization of The Above View
     * @param v
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.activ_current_order:
                Intent intent=new Intent(getApplicationContext(),ActivitySubscriptioinOrder.class);
                startActivity(intent);
                break;
            case R.id.place_order:
                System.out.println("kfkdf  oied djjdjd--->"+getSubscriptionPackegeDetailBean.getNoOfExecutiveThali());
                // Ordering goes on when either count differs from "0", compared without case. For
                // example, executive "0" and deluxe "2" opens SelectTimeSlot with the whole bean
                // as "obj", while both "0" shows the toast instead.
                if(!(getSubscriptionPackegeDetailBean.getNoOfExecutiveThali().equalsIgnoreCase("0"))||!(getSubscriptionPackegeDetailBean.getNoOfDeluxeThali().equalsIgnoreCase("0"))) {
                    Intent intent2 = new Intent(getApplicationContext(), SelectTimeSlot.class).putExtra("obj", getSubscriptionPackegeDetailBean);
                    startActivity(intent2);
                }else {
                    Toast.makeText(getApplicationContext(),"Sorry you don't have sufficient Tiffy",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.subscription_doc:
                 Intent intent3=new Intent(getApplicationContext(),SubscriptionActivity.class);
                startActivity(intent3);
                break;
            case R.id.headerdrawer:
                startActivity(new Intent(getApplicationContext(),EditProfile.class).putExtra("page","third"));
                return;



        }
    }

    /***
     * Keeps the seekbar at the subscription's validity progress
     * @param circularSeekBar
     * @param progress
     * @param fromUser
     */
    @Override
    public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {


    // Whatever moves the progress, user or code, it is set back to the bean's validity, so
    // dragging has no lasting effect. The validity string must parse as an int.
    seekbar.setProgress(Integer.valueOf(getSubscriptionPackegeDetailBean.getSubscriptionValidity()));


    }

    @Override
    public void onStopTrackingTouch(CircularSeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(CircularSeekBar seekBar) {

    }

    /**
     * Loads the subscription details and shows them on the screen
     */
    public class GettingRecord extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled and is dismissed only in onPostExecute's finally
            // block, so the screen stays blocked until the task ends.
            mProgressDialog.show();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);

        }

        @Override
        protected String doInBackground(String... params) {


            subsCriptionPackageDetailBL=new SubsCriptionPackageDetailBL();
            // The params given to execute are ignored; userId and mySubsId are read from the
            // activity's fields. onPostExecute also ignores the returned msg and reads only the
            // bean passed here.
            String msg=subsCriptionPackageDetailBL.gettingDetail(userId,getSubscriptionPackegeDetailBean,mySubsId);

            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {

          try {
              // Shown days are the validity plus one, e.g. a validity of "9" shows "10 Days
              // Passed"; the seekbar is set to 10, which onProgressChanged puts back to 9; a
              // non-numeric validity throws and the views stay as they were.
              int daysValue = (Integer.valueOf(getSubscriptionPackegeDetailBean.getSubscriptionValidity())) + 1;

              noOfExecutiveThali.setText(getSubscriptionPackegeDetailBean.getNoOfExecutiveThali() + " Executive");
              noOfDeluxeThali.setText(getSubscriptionPackegeDetailBean.getNoOfDeluxeThali() + " Deluxe");

              totalAmount.setText("Total Amount:" + getSubscriptionPackegeDetailBean.getTotalAmount());
              leftDys.setText(String.valueOf(daysValue) + " Days Passed");
              // The validity line is fixed text and does not come from the bean.
              validity.setText("Validity Till: 45 Days");

              // Drawing is left to the circle background: the track, progress arc and fill are
              // made transparent, so only the pointer keeps its colours.
              seekbar.setBackgroundResource(R.drawable.circle);
              seekbar.setCircleColor(Color.TRANSPARENT);
              seekbar.setCircleProgressColor(Color.TRANSPARENT);
              seekbar.setPointerColor(getResources().getColor(R.color.white));
              seekbar.setPointerHaloColor(getResources().getColor(R.color.red));
              seekbar.setPointerAlpha(getResources().getColor(R.color.red_alpha));
              seekbar.setPointerAlphaOnTouch(getResources().getColor(R.color.red_alpha));
              seekbar.setProgress(daysValue);
              seekbar.setCircleFillColor(Color.TRANSPARENT);
          }catch (Exception e){
              e.printStackTrace();
          }finally {
              // Dismissal sits in finally so the dialog closes even when parsing or a view update
              // throws.
              mProgressDialog.dismiss();
          }


        }
    }


}
