/*
 * Displays one profile fetched by its child id and lets the viewer send an interest for it.
 * onCreate reads guardian_id and child_id from the Intent, wires the interest button and the back
 * icon, and starts childProfile. The childProfile callback finds and fills every detail view and
 * loads the photo. sendInterest posts the current child_id and guardian_id. Because childProfile
 * overwrites child_id with the value the server returns, a tap after loading uses that value,
 * while a tap before loading uses the Intent extra.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.raltavex.rtsm.Api.ApiService;
import com.raltavex.rtsm.R;
import com.raltavex.rtsm.Utility.RetroClient;
import com.raltavex.rtsm.model.MatrimonialSearchResoinse;
import com.raltavex.rtsm.model.UpdatePasswordResponse;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatrimonialViewActivity extends AppCompatActivity {

    ApiService api;
    /**
     * Both values come from the Intent extras and stay null without them; child_id is also
     * replaced by the value in childProfile's response.
     */
    String guardian_id, child_id;
    RelativeLayout interesrt;
    /**
     * These views are looked up inside childProfile's callback rather than in onCreate, so they
     * stay null until the first profile record arrives.
     */
    public TextView name, gender, dob, City, state, age, education, jobs, income, mangil, Complexation, aboutme, familydetails;
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.matrimonial_view_layout);
        TextView title_icon = findViewById(R.id.title_icon);
        title_icon.setText("View Profile Details");
        // Created before childProfile below, which uses the service straight away.
        api = RetroClient.getApiService();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            guardian_id = bundle.getString("guardian_id");
            child_id = bundle.getString("child_id");
        }
        interesrt = findViewById(R.id.interesrt);
        interesrt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInterest();
            }
        });
        childProfile();

        ImageView back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MatrimonialViewActivity.this, RTSMWelcomeDashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }


    private void sendInterest() {
        final ProgressDialog progress;
        progress = new ProgressDialog(this);
        progress.setCancelable(false);
        progress.setMessage("Please wait...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        // Retrofit calls onResponse for every HTTP answer, error statuses included, so the success
        // toast appears whenever the server replies, whatever its status code or body.
        api.sendInterest(child_id, guardian_id).enqueue(new Callback<UpdatePasswordResponse>() {
            @Override
            public void onResponse(Call<UpdatePasswordResponse> call, Response<UpdatePasswordResponse> response) {
                try {
                    Log.v("Response", "Response" + new Gson().toJson(response.body()));
                    Toast.makeText(MatrimonialViewActivity.this, "Succes.", Toast.LENGTH_LONG).show();
                    progress.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


            @Override
            public void onFailure(Call<UpdatePasswordResponse> call, Throwable t) {
                // Log error here since request failed
                progress.dismiss();
                Log.v("Response", "Response" + t.getMessage());

                call.cancel();
            }
        });
    }


    private void childProfile() {
        final ProgressDialog progress;
        progress = new ProgressDialog(this);
        progress.setCancelable(false);
        progress.setMessage("Please wait...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        api.childProfile(child_id).enqueue(new Callback<MatrimonialSearchResoinse>() {
            @Override
            public void onResponse(Call<MatrimonialSearchResoinse> call, Response<MatrimonialSearchResoinse> response) {
                try {
                    // A null body serializes to the text null, which JSONObject rejects, sending
                    // control to the catch and its toast.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                    progress.dismiss();
                    JSONArray jsonarray = jsonObject.getJSONArray("data");
                    // Every record rewrites the same views, so when several records come back the
                    // last one is what stays on screen.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject obj = jsonarray.getJSONObject(i);
                        imageView = findViewById(R.id.imageView);
                        age = findViewById(R.id.age);
                        // With age 25 and height 5.6 this shows "25 year 5.6".
                        age.setText(obj.getString("age") + " year " + obj.getString("height"));
                        education = findViewById(R.id.education);
                        education.setText(obj.getString("education"));
                        jobs = findViewById(R.id.jobs);
                        jobs.setText(obj.getString("occupation"));
                        gender = findViewById(R.id.gender_);
                        gender.setText(obj.getString("gender"));
                        dob = findViewById(R.id.dob_new);
                        dob.setText(obj.getString("dob"));
                        name = findViewById(R.id.name);
                        // Shows the name followed by created_for in parentheses, in the form "A (
                        // B )".
                        name.setText(obj.getString("child_name") + " ( " + obj.getString("created_for") + " ) ");
                        aboutme = findViewById(R.id.aboutme);
                        aboutme.setText(obj.getString("about_me"));
                        familydetails = findViewById(R.id.familydetails);
                        // optString returns an empty string when about_family is missing. The
                        // getString calls instead throw and land in the catch, and every view set
                        // before the missing key keeps its new text.
                        familydetails.setText(obj.optString("about_family"));

                        state = findViewById(R.id.state);
                        // State and city are shown as the raw id strings from the response.
                        state.setText(obj.getString("state_id"));
                        City = findViewById(R.id.City);
                        City.setText(obj.getString("city_id"));
                        income = findViewById(R.id.income);
                        income.setText(obj.getString("income") + " per Annum");
                        mangil = findViewById(R.id.mangil);
                        mangil.setText(obj.getString("manglik_status"));
                        Complexation = findViewById(R.id.complexation);
                        Complexation.setText(obj.getString("complexion"));
                        // Overwriting child_id here is what makes a later sendInterest use the id
                        // that the server returned.
                        child_id = obj.getString("child_id");
                        String path = obj.getString("image_path");
                        // The relative image_path is appended to a fixed base URL. Picasso shows
                        // profile_pick while the image loads and again if the load fails.
                        String pathnew = "https://community.example/" + path;
                        Log.v("ImageUrl", "IUmageurl" + pathnew);
                        Picasso.with(getApplicationContext()).load(pathnew).placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.profile_pick)).error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.profile_pick)).into(imageView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.dismiss();
                    Toast.makeText(MatrimonialViewActivity.this, "Not Data found", Toast.LENGTH_LONG).show();
                }


            }


            @Override
            public void onFailure(Call<MatrimonialSearchResoinse> call, Throwable t) {
                // Log error here since request failed
                progress.dismiss();
                Log.v("Response", "Response" + t.getMessage());
                Toast.makeText(MatrimonialViewActivity.this, "Not Data found", Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }
}
