/*
 * Lets the user edit an address (city, area, full address, optional landmark and pincode) and tag
 * it as home, work or other, persisting everything through Configuration's shared-preference
 * helpers. onCreate prefills the fields from the last-used address keys, and initialize lights up
 * the stored category tile. Tapping a tile loads that category's own saved copy into the fields.
 * City and area come from CityActivity and AreaActivity, whose results arrive in onActivityResult.
 * Saving happens on the button, or on back when the launch type is "N". It runs checkValidatioin,
 * writes the fields under the chosen category's keys, stores a comma-joined address string and
 * finishes.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

/**
 * Screen state lives in these fields between callbacks: the category choice, the picked city id
 * and the joined string built by validation are all read later by the save path.
 */
public class Editlocation extends AppCompatActivity implements View.OnClickListener {

    LinearLayout cityLayout,areaLayout,homeLocaiton,workLocaiton,otherLocation;
    TextView areaClick,cityName;
    EditText fullAddress,landMarkOptional,pincodeOptions;
    /**
     * finalString stays null until checkValidatioin passes; both save paths write it only after a
     * passing check, so a stored value is always a validated join.
     */
    String cityNameSelected,areaSelectedName,areaSelectId,finalString;
    /**
     * Starts from the stored city id in initialize and is replaced by the city picker result; the
     * area picker opens only while it is non-null.
     */
    String cityIdSelected;
    AppCompatButton appCompatButton;
    ProgressDialog progressDialog;
    ImageView homeImg,workImg,otherImg;
    boolean locationCategorySelectedOrNot=false;
    Intent intent;
    /**
     * selectedLocation holds the chosen category name once one is restored or tapped; pagetype is
     * replaced by the "type" extra in initialize and decides whether back saves.
     */
    String selectedLocation="",pagetype="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editlocation);
        // initialize must run after setContentView because it looks views up by id; it only sets
        // tile icons, so the text fills below start from the layout's own texts.
        initialize();

