/*
 * Lets the user pick a delivery type, a day, a time slot and how many executive and deluxe thalis
 * to order for the subscription package passed in under the "obj" extra, then forwards everything
 * to ConfirmDetail. initialize must run first, because it loads the package bean whose thali
 * counts size the two thali spinners. Each spinner listener copies its current item into a String
 * field. Picking a day starts GettngTimeSlot, which fills the time spinner. The Next button reads
 * those fields, writes the chosen day, time and thali counts into the same bean and sends it on,
 * with the counts also passed as separate extras.
 */
package com.example.user.alatiffy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.user.alatiffy.bean.GetSubscriptionPackegeDetailBean;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.web_services.GetSubscriptionTimeSlotBL;

import java.util.ArrayList;
import java.util.List;

public class SelectTimeSlot extends AppCompatActivity implements View.OnClickListener {
    Button btnNext;
    Spinner selectData, selectExecutiveThali, selectDeluxeThali, spinnerTime, selecteStandar;
    ProgressDialog progressDialog;
    /**
     * Hold the item text last reported by each spinner listener. Each stays null until its spinner
     * reports a selection, and onClick compares it against the prompt strings placed at index 0 of
     * each list.
     */
    String  selectedDay, selectedTime, selectedDeluxeThali, selectedExcutiveThali;
    /**
     * Package received from the previous screen. It supplies the thali limits and is changed in
     * onClick to hold the chosen slot before being passed on.
     */
    GetSubscriptionPackegeDetailBean getSubscriptionPackegeDetailBean;
    Intent intent;
    String  selectedLocation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_time_slot);
        // Must come before the list building below, since it binds the spinners and loads
        // getSubscriptionPackegeDetailBean.
        initialize();
        // Only one delivery type is offered, so this spinner can only report "Standard Delivery".
        List<String> deliveryTypes = new ArrayList<String>();
        deliveryTypes.add("Standard Delivery");
        ArrayAdapter<String> deliveryTypeAdapter = new ArrayAdapter<String>(getApplicationContext(),  R.layout.spinner_text_color, deliveryTypes);
        deliveryTypeAdapter.setDropDownViewResource( R.layout.spinner_dropdown);
        selecteStandar.setAdapter(deliveryTypeAdapter);
        // Index 0 is a prompt. The day listener treats it as no choice and does not fetch time
        // slots.
        List<String> dateToday = new ArrayList<String>();
        dateToday.add("Select Day");
        dateToday.add("Today");
        dateToday.add("Tomorrow");
        ArrayAdapter<String> dateAdapter = new ArrayAdapter<String>(getApplicationContext(),  R.layout.spinner_text_color, dateToday);
        dateAdapter.setDropDownViewResource( R.layout.spinner_dropdown);
        selectData.setAdapter(dateAdapter);
        // Builds "1".."n" for the executive limit n, then puts a header at index 0. For n = 3 the
        // list is [Select Executive Thali, 1, 2, 3]. For n = 0 the loop adds nothing and the list
        // is just [No Executive Thali Available].
        List<String> executiveThali = new ArrayList<String>();
        for (int i = 1; i <= Integer.valueOf(getSubscriptionPackegeDetailBean.getNoOfExecutiveThali()); i++) {
            executiveThali.add(String.valueOf(i));
        }
        if (Integer.valueOf(getSubscriptionPackegeDetailBean.getNoOfExecutiveThali()) == 0) {
            executiveThali.add(0, "No Executive Thali Available");
        } else {
            executiveThali.add(0, "Select Executive Thali");
        }
        // When both limits are zero, a "Select Executive Thali" prompt is pushed ahead of the
        // no-availability text, giving [Select Executive Thali, No Executive Thali Available].
        // onClick treats either entry as no executive choice.
        if ((Integer.valueOf(getSubscriptionPackegeDetailBean.getNoOfDeluxeThali()) == 0) && (Integer.valueOf(getSubscriptionPackegeDetailBean.getNoOfExecutiveThali()) == 0)) {
            executiveThali.add(0, "Select Executive Thali");
        }
        ArrayAdapter<String> executiveAdapter = new ArrayAdapter<String>(getApplicationContext(),  R.layout.spinner_text_color, executiveThali);
        executiveAdapter.setDropDownViewResource( R.layout.spinner_dropdown);
        selectExecutiveThali.setAdapter(executiveAdapter);
        // Same scheme as the executive list, driven by the deluxe limit: for n = 2 it becomes
        // [Select Deluxe Thali, 1, 2].
        List<String> deluxeThali = new ArrayList<String>();
        for (int i = 1; i <= Integer.valueOf(getSubscriptionPackegeDetailBean.getNoOfDeluxeThali()); i++) {
            deluxeThali.add(String.valueOf(i));
        }
        if (Integer.valueOf(getSubscriptionPackegeDetailBean.getNoOfDeluxeThali()) == 0) {
            deluxeThali.add(0, "No Deluxe Thali Available");
        } else {
            deluxeThali.add(0, "Select Deluxe Thali");
        }

        // Mirrors the both-zero case above for the deluxe list.
        if ((Integer.valueOf(getSubscriptionPackegeDetailBean.getNoOfDeluxeThali()) == 0) && (Integer.valueOf(getSubscriptionPackegeDetailBean.getNoOfExecutiveThali()) == 0)) {
            deluxeThali.add(0, "Select Deluxe Thali");
        }
        ArrayAdapter<String> deluxeThaliAdapter = new ArrayAdapter<String>(getApplicationContext(),  R.layout.spinner_text_color, deluxeThali);
        deluxeThaliAdapter.setDropDownViewResource( R.layout.spinner_dropdown);
        selectDeluxeThali.setAdapter(deluxeThaliAdapter);

        selecteStandar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedLocation = selecteStandar.getSelectedItem().toString();
                if (selectedLocation.equalsIgnoreCase("Express Delivery")) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        selectData.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner listeners are also called for the initial selection, so this runs with
                // position 0 when the screen opens and shows the prompt toast.
                selectedDay = (String) parent.getItemAtPosition(position);
                if (selectedDay == "Select Day") {
                    Toast.makeText(getApplicationContext(), "Please Select Today Or Tomorrow", Toast.LENGTH_LONG).show();
                } else {
                    // Each real day choice starts a new task, and the time spinner's list is
                    // replaced when that task finishes.
                    new GettngTimeSlot().execute(selectedDay);
                    System.out.println("getting date slot--->" + selectedDay);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stays null until the time list exists. After the list loads, position 0 gives
                // "Select", which onClick rejects.
                selectedTime = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        selectExecutiveThali.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Holds the chosen executive count as text, or one of the two placeholders.
                // onClick tests it against both.
                selectedExcutiveThali = (String) parent.getItemAtPosition(position);
                System.out.println("gettng the selected item" + selectedExcutiveThali);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        selectDeluxeThali.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedDeluxeThali = (String) parent.getItemAtPosition(position);
                System.out.println("getting the selected items-->" + selectedDeluxeThali);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Binds the views and reads the package bean from the launching Intent. The bean is
     * dereferenced right away, so the Intent must carry a GetSubscriptionPackegeDetailBean under
     * "obj".
     */
    public void initialize() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        intent = getIntent();
        btnNext = (Button) findViewById(R.id.order_next);
        progressDialog = new ProgressDialog(this);
        selectData = (Spinner) findViewById(R.id.spinner_date);
        selectExecutiveThali = (Spinner) findViewById(R.id.executive_thali);
        selectDeluxeThali = (Spinner) findViewById(R.id.deluxe_thali);
        spinnerTime = (Spinner) findViewById(R.id.order_time);
        selecteStandar = (Spinner) findViewById(R.id.selectStandard);
// Receive the data
        getSubscriptionPackegeDetailBean = (GetSubscriptionPackegeDetailBean) intent.getSerializableExtra("obj");
        System.out.println("getting the executei e tiffy-->" + getSubscriptionPackegeDetailBean.getNoOfExecutiveThali());
        btnNext.setOnClickListener(this);
    }

    /**
     * Validates the choices and opens ConfirmDetail for whichever combination of thali counts was
     * made. The three checks below are separate ifs, and each starts the activity only for its own
     * case: deluxe only (executive sent as "0"), executive only (deluxe sent as "0"), or both.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_next:
                System.out.println("getting all the valida data-->" + selectedDay + " " + selectedTime + " " + selectedDeluxeThali + " " + selectedDeluxeThali);
                // Rejects the day and time prompts, which are the literals added at index 0 of
                // those lists.
                if (selectedDay == "Select Day" || selectedTime == "Select") {
                    Toast.makeText(getApplicationContext(), "Please Select Above Fields", Toast.LENGTH_SHORT).show();
                } else {
                    System.out.println("getting values---->" + selectedExcutiveThali + " and secend valuues--->" + selectedDeluxeThali);
                    // Either executive placeholder means no executive thali, so a numeric deluxe
                    // entry is then required. Example: executive "No Executive Thali Available"
                    // with deluxe "2" sends executiveNumber "0" and deluxeThaliNumber "2".
                    if (selectedExcutiveThali.equals("Select Executive Thali") || selectedExcutiveThali.equals("No Executive Thali Available")) {

                        if (("Select Deluxe Thali").equals(selectedDeluxeThali) || ("No Deluxe Thali Available").equals(selectedDeluxeThali)) {
                            Toast.makeText(getApplicationContext(), "Please select Valid Number of Thali", Toast.LENGTH_LONG).show();

                        } else {
                            System.out.println("main  second will go condition");
                            getSubscriptionPackegeDetailBean.setTimeSlotDate(selectedDay);
                            getSubscriptionPackegeDetailBean.setTimeSlotTime(selectedTime);
                            getSubscriptionPackegeDetailBean.setTimeSlotExecuteThali("0");
                            getSubscriptionPackegeDetailBean.setTimeSlotDeluxeThali(selectedDeluxeThali);
                            // The bean travels under "obj" with its time-slot fields already set,
                            // and the counts are duplicated as String extras.
                            startActivity(new Intent(getApplicationContext(), ConfirmDetail.class).putExtra("executiveNumber", "0").putExtra("deluxeThaliNumber", selectedDeluxeThali).putExtra("obj", getSubscriptionPackegeDetailBean));
                        }
                    }
                    // Mirror case: deluxe is a placeholder, so a numeric executive entry is needed
                    // and deluxe is sent as "0".
                    if (selectedDeluxeThali.equals("Select Deluxe Thali") || selectedDeluxeThali.equals("No Deluxe Thali Available")) {
                        if (("Select Executive Thali").equals(selectedExcutiveThali) || ("No Executive Thali Available").equals(selectedExcutiveThali)) {
                            Toast.makeText(getApplicationContext(), "Please select Valid Number of Thali", Toast.LENGTH_LONG).show();
                        } else {
                            System.out.println("main  first will go second condition");
                            getSubscriptionPackegeDetailBean.setTimeSlotDate(selectedDay);
                            getSubscriptionPackegeDetailBean.setTimeSlotTime(selectedTime);
                            getSubscriptionPackegeDetailBean.setTimeSlotExecuteThali(selectedExcutiveThali);
                            getSubscriptionPackegeDetailBean.setTimeSlotDeluxeThali("0");
                            startActivity(new Intent(getApplicationContext(), ConfirmDetail.class).putExtra("executiveNumber", selectedExcutiveThali).putExtra("deluxeThaliNumber", "0").putExtra("obj", getSubscriptionPackegeDetailBean));
                        }
                    }
                    if (!("Select Executive Thali").equals(selectedExcutiveThali) && !("No Executive Thali Available").equals(selectedExcutiveThali)) {
                        // Executive without deluxe is handled by the check above.
                        if (!("Select Deluxe Thali").equals(selectedDeluxeThali) && !("No Deluxe Thali Available").equals(selectedDeluxeThali)) {
                            // Both counts are numbers, for example executive "1" and deluxe "3",
                            // so both are written to the bean and sent as extras.
                            System.out.println("main   both condti  second condition");
                            getSubscriptionPackegeDetailBean.setTimeSlotDate(selectedDay);
                            getSubscriptionPackegeDetailBean.setTimeSlotTime(selectedTime);
                            getSubscriptionPackegeDetailBean.setTimeSlotExecuteThali(selectedExcutiveThali);
                            getSubscriptionPackegeDetailBean.setTimeSlotDeluxeThali(selectedDeluxeThali);
                            startActivity(new Intent(getApplicationContext(), ConfirmDetail.class).putExtra("executiveNumber", selectedExcutiveThali).putExtra("deluxeThaliNumber", selectedDeluxeThali).putExtra("obj", getSubscriptionPackegeDetailBean));
                        }
                    }
                }
                break;
        }
    }

    /**
     * The toolbar's up arrow behaves like Back; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            res = true;
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    /**
     * Shows a blocking dialog while GetSubscriptionTimeSlotBL.getSlots runs off the main thread
     * for the chosen day, then fills the time spinner on the main thread.
     */
    private class GettngTimeSlot extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            GetSubscriptionTimeSlotBL getSubscriptionTimeSlotBL = new GetSubscriptionTimeSlotBL();
            // params[0] is the day text passed to execute, either Today or Tomorrow.
            String msg = getSubscriptionTimeSlotBL.getSlots(params[0]);
            return msg;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The list comes from Constant.TIME_SLOTS with a "Select" prompt pushed to index
                // 0, so a two-slot array gives [Select, slot1, slot2].
                List<String> timeSlots = new ArrayList<String>();
                for (int j = 0; j < Constant.TIME_SLOTS.length; j++) {
                    timeSlots.add(Constant.TIME_SLOTS[j]);
                    System.out.println("gettin in sid di did--->" + Constant.TIME_SLOTS[j]);
                }
                timeSlots.add(0, "Select");
                ArrayAdapter<String> timeSlotAdapter = new ArrayAdapter<String>(getApplicationContext(),  R.layout.spinner_text_color, timeSlots);
                timeSlotAdapter.setDropDownViewResource( R.layout.spinner_dropdown);
                spinnerTime.setAdapter(timeSlotAdapter);
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                // Runs even if building the adapter throws, so the non-cancelable dialog cannot
                // stay on screen.
                progressDialog.dismiss();
            }

        }

    }
}
