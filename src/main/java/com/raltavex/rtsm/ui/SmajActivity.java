/*
 * Collects search filters and passes them as extras to SmajSearchlistActivity: gender from two
 * checkboxes that act as a pair, state and city from spinners filled by network replies, and a
 * typed mobile number. The state list is requested at create, and picking a state requests that
 * state's cities. Each reply stores its raw JSON array in data_state or data_city and rebuilds the
 * matching name list. getStateID and getCityID then map a spinner position to an ID by index into
 * that array, so each list and its array must stay index-aligned. A third spinner is filled from a
 * separate request.
 */
package com.raltavex.rtsm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raltavex.rtsm.Api.ApiService;
import com.raltavex.rtsm.R;
import com.raltavex.rtsm.Utility.RetofitResponse;
import com.raltavex.rtsm.Utility.RetroClient;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmajActivity extends AppCompatActivity {
    RelativeLayout submit;
    ApiService api;
    /**
     * Stays null until one of the checkboxes is clicked; submit passes it on as it is.
     */
    String gender;
    CheckBox male, female;
    EditText mobile_number;

    /**
     * Backing lists for the three spinners; each adapter wraps the same list object, so changes
     * show once the adapter is notified or set again.
     */
    private ArrayList<String> cityResponseapis;
    private ArrayList<String> StateResponseapis;
    private ArrayList<String> vidhanshba;
    /**
     * Set by the state and city replies; entry i of each array belongs to entry i of the matching
     * name list.
     */
    JSONArray data_city, data_state;
    /**
     * Both IDs stay null until a real entry is picked, and submit sends them even then.
     */
    String stateID, cityId, city_name;
     TextView title ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setContentView(R.layout.smja_layout);
        title = findViewById(R.id.title_icon);

            // The title comes from the "member" extra; without extras the layout's own text is
            // kept.
            Bundle intentNameList = getIntent().getExtras();
            if (intentNameList != null) {
                title.setText(intentNameList.getString("member"));
            }


        api = RetroClient.getApiService();
        male = findViewById(R.id.male);
        female = findViewById(R.id.female);
        // Clicking a checkbox toggles it before onClick runs, so setChecked(true) re-checks a box
        // clicked a second time; the other box is always unchecked, so at most one is ticked.
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender = "Male";
                female.setChecked(false);
                male.setChecked(true);
            }
        });

        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender = "Female";
                female.setChecked(true);
                male.setChecked(false);
            }
        });

        ImageView back_icon= findViewById(R.id.back_icon);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SmajActivity.this, RTSMWelcomeDashboardActivity.class);
                // With CLEAR_TOP, any activities above an existing dashboard in the stack are
                // removed.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        mobile_number = findViewById(R.id.mobile_number);
        cityResponseapis = new ArrayList<String>();
        // Each placeholder sits alone at position 0 until its reply arrives; the state and city
        // replies clear their lists, so the placeholder is gone after loading.
        cityResponseapis.add("Select City");
        StateResponseapis = new ArrayList<String>();
        StateResponseapis.add("Select State");
        vidhanshba = new ArrayList<String>();
        vidhanshba.add("Select vidhanshba");
        // The reply is delivered later on the main thread, so the state adapter below is attached
        // before the callback reads it from the spinner.
        getState();
        Spinner spinnerCity = findViewById(R.id.city_spiner);
        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, cityResponseapis);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCity.setAdapter(dataAdapter);

        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long longid) {
                // Skipping the placeholder keeps getCityID from indexing data_city before any city
                // reply has set it. Example: after a reply with three cities, position 2 maps to
                // data_city[2].city_id.
                if (!"Select City".equals(cityResponseapis.get(position))) {
                    getCityID(position);
                    cityId=getCityID(position);
                    Log.v("Position", "ID" + getCityID(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        Spinner spinnerState = findViewById(R.id.state_spiner);
        ArrayAdapter dataAdapterstate = new ArrayAdapter(this, android.R.layout.simple_spinner_item, StateResponseapis);
        dataAdapterstate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerState.setAdapter(dataAdapterstate);

        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long longid) {
                if (!"Select State".equals(StateResponseapis.get(position))) {
                    Log.v("Position", "ID" + getStateID(position));
                    // stateID is set right after the request is enqueued but before its reply is
                    // handled, so getCity's check compares each reply against the newest pick.
                    getCity(getStateID(position));
                    stateID=getStateID(position);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Unlike the state and city lists, this list is only appended to, so its placeholder stays
        // at index 0 with the names after it.
        getVidhanShiba();
        Spinner spinnerVidhandsabha = findViewById(R.id.vidhadn_spine);
        ArrayAdapter datavidhadnsabha = new ArrayAdapter(this, android.R.layout.simple_spinner_item, vidhanshba);
        datavidhadnsabha.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVidhandsabha.setAdapter(datavidhadnsabha);
        spinnerVidhandsabha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long longid) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        submit = findViewById(R.id.submit);


        // Gender, state and city go out as picked, possibly null; the mobile number is trimmed, so
        // "  98 " becomes "98".
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(SmajActivity.this, SmajSearchlistActivity.class);
                intent.putExtra("city", cityId);
                intent.putExtra("state", stateID);
                intent.putExtra("mobile", mobile_number.getText().toString().trim());
                intent.putExtra("gender", gender);
                intent.putExtra("vidhanshba", "1");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SmajActivity.this.startActivity(intent);

            }
        });
    }
    /**
     * Requests the cities of one state and replaces the city list with them, keeping entry i of
     * the list aligned with data_city[i].
     */
    private void getCity(String state_id) {

        Call<RetofitResponse.getCity> call = api.city_by_state(state_id);
        call.enqueue(new Callback<RetofitResponse.getCity>() {
            @Override
            public void onResponse(Call<RetofitResponse.getCity> call, Response<RetofitResponse.getCity> response) {
                // A reply for a state that is no longer the picked one is dropped.
                if (!state_id.equals(stateID)) {
                    return;
                }
                try {

                    cityResponseapis.clear();
                    // The body is turned back into JSON with Gson and parsed by org.json. If
                    // "data" is missing, the list stays cleared and data_city keeps its earlier
                    // array.
                    JSONObject jsonObject1 = new JSONObject(new Gson().toJson(response.body()));
                    data_city = jsonObject1.getJSONArray("data");
                    for (int i = 0; i < data_city.length(); i++) {
                        JSONObject jsonObjectInner = data_city.getJSONObject(i);
                        // The returned ID is not kept here; the call only makes an entry without
                        // city_id throw, which ends the loop with the cities read so far.
                        jsonObjectInner.getString("city_id");
                        String city_name1 = jsonObjectInner.getString("city_name");
                        cityResponseapis.add(city_name1);
                    }

                    // The spinner keeps its position over the new list without reporting a pick,
                    // so the city shown there is the one taken.
                    cityId = getCityID(((Spinner) findViewById(R.id.city_spiner)).getSelectedItemPosition());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((ArrayAdapter) ((Spinner) findViewById(R.id.city_spiner)).getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.getCity> call, Throwable t) {
                // On failure the city spinner keeps whatever list it already shows.
                call.cancel();
            }

        });
    }


    /**
     * Loads every state once, replacing the placeholder, so position i in the state spinner maps
     * to data_state[i].
     */
    private void getState() {

        Call<RetofitResponse.getState> call = api.get_state();
        call.enqueue(new Callback<RetofitResponse.getState>() {
            @Override
            public void onResponse(Call<RetofitResponse.getState> call, Response<RetofitResponse.getState> response) {
                try {

                    // Clearing before parsing means a reply that fails to parse leaves the state
                    // spinner empty.
                    StateResponseapis.clear();
                    JSONObject jsonObject1 = new JSONObject(new Gson().toJson(response.body()));
                    data_state = jsonObject1.getJSONArray("data");
                    for (int i = 0; i < data_state.length(); i++) {
                        JSONObject jsonObjectInner = data_state.getJSONObject(i);
                        jsonObjectInner.getString("state_id");
                        String state_name = jsonObjectInner.getString("state_name");
                        StateResponseapis.add(state_name);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Setting the adapter again selects the first entry of the refilled list and
                // reports it, so the entry shown is the one picked.
                Spinner stateSpinner = findViewById(R.id.state_spiner);
                stateSpinner.setAdapter(stateSpinner.getAdapter());
            }

            @Override
            public void onFailure(Call<RetofitResponse.getState> call, Throwable t) {
                call.cancel();
            }

        });

    }


    /**
     * Fills the third spinner from the get_city request, reading city_name from each entry of
     * "data" in reply order.
     */
    private void getVidhanShiba() {


        Call<RetofitResponse.getCity> call = api.get_city();
        call.enqueue(new Callback<RetofitResponse.getCity>() {
            @Override
            public void onResponse(Call<RetofitResponse.getCity> call, Response<RetofitResponse.getCity> response) {
                try {

                    JSONObject jsonObject1 = new JSONObject(new Gson().toJson(response.body()));
                    JSONArray dataArray = jsonObject1.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObjectInner = dataArray.getJSONObject(i);
                        jsonObjectInner.getString("city_id");
                        String city_name1 = jsonObjectInner.getString("city_name");
                        vidhanshba.add(city_name1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((ArrayAdapter) ((Spinner) findViewById(R.id.vidhadn_spine)).getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.getCity> call, Throwable t) {
                call.cancel();
            }

        });

    }
    /**
     * Returns data_city[position].city_id, or "" when the index is out of range or the entry lacks
     * city_id, since org.json reports both as JSONException. data_city must already be set.
     */
    private String getCityID(int position) {
        String newid = "";
        try {
            JSONObject jsonObjectInner = data_city.getJSONObject(position);
            newid = jsonObjectInner.getString("city_id");
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return newid;

    }


    /**
     * Works like getCityID over data_state and state_id; a null data_state is not caught here,
     * which is why callers skip the placeholder first.
     */
    private String getStateID(int position) {
        String newid = "";
        try {
            JSONObject jsonObjectInner = data_state.getJSONObject(position);
            newid = jsonObjectInner.getString("state_id");
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return newid;

    }
}