        // Each stored value is applied only when non-null, so on a first visit every view keeps
        // the text the layout gives it.
        String storeCity = Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.USER_SELECTED_CITY_NAME);
        if(storeCity!=null){

            cityName.setText(storeCity);
        }

        String storeArea = Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.USER_SELECTED_AREA_NAME);
        if(storeArea!=null){

            areaClick.setText(storeArea);
        }

        String landMarkaa = Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.USER_LANDMAKR_ADDRESS);
        if(landMarkaa!=null){

            landMarkOptional.setText(landMarkaa);
        }
        String pincodeddd = Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.USER_PINCOCDE);
        if(pincodeddd!=null){

            pincodeOptions.setText(pincodeddd);
        }

        String fullAddsss = Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.USER_SELECTED_FULL_ADDRESS);
        if (fullAddsss!=null)
        {
            fullAddress.setText(fullAddsss);

        }

    }

    public void initialize(){


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar set just above, so the up arrow shown here
        // reaches onOptionsItemSelected as android.R.id.home.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        intent = getIntent();

      pagetype =  intent.getStringExtra("type");

        appCompatButton = (AppCompatButton)findViewById(R.id.btn_login);
        progressDialog = new ProgressDialog(Editlocation.this);
        cityLayout = (LinearLayout)findViewById(R.id.citylayout);
        areaLayout = (LinearLayout)findViewById(R.id.areaLayout);
        cityName = (TextView)findViewById(R.id.city_name);
        areaClick = (TextView)findViewById(R.id.area);
        landMarkOptional = (EditText) findViewById(R.id.landmarkOption);
        pincodeOptions  = (EditText)findViewById(R.id.pincodeOptional);
        fullAddress = (EditText)findViewById(R.id.fullddress);

        homeImg = (ImageView)findViewById(R.id.homeimg);
        workImg = (ImageView)findViewById(R.id.workimg);
        otherImg = (ImageView)findViewById(R.id.otehrimg);

        homeLocaiton = (LinearLayout)findViewById(R.id.homelocaiton);
        workLocaiton = (LinearLayout)findViewById(R.id.worlLocation);
        otherLocation =(LinearLayout)findViewById(R.id.otherlocaiton);

        //getting the home  location is selected or not
        String home = Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.SAVING_HOME_LOCATION_CLICK);
        // Seeding the city id lets the area picker open in this visit without picking a city
        // again.
        cityIdSelected = Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.USER_SELECTED_CITY_ID);
        System.out.println("gettinh the final values seletedddd--->"+home);
        // Any stored category sets selectedLocation, even one matching none of the three names.
        // The checks below compare the trimmed value case-insensitively and light at most one
        // tile, e.g. " Work " lights the work tile and selectedLocation becomes "Work".
        if(home!=null) {
            locationCategorySelectedOrNot = true;
            selectedLocation = home.trim();
            if(home.trim().equalsIgnoreCase("home")){

                homeImg.setImageResource(R.drawable.home_click);
                workImg.setImageResource(R.drawable.work_unselected);
                otherImg.setImageResource(R.drawable.location_unselect);
            }
        }


        if(home!=null) {
            locationCategorySelectedOrNot = true;
            if(home.trim().equalsIgnoreCase("work")){

                homeImg.setImageResource(R.drawable.home_unselect);
                workImg.setImageResource(R.drawable.work_click);
                otherImg.setImageResource(R.drawable.location_unselect);
            }
        }


        if(home!=null) {
            locationCategorySelectedOrNot = true;
            if(home.trim().equalsIgnoreCase("other")){

                homeImg.setImageResource(R.drawable.home_unselect);
                workImg.setImageResource(R.drawable.work_unselected);
                otherImg.setImageResource(R.drawable.location_click);
            }
        }


        // All these views share this activity as listener; onClick tells them apart by view id.
        homeLocaiton.setOnClickListener(this);
        workLocaiton.setOnClickListener(this);
        otherLocation.setOnClickListener(this);


        cityLayout.setOnClickListener(this);
        areaClick.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        appCompatButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Request codes 2 (city) and 4 (area) used here must match the checks in onActivityResult.
        switch (v.getId()){

            case R.id.citylayout:

                System.out.println("layout btn is clidcked");
                Intent intent = new Intent(this, CityActivity.class);
                startActivityForResult(intent, 2);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.area:
                System.out.println("geting the city select name and id" + cityNameSelected + " AND ID -->" + cityIdSelected);
                // The current city id is written before the null check, so the stored id follows
                // the field, including a value just returned by the city picker.
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.USER_SELECTED_CITY_ID, cityIdSelected);
                // With no city id the tap does nothing, so a city must be picked first.
                if (cityIdSelected != null) {
                    Intent intent1 = new Intent(Editlocation.this, AreaActivity.class)
                            .putExtra("cityId", cityIdSelected);
                    startActivityForResult(intent1, 4);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }

                break;

            // Tile case: records the category and shows the clicked drawable on this tile only. It
            // then loads this category's saved fields, and a null value leaves the current text,
            // so a category never saved keeps whatever is on screen.
            case R.id.homelocaiton:

                locationCategorySelectedOrNot = true;
                selectedLocation = "home";
                homeImg.setImageResource(R.drawable.home_click);
                workImg.setImageResource(R.drawable.work_unselected);
                otherImg.setImageResource(R.drawable.location_unselect);
                String city = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.HOME_CITY_SELECTED);
                String area = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.HOME_AREA_SELECTED);
                String addresssss = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.HOME_FULLADDRESS_SELECTED);
                String landmark = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.HOME_LANDMARK_SELECTED);
                String pincode = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.HOME_PINCODE_SELECTED);
                if (city != null) {
                    cityName.setText(city);
                }
                if (area != null) {
                    areaClick.setText(area);
                }
                if (addresssss != null) {
                    fullAddress.setText(addresssss);
                }
                if (landmark != null) {
                    landMarkOptional.setText(landmark);
                }
                if (pincode != null) {
                    pincodeOptions.setText(pincode);
                }
                break;

            // Same steps as the home tile, using the work keys and the work drawable.
            case R.id.worlLocation:
                locationCategorySelectedOrNot = true;
                selectedLocation = "work";
                homeImg.setImageResource(R.drawable.home_unselect);
                workImg.setImageResource(R.drawable.work_click);
                otherImg.setImageResource(R.drawable.location_unselect);

                String workCity = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.WORK_CITY_SELECTED);
                String workArea = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.WORK_AREA_SELECTED);
                String workAddress = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.WORK_FULLADDRESS_SELECTED);
                String workLandmark = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.WORK_LANDMARK_SELECTED);
                String workPincode = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.WORK_PINCODE_SELECTED);

                if (workCity != null) {
                    cityName.setText(workCity);
                }
                if (workArea != null) {
                    areaClick.setText(workArea);
                }
                if (workAddress != null) {
                    fullAddress.setText(workAddress);
                }
                if (workLandmark != null) {
                    landMarkOptional.setText(workLandmark);
                }
                if (workPincode != null) {
                    pincodeOptions.setText(workPincode);
                }
                break;

            // Same steps as the home tile, using the other keys and the location drawable.
            case R.id.otherlocaiton:
                locationCategorySelectedOrNot = true;
                selectedLocation = "other";
                homeImg.setImageResource(R.drawable.home_unselect);
                workImg.setImageResource(R.drawable.work_unselected);
                otherImg.setImageResource(R.drawable.location_click);
                String otherCity = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.OTHER_CITY_SELECTED);
                String otherArea = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.OTHER_AREA_SELECTED);
                String otherAddress = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.OTHER_FULLADDRESS_SELECTED);
                String otherLandmark = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.OTHER_LANDMARK_SELECTED);
                String otherPincode = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.OTHER_PINCODE_SELECTED);
                if (otherCity != null) {
                    cityName.setText(otherCity);
                }
                if (otherArea != null) {
                    areaClick.setText(otherArea);
                }
                if (otherAddress != null) {
                    fullAddress.setText(otherAddress);
                }
                if (otherLandmark != null) {
                    landMarkOptional.setText(otherLandmark);
                }
                if (otherPincode != null) {
                    pincodeOptions.setText(otherPincode);
                }
                break;

            case R.id.btn_login:
                // checkValidatioin runs first because it builds finalString and stores the
                // last-used address keys; only on success are the category keys written and the
                // screen closed.
                if (checkValidatioin()) {
                    // selectedLocation starts from the stored category and changes when a home,
                    // work or other tile is tapped during this visit.
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.SAVING_HOME_LOCATION_CLICK, selectedLocation);
                    // The branches test the value read back from preferences rather than
                    // selectedLocation itself; at most one of the three can match, and a value
                    // matching none writes no category keys.
                    String selectedValue = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SAVING_HOME_LOCATION_CLICK);


                    if (selectedValue != null) {
                        if (selectedValue.equalsIgnoreCase("home")) {

                            // Values are copied as displayed; the area placeholder cannot reach
                            // here because validation rejects it.
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.HOME_CITY_SELECTED, cityName.getText().toString());
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.HOME_AREA_SELECTED, areaClick.getText().toString());
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.HOME_FULLADDRESS_SELECTED, fullAddress.getText().toString());
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.HOME_LANDMARK_SELECTED, landMarkOptional.getText().toString());
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.HOME_PINCODE_SELECTED, pincodeOptions.getText().toString());
                        }
                        if (selectedValue.equalsIgnoreCase("work")) {
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.WORK_CITY_SELECTED, cityName.getText().toString());
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.WORK_AREA_SELECTED, areaClick.getText().toString());
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.WORK_FULLADDRESS_SELECTED, fullAddress.getText().toString());
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.WORK_LANDMARK_SELECTED, landMarkOptional.getText().toString());
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.WORK_PINCODE_SELECTED, pincodeOptions.getText().toString());
                        }
                        if (selectedValue.equalsIgnoreCase("other")) {
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.OTHER_CITY_SELECTED, cityName.getText().toString());
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.OTHER_AREA_SELECTED, areaClick.getText().toString());
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.OTHER_FULLADDRESS_SELECTED, fullAddress.getText().toString());
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.OTHER_LANDMARK_SELECTED, landMarkOptional.getText().toString());
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.OTHER_PINCODE_SELECTED, pincodeOptions.getText().toString());
                        }
                    }
                    System.out.println("getting the vluawes---->" + cityName.getText().toString() + " " + areaClick.getText().toString() + " " + landMarkOptional.getText().toString() + " " + pincodeOptions.getText().toString());
                    // Written after the category keys, this is the joined address from the
                    // validation that just passed.
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.SAVING_THE_FINAL_LOCATIOIN, finalString);
                    finish();
                }
                else
                {
                    // The same message covers a missing city, area or address and the area
                    // placeholder.
                    Toast.makeText(getApplicationContext(),"Please select All fields",Toast.LENGTH_LONG).show();
                }


                break;
        }

    }

    /**
     * this method handles the back arrow in the action bar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // true reports the up arrow as consumed; any other item falls back to the default
        // handling.
        boolean result = true;

        if (item.getItemId() == android.R.id.home) {
            // Routing up to onBackPressed gives the arrow the same save-or-close rule as the
            // system back key.
            onBackPressed();
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches read extras from the returned intent. Each picker returns with data
        // carrying these keys; a picker closed without a result brings no data and changes nothing.
        if (requestCode == 2 && data != null) {
            cityNameSelected = data.getStringExtra("cityName");
            cityIdSelected = data.getStringExtra("cityId");
            cityName.setText(cityNameSelected);
            areaClick.setText("Please select Area");
            Configuration.setSharedPrefrenceValue(getApplicationContext(),Constant.PREFS_NAME,Constant.USER_SELECTED_CITY_NAME,cityNameSelected);
        }

        // Area result: the name is shown and persisted, while areaSelectId is kept only in the
        // field.
        if (requestCode == 4 && data != null) {

            areaSelectedName = data.getStringExtra("localityName");
            areaSelectId = data.getStringExtra("localityId");
            areaClick.setText(areaSelectedName);
            Configuration.setSharedPrefrenceValue(getApplicationContext(),Constant.PREFS_NAME,Constant.USER_SELECTED_AREA_NAME,areaSelectedName);


        }


    }


    /**
     * this method is from verifying validation
     */
    public boolean checkValidatioin() {

        // Valid only when city, area and full address are non-empty and the area is not the
        // placeholder, compared case-insensitively; landmark and pincode may be empty. Success has
        // side effects: it sets finalString and writes the full address, landmark and pincode to
        // the last-used keys, so any caller saves those just by checking.
        boolean validOrNot= false;
        if (TextUtils.isEmpty(cityName.getText().toString())||TextUtils.isEmpty(areaClick.getText().toString()))
        {
            validOrNot=false;
        }

        else {


            if (TextUtils.isEmpty(fullAddress.getText().toString())||areaClick.getText().toString().equalsIgnoreCase("Please select Area"))
            {
                validOrNot = false;

            }
            else {

                // Order is address, area, city, landmark, pincode. Example: "12 Main St",
                // "Central" and "Metro" with empty landmark and pincode give "12 Main
                // St,Central,Metro,,".
                finalString = fullAddress.getText().toString()+","+areaClick.getText().toString()+","+cityName.getText().toString()+","+landMarkOptional.getText().toString()+","+pincodeOptions.getText().toString();


                Configuration.setSharedPrefrenceValue(getApplicationContext(),Constant.PREFS_NAME,Constant.USER_SELECTED_FULL_ADDRESS,fullAddress.getText().toString());
                Configuration.setSharedPrefrenceValue(getApplicationContext(),Constant.PREFS_NAME,Constant.USER_LANDMAKR_ADDRESS,landMarkOptional.getText().toString());
                Configuration.setSharedPrefrenceValue(getApplicationContext(),Constant.PREFS_NAME,Constant.USER_PINCOCDE,pincodeOptions.getText().toString());

                System.out.println("getting the values--->" + finalString);
                validOrNot = true;
            }
        }

    return validOrNot;
    }

    @Override
    public void onBackPressed() {
        // Launch type "N", in any letter case, turns back into a save: the screen cannot be left
        // by back until validation passes.
        if (pagetype.equalsIgnoreCase("N"))
        {

            if (checkValidatioin()) {
                // Same sequence as the save button: category choice, category keys, then the
                // joined string, then finish.
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.SAVING_HOME_LOCATION_CLICK, selectedLocation);
                String selectedValue = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SAVING_HOME_LOCATION_CLICK);


                if (selectedValue != null) {
                    if (selectedValue.equalsIgnoreCase("home")) {

                        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.HOME_CITY_SELECTED, cityName.getText().toString());
                        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.HOME_AREA_SELECTED, areaClick.getText().toString());
                        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.HOME_FULLADDRESS_SELECTED, fullAddress.getText().toString());
                        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.HOME_LANDMARK_SELECTED, landMarkOptional.getText().toString());
                        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.HOME_PINCODE_SELECTED, pincodeOptions.getText().toString());
                    }
                    if (selectedValue.equalsIgnoreCase("work")) {
                        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.WORK_CITY_SELECTED, cityName.getText().toString());
                        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.WORK_AREA_SELECTED, areaClick.getText().toString());
                        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.WORK_FULLADDRESS_SELECTED, fullAddress.getText().toString());
                        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.WORK_LANDMARK_SELECTED, landMarkOptional.getText().toString());
                        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.WORK_PINCODE_SELECTED, pincodeOptions.getText().toString());
                    }
                    if (selectedValue.equalsIgnoreCase("other")) {
                        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.OTHER_CITY_SELECTED, cityName.getText().toString());
                        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.OTHER_AREA_SELECTED, areaClick.getText().toString());
                        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.OTHER_FULLADDRESS_SELECTED, fullAddress.getText().toString());
                        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.OTHER_LANDMARK_SELECTED, landMarkOptional.getText().toString());
                        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.OTHER_PINCODE_SELECTED, pincodeOptions.getText().toString());
                    }
                }
                System.out.println("getting the vluawes---->" + cityName.getText().toString() + " " + areaClick.getText().toString() + " " + landMarkOptional.getText().toString() + " " + pincodeOptions.getText().toString());
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.SAVING_THE_FINAL_LOCATIOIN, finalString);
                finish();
            }
            else
            {
                // On failure the screen stays open, so with type "N" the user must complete the
                // required fields to leave by back.
                Toast.makeText(getApplicationContext(),"Please select All fields",Toast.LENGTH_LONG).show();
            }


        }else
        {
            // Any other launch type closes without validating or writing anything.
            finish();
        }
    }
}
