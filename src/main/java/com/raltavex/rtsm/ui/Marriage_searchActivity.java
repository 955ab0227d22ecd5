/*
 * Builds a matrimonial search form from gender checkboxes and age, height, income, state and city
 * spinners, then passes the chosen state, city and gender to MatrimonialSearchlistActivity.
 * onCreate fills the fixed lists and starts three Retrofit requests. Their replies append server
 * entries to the shared backing lists and refresh the bound spinners. Picking a state turns its
 * position into a state_id from data_state and requests that state's cities. The city reply
 * replaces the city list and resolves cityId from data_city, the array that later city picks are
 * indexed into.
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

public class Marriage_searchActivity extends AppCompatActivity {
    ApiService api;
    /**
     * minage backs both age spinners, minhight both height spinners and min_income both income
     * spinners, so entries appended to one list appear in both spinners of the pair; index 0 of
     * each list is its placeholder text.
     */
    private ArrayList<String> cityResponseapis, stateResponseapis, minage, minhight, min_income;
    EditText vidhansabha;
    CheckBox female, male;
    /**
     * Raw arrays from the last state and city replies; spinner positions become ids by indexing
     * them, so data_state sits one behind stateResponseapis and data_city matches cityResponseapis
     * index for index.
     */
    JSONArray data_state, data_city;
    /**
     * Null until a gender box is tapped, then "Male" or "Female".
     */
    String gender;
    String selectincome;
    TextView title;
    RelativeLayout price_title_otp;
    /**
     * Written by both height spinners, so it holds whichever height was picked last; null while
     * only the placeholder has been shown.
     */
    String min_hight_age;
    /**
     * state_id and city_id strings of the current picks; null before any pick, empty when the id
     * lookup hit a JSON error.
     */
    String stateID, cityId;
    RelativeLayout enterserach;
    String city_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.marriage_search_layout);
        title = findViewById(R.id.title_icon);
        Bundle extras = getIntent().getExtras();
        //The key argument here must match that used in the other activity
        if (extras != null) {
            title.setText(extras.getString("member"));
        }
        ImageView back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Marriage_searchActivity.this, RTSMWelcomeDashboardActivity.class);
                // NEW_TASK with CLEAR_TOP: if the dashboard is already in the task, the activities
                // above it, this one included, are finished instead of a new copy being stacked on
                // top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        ////male
        male = findViewById(R.id.male);
        female = findViewById(R.id.female);
        // The two checkboxes act as a radio pair: each click sets gender and forces the other box
        // off, and clicking the already checked box keeps it checked because setChecked(true)
        // overrides the click's toggle.
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = "Male";
                female.setChecked(false);
                male.setChecked(true);
            }
        });
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = "Female";
                female.setChecked(true);
                male.setChecked(false);
            }
        });

        api = RetroClient.getApiService();
        //list item
        cityResponseapis = new ArrayList<>();
        cityResponseapis.add("Select City");
        //state
        stateResponseapis = new ArrayList<>();
        stateResponseapis.add("Select State");

        //minage
        minage = new ArrayList<>();
        // Ages 18 to 50 follow the placeholder as strings, so position i shows age i + 17;
        // position 1 is 18 and position 33 is 50.
        minage.add("Select age");
        minage.add("18");
        minage.add("19");
        minage.add("20");
        minage.add("21");
        minage.add("22");
        minage.add("23");
        minage.add("24");
        minage.add("25");
        minage.add("26");
        minage.add("27");
        minage.add("28");
        minage.add("29");
        minage.add("30");
        minage.add("31");
        minage.add("32");
        minage.add("33");
        minage.add("34");
        minage.add("35");
        minage.add("36");
        minage.add("37");
        minage.add("38");
        minage.add("39");
        minage.add("40");
        minage.add("41");
        minage.add("42");
        minage.add("43");
        minage.add("44");
        minage.add("45");
        minage.add("46");
        minage.add("47");
        minage.add("48");
        minage.add("49");
        minage.add("50");
        //spniner code for min age
        Spinner spinner_min_age = findViewById(R.id.min_age);
        ArrayAdapter<String> dataAdapter_min_age = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, minage);
        dataAdapter_min_age.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_min_age.setAdapter(dataAdapter_min_age);
        // Neither age spinner stores its pick, so the chosen ages reach no field of this class.
        spinner_min_age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //spniner code for max age

        Spinner spinner_max_age = findViewById(R.id.max_age);
        // Shares the minage list with the minimum spinner; both start on the placeholder.
        ArrayAdapter<String> dataAdapter_max_age = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, minage);
        dataAdapter_max_age.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_max_age.setAdapter(dataAdapter_max_age);
        spinner_max_age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //min hight
        minhight = new ArrayList<>();

        // Holds only the placeholder until get_height's reply appends the height titles.
        minhight.add("Select");

        //spniner code for min hight
        Spinner spinner_min_hight = findViewById(R.id.min_hight);
        ArrayAdapter<String> dataAdapter_min_hight = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, minhight);
        dataAdapter_min_hight.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_min_hight.setAdapter(dataAdapter_min_hight);
        spinner_min_hight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder is skipped, so moving back to Select leaves the previous height
                // in min_hight_age.
                if (!"Select".equals(minhight.get(i))) {
                    min_hight_age = minhight.get(i);


                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //spniner code for max hight

        Spinner spinner_max_hight = findViewById(R.id.max_hight);
        // Shares minhight with the minimum spinner and writes the same field, so the later of the
        // two picks wins.
        ArrayAdapter<String> dataAdapter_max_hight = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, minhight);
        dataAdapter_max_hight.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_max_hight.setAdapter(dataAdapter_max_hight);
        spinner_max_hight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (!"Select".equals(minhight.get(i))) {
                    min_hight_age = minhight.get(i);


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //income
        min_income = new ArrayList<>();

        // Holds only the placeholder until get_income's reply appends the income labels.
        min_income.add("Select");


        //spniner code for min income

        Spinner spinner_min_income = findViewById(R.id.min_income);
        ArrayAdapter<String> dataAdapter_min_income = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, min_income);
        dataAdapter_min_income.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_min_income.setAdapter(dataAdapter_min_income);
        spinner_min_income.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // As with height, reselecting the placeholder keeps the previously chosen income.
                if (!"Select".equals(min_income.get(i))) {
                    selectincome = min_income.get(i);


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        Spinner spinner_max_income = findViewById(R.id.max_income);
        ArrayAdapter<String> dataAdapter_max_income = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, min_income);
        dataAdapter_max_income.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_max_income.setAdapter(dataAdapter_max_income);
        // The maximum income pick is not stored; only the minimum spinner sets selectincome.
        spinner_max_income.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {




            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // City
        Spinner spinner_city = findViewById(R.id.spiner_city);
        // At first the list holds only "Select City" and data_city is unset; after a city reply
        // the placeholder is gone and spinner position i is index i of data_city.
        ArrayAdapter<String> dataAdapter_city = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cityResponseapis);
        dataAdapter_city.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_city.setAdapter(dataAdapter_city);
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // At startup the only entry is the placeholder, so getCityID, which dereferences
                // data_city, is not reached before a city reply. For example, after a reply
                // listing three cities, picking the second (i = 1) reads data_city[1].city_id.
                if (!"Select City".equals(cityResponseapis.get(i))) {
                    getCityID(i);
                    cityId = getCityID(i);
                    Log.v("Position", "ID" + getCityID(i));


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The three requests run concurrently. With Retrofit's Android default, replies are
        // handled on the main thread after onCreate returns, so every spinner the callbacks look
        // up already has its adapter, including the state spinner set up below.
        getState();
        //for height
        get_height();
        //for income
        get_income();

//  State
        Spinner spinner_state = findViewById(R.id.spiber_state);
        ArrayAdapter<String> dataAdapter_state = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stateResponseapis);
        dataAdapter_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_state.setAdapter(dataAdapter_state);
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                if (!"Select State".equals(stateResponseapis.get(i))) {

                    // the list starts with the "Select State" entry, so data_state is one position behind
                    Log.v("Position", "ID" + getStateID(i - 1));
                    // Example: picking position 3 reads data_state[2]. getCity is called before
                    // stateID is assigned, but its reply is compared with the field only when
                    // handled, after this handler has set stateID below.
                    getCity(getStateID(i - 1));
                    stateID = getStateID(i - 1);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /////search details
        enterserach = findViewById(R.id.enterserach);
        // Sends only city, state and gender, each null if not yet picked, plus vidhanshba fixed at
        // "1"; the age, height and income picks are not passed.
        enterserach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ////detials
                Intent intent = new Intent(Marriage_searchActivity.this, MatrimonialSearchlistActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("city", cityId);
                intent.putExtra("state", stateID);
                intent.putExtra("gender", gender);
                intent.putExtra("vidhanshba", "1");
                startActivity(intent);
            }
        });

        ImageView addmarriage = findViewById(R.id.addmarriage);
        addmarriage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the registration screen with a member extra, the same key this activity
                // reads for its own title.
                Intent intent = new Intent(Marriage_searchActivity.this, AddMarriageRegisterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("member", "Add new marriage details");
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches height options and appends each height_title to minhight after the placeholder. The
     * typed body is serialized back to JSON with Gson and reparsed with org.json; a null body
     * becomes the text null, which JSONObject rejects, so nothing is added. getString throws when
     * a key is absent, so every entry needs height_id as well; a throw ends the loop and keeps the
     * titles already added.
     */
    private void get_height() {
        Call<RetofitResponse.get_height> get_height = api.get_height();
        get_height.enqueue(new Callback<RetofitResponse.get_height>() {
            @Override
            public void onResponse(Call<RetofitResponse.get_height> call, Response<RetofitResponse.get_height> response) {

                try {
                    String jsonresponse = new Gson().toJson(response.body());
                    JSONObject jsonObject = new JSONObject(jsonresponse);
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject1 = data.getJSONObject(i);
                        jsonObject1.getString("height_id");
                        String name = jsonObject1.getString("height_title");

                        minhight.add(name);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((ArrayAdapter) ((Spinner) findViewById(R.id.min_hight)).getAdapter()).notifyDataSetChanged();
                ((ArrayAdapter) ((Spinner) findViewById(R.id.max_hight)).getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.get_height> call, Throwable t) {
                // On failure the height spinners keep only their placeholder.
                call.cancel();
            }
        });

    }

    /**
     * Same flow as get_height, reading income labels into min_income; each entry must also carry
     * income_id or the loop stops there.
     */
    private void get_income() {
        Call<RetofitResponse.get_income> get_income = api.get_income();
        get_income.enqueue(new Callback<RetofitResponse.get_income>() {
            @Override
            public void onResponse(Call<RetofitResponse.get_income> call, Response<RetofitResponse.get_income> response) {

                try {
                    String jsonresponse = new Gson().toJson(response.body());
                    JSONObject jsonObject = new JSONObject(jsonresponse);
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject1 = data.getJSONObject(i);
                        jsonObject1.getString("income_id");
                        String name = jsonObject1.getString("income");

                        min_income.add(name);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((ArrayAdapter) ((Spinner) findViewById(R.id.min_income)).getAdapter()).notifyDataSetChanged();
                ((ArrayAdapter) ((Spinner) findViewById(R.id.max_income)).getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.get_income> call, Throwable t) {
                call.cancel();
            }
        });

    }

    //// List of state
    private void getState() {
        // Keeps the whole data array in data_state for getStateID, while each state_name lands one
        // position later in stateResponseapis because of the placeholder, which is the offset the
        // state spinner undoes.
        Call<RetofitResponse.getState> call = api.get_state();
        call.enqueue(new Callback<RetofitResponse.getState>() {
            @Override
            public void onResponse(Call<RetofitResponse.getState> call, Response<RetofitResponse.getState> response) {

                try {

                    String jsonresponse = new Gson().toJson(response.body());
                    JSONObject jsonObject = new JSONObject(jsonresponse);
                    data_state = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data_state.length(); i++) {
                        JSONObject jsonObject1 = data_state.getJSONObject(i);
                        jsonObject1.getString("state_id");
                        String name = jsonObject1.getString("state_name");
                        stateResponseapis.add(name);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((ArrayAdapter) ((Spinner) findViewById(R.id.spiber_state)).getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.getState> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /// City list
    private void getCity(String stateID) {
        // Replaces the city list with the cities of stateID. The reply's names replace the
        // placeholder as well, so afterwards spinner positions equal data_city indexes.
        Call<RetofitResponse.getCity> call = api.city_by_state(stateID);
        call.enqueue(new Callback<RetofitResponse.getCity>() {
            @Override
            public void onResponse(Call<RetofitResponse.getCity> call, Response<RetofitResponse.getCity> response) {
                // A reply for a state that is no longer the picked one is dropped.
                if (!stateID.equals(Marriage_searchActivity.this.stateID)) {
                    return;
                }

                try {
                    // Cleared before parsing, so a reply that fails to parse leaves the city list
                    // empty.
                    cityResponseapis.clear();
                    String jsonresponse = new Gson().toJson(response.body());
                    JSONObject jsonObject = new JSONObject(jsonresponse);
                    data_city = jsonObject.getJSONArray("data");
                    // After this loop the spinner's old position is looked up in the new
                    // data_city; if it was on position 4 and the new state has two cities,
                    // org.json reports the out-of-range index as JSONException, getCityID catches
                    // it and cityId becomes empty.
                    for (int i = 0; i < data_city.length(); i++) {
                        JSONObject jsonObject1 = data_city.getJSONObject(i);
                        jsonObject1.getString("city_id");
                        String name = jsonObject1.getString("city_name");

                        cityResponseapis.add(name);

                    }
                    // The spinner keeps its position over the new list without reporting a pick,
                    // so the city shown there is the one taken.
                    cityId = getCityID(((Spinner) findViewById(R.id.spiner_city)).getSelectedItemPosition());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((ArrayAdapter) ((Spinner) findViewById(R.id.spiner_city)).getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.getCity> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Maps a city spinner position directly to data_city and returns that entry's city_id, or an
     * empty string when the index is out of range or the key is missing. data_city must already be
     * set by a city reply, since it is dereferenced without a check.
     */
    private String getCityID(int position) {
        try {
            JSONObject jsonObject = data_city.getJSONObject(position);
            return jsonObject.getString("city_id");

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Takes an index into data_state, which is the state spinner position minus one, and returns
     * its state_id, or an empty string on a JSON error; data_state must be set by the state reply
     * first.
     */
    private String getStateID(int position) {
        try {
            JSONObject jsonObject = data_state.getJSONObject(position);
            return jsonObject.getString("state_id");

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

    }
}
