/*
 * Shows one profile fetched by the guardian_id extra. onCreate reads the ID, then guardianProfile
 * shows a blocking dialog and requests the profile. The reply body is re-serialised with Gson and
 * read with org.json. For each entry in "data", views are looked up and filled, and Picasso loads
 * the photo. With several entries each pass overwrites the same views, so the last entry is what
 * stays on screen.
 */
package com.raltavex.rtsm.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.raltavex.rtsm.Api.ApiService;
import com.raltavex.rtsm.R;
import com.raltavex.rtsm.Utility.RetroClient;
import com.raltavex.rtsm.model.SmajSearchResoinse;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmajSingleViewActivity extends AppCompatActivity {

    /**
     * View fields stay null until a reply with at least one entry runs the loop that assigns them.
     */
    public TextView sabha_id, name, gender, dob, age, education, jobs, marital_status;
    public TextView company_name, designation, job_location,state,City;
    ApiService api;

    public ImageView imageView;
    /**
     * guardian_id is null when the activity starts without extras, and is sent to GuardianProfile
     * as it is.
     */
    String guardian_id, child_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must precede setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.smaj_view_layout);
        TextView title =findViewById(R.id.title_icon);
        title.setText("View Profile Details");
        api = RetroClient.getApiService();

        Bundle intentNameList = getIntent().getExtras();
        if (intentNameList != null) {
            guardian_id = intentNameList.getString("guardian_id");
          Log.v("guardian_id","guardian_id"+guardian_id);
        }

        // Called after guardian_id is read, since the request sends it.
        guardianProfile();
        ImageView back_icon= findViewById(R.id.back_icon);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SmajSingleViewActivity.this, RTSMWelcomeDashboardActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });


    }

    /**
     * Shows a dialog that cannot be cancelled, requests one profile and fills the screen from the
     * reply's "data" array.
     */
    private void guardianProfile() {
        final ProgressDialog progressDialog = new ProgressDialog(SmajSingleViewActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        Call<SmajSearchResoinse> call = api.GuardianProfile(guardian_id);
        call.enqueue(new Callback<SmajSearchResoinse>() {
            @Override
            public void onResponse(Call<SmajSearchResoinse> call, Response<SmajSearchResoinse> response) {
                try {

                    // A null body serialises to "null", and the JSONObject constructor then
                    // throws, so nothing below runs and the catch closes the dialog.
                    JSONObject jsonObject1 = new JSONObject(new Gson().toJson(response.body()));
                    // The dialog closes only after the body has parsed as an object; a failure
                    // after this point goes to the catch, which also shows a toast.
                    progressDialog.dismiss();
                    JSONArray dataArray = jsonObject1.getJSONArray("data");
                    // An empty "data" array leaves the dialog closed and every view at its layout
                    // default, with no toast.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObjectInner = dataArray.getJSONObject(i);

                      imageView = SmajSingleViewActivity.this.findViewById(R.id.imageView);
                        age = SmajSingleViewActivity.this.findViewById(R.id.age);
                       // The server value gets a suffix, so "27" shows as "27 year ". A missing
                       // key throws, leaving the fields set before it filled and the rest
                       // untouched.
                       age.setText(jsonObjectInner.getString("age") + " year ");
                        education = SmajSingleViewActivity.this.findViewById(R.id.education);
                       education.setText(jsonObjectInner.getString("education"));
                        jobs = SmajSingleViewActivity.this.findViewById(R.id.jobs);
                        jobs.setText(jsonObjectInner.getString("occupation"));
                        gender = SmajSingleViewActivity.this.findViewById(R.id.gender_);
                       gender.setText(jsonObjectInner.getString("gender"));
                        dob = SmajSingleViewActivity.this.findViewById(R.id.dob_new);
                       dob.setText(jsonObjectInner.getString("dob"));
                        name = SmajSingleViewActivity.this.findViewById(R.id.name);
                      name.setText(jsonObjectInner.getString("user_name"));
                        marital_status = SmajSingleViewActivity.this.findViewById(R.id.marital_status);
                      marital_status.setText(jsonObjectInner.getString("marital_status"));
                        sabha_id = SmajSingleViewActivity.this.findViewById(R.id.sabha_id);
                       sabha_id.setText(jsonObjectInner.getString("sabha_id"));
                        company_name = SmajSingleViewActivity.this.findViewById(R.id.company_name);
                      company_name.setText("Company Name: " + jsonObjectInner.getString("company"));
                        designation = SmajSingleViewActivity.this.findViewById(R.id.designation);
                       designation.setText("Designation: " + jsonObjectInner.getString("designation"));
                        job_location = SmajSingleViewActivity.this.findViewById(R.id.job_location);
                      job_location.setText("Location: " + jsonObjectInner.getString("job_location"));


                        // The photo address is a fixed base joined with the entry's image_path.
                        String urlimage="https://community-portal.example/"+jsonObjectInner.getString("image_path");
                        Log.v("ImageUrl","IUmageurl"+urlimage);
                        // Picasso shows profile_pick while loading and again if loading fails; the
                        // application context is used for both drawables.
                        Picasso.with(getApplicationContext())
                                .load(urlimage)
                                .placeholder(ContextCompat.getDrawable(getApplicationContext(),R.drawable.profile_pick))
                                .error(ContextCompat.getDrawable(getApplicationContext(),R.drawable.profile_pick))
                                .into(imageView);


                        state = SmajSingleViewActivity.this.findViewById(R.id.state);
                        City = SmajSingleViewActivity.this.findViewById(R.id.City);

                        // isNull is true both for a missing key and for a JSON null, and then
                        // state and city are both blanked. city_name is read only when state_name
                        // is present, and a missing city_name then throws after the state is set.
                        if(!jsonObjectInner.isNull("state_name")){
                            state.setText(jsonObjectInner.getString("state_name"));

                            City.setText(jsonObjectInner.getString("city_name"));

                        }else {

                            state.setText("");

                            City.setText("");

                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // The dialog is closed here as well, because the parse may fail before the
                    // dismiss in the try block runs.
                    progressDialog.dismiss();
                    Toast.makeText(SmajSingleViewActivity.this, "Not Data found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SmajSearchResoinse> call, Throwable t) {
                // A network failure closes the dialog and shows the same toast as a parse error.
                progressDialog.dismiss();

                Log.v("Response", "Response" + t.getMessage());

                Toast.makeText(SmajSingleViewActivity.this, "Not Data found", Toast.LENGTH_LONG).show();
                call.cancel();

            }


        });

    }
}
