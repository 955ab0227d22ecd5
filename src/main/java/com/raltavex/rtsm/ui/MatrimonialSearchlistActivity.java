/*
 * Shows a list of profiles that match the gender, state and city passed in through the launching
 * Intent. onCreate stores those extras, builds the Retrofit service and the empty list, and then
 * calls MatrimonialSearchlist. That method sends the search asynchronously and fills the list from
 * its callback. The same list object is handed to MyMatriomonialAdapter, and a new adapter is
 * built for each parsed record. A spinner that cannot be cancelled covers the screen until the
 * request succeeds, fails or returns data that cannot be parsed.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltavex.rtsm.Api.ApiService;
import com.raltavex.rtsm.R;
import com.raltavex.rtsm.Utility.RetroClient;
import com.raltavex.rtsm.adapter.MyMatriomonialAdapter;
import com.raltavex.rtsm.model.MatrimonialSearchResoinse;
import com.raltavex.rtsm.model.Matrimonial_response;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatrimonialSearchlistActivity extends AppCompatActivity {
    ApiService api;
    /**
     * Created in onCreate before the request starts; the response callback appends to it, and
     * every adapter is given this same list object.
     */
    private ArrayList<Matrimonial_response> matrimonialSearchResoinses = null;
    RecyclerView recyclerView;
    /**
     * Search filters copied from the Intent extras; they stay null when the activity is started
     * without extras.
     */
    String mobile, city, state, gender;
    ImageView addmarriage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, so it and the fullscreen
        // flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_matrimonila);
        TextView title_icon = findViewById(R.id.title_icon);
        title_icon.setText("Profile Details");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("mobile");
            city = bundle.getString("city");
            state = bundle.getString("state");
            gender = bundle.getString("gender");
            Log.v("mobile","mobile"+mobile);
            Log.v("mobile","mobile"+city);
            Log.v("mobile","mobile"+state);
            Log.v("mobile","mobile"+gender);
        }
        // The service must exist before MatrimonialSearchlist runs at the end of onCreate, because
        // that method calls it directly.
        api = RetroClient.getApiService();

        matrimonialSearchResoinses = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        ImageView back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MatrimonialSearchlistActivity.this, RTSMWelcomeDashboardActivity.class);
                // If a dashboard is already in the task, CLEAR_TOP finishes every activity above
                // it, including this one, so pressing back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        MatrimonialSearchlist();
    }


    private void MatrimonialSearchlist() {
        final ProgressDialog progress;
        progress = new ProgressDialog(this);
        // The dialog cannot be cancelled by the user, so each path through the callback below has
        // to dismiss it.
        progress.setCancelable(false);
        progress.setMessage("Please wait...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        // Only gender, state and city are filled; the six remaining filter arguments are sent as
        // empty strings. The call is enqueued, so onCreate returns first and the callbacks run
        // later on the main thread.
        api.MatrimonialSearch(gender, state, city, "", "", "", "", "", "").enqueue(new Callback<MatrimonialSearchResoinse>() {
            @Override
            public void onResponse(Call<MatrimonialSearchResoinse> call, Response<MatrimonialSearchResoinse> response) {
                try {
                    // The body carries profile passwords, so only the status is logged and no
                    // password is kept
                    Log.v("Response", "Response" + response.code());
                    // Gson turns the parsed body back into JSON text so that org.json can read
                    // each record by key. A null body becomes the text null, which JSONObject
                    // rejects with JSONException, so control goes to the catch and its toast.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                    progress.dismiss();
                    // A missing data key throws JSONException, and so does any record that lacks a
                    // key read by getString below. Records added before the failing one stay in
                    // the list and on screen.
                    JSONArray jsonarray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject obj = jsonarray.getJSONObject(i);
                        Matrimonial_response matrimonialSearchResoinse= new Matrimonial_response(
                                obj.getString("child_id"), obj.getString("created_for"), obj.getString("guardian_id"),
                                obj.getString("child_name"), obj.getString("mobile"), obj.getString("email"),
                                obj.getString("education"), obj.getString("occupation"), obj.getString("job_location"), obj.getString("income"),
                                obj.getString("marital_status"), obj.getString("complexion"), obj.getString("height"), obj.getString("about_me"), obj.getString("about_family"), "",
                                obj.getString("gender"),
                                obj.getString("dob"),
                                obj.getString("address"), obj.getString("image_path"), obj.getString("image"), obj.getString("date_time"), obj.getString("state_id"), obj.getString("city_id"),obj.getString("age"));
                        matrimonialSearchResoinses.add(matrimonialSearchResoinse);
                        Log.v("Response----", "Response" + matrimonialSearchResoinse.getDob());
                        // A new adapter and layout manager are attached on every pass. With three
                        // records, three adapters are built and the last one, which holds all
                        // three, is the one kept. An empty data array leaves the view with no
                        // adapter and shows no message.
                        MyMatriomonialAdapter myMatriomonialAdapter = new MyMatriomonialAdapter(MatrimonialSearchlistActivity.this, matrimonialSearchResoinses);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setLayoutManager(new LinearLayoutManager(MatrimonialSearchlistActivity.this));
                        recyclerView.setAdapter(myMatriomonialAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.dismiss();
                    Toast.makeText(MatrimonialSearchlistActivity.this, "Not Data found", Toast.LENGTH_LONG).show();
                }
            }


            @Override
            public void onFailure(Call<MatrimonialSearchResoinse> call, Throwable t) {
                // Log error here since request failed
                progress.dismiss();
                // Only the failure message is logged, and the user sees the same toast as for data
                // that cannot be parsed.
                Log.v("Response", "Response" + t.getMessage());
                Toast.makeText(MatrimonialSearchlistActivity.this, "Not Data found", Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }
}
