/*
 * Shows the matrimonial entries linked to the stored guardian_id in a RecyclerView. onCreate sets
 * up the screen and a fresh list, then MatrimonialSearchlist fetches the entries behind a progress
 * dialog that cannot be cancelled. The reply turns each JSON row into a Matrimonial_response and
 * binds the growing list through MyMatriomonialAdapter. The back icon returns to the dashboard.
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
import com.raltavex.rtsm.Utility.AppController;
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

public class MatrimonialAddNewListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ApiService api;
    /**
     * Each instance has its own list, so a request of an earlier instance (one recreated on
     * rotation) adds nothing to it. onCreate sets it to a new empty list.
     */
    private ArrayList<Matrimonial_response> matrimonialSearchResoinses;
    String city, state, gender, mobile;
    ImageView addmarriage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this precedes the
        // layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_matrimonila);
        TextView title = findViewById(R.id.title_icon);
        title.setText("Add new Details");
        api = RetroClient.getApiService();
        matrimonialSearchResoinses = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        ImageView back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MatrimonialAddNewListActivity.this, RTSMWelcomeDashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Called only after the list and recyclerView are assigned, because the reply handler uses
        // both.
        MatrimonialSearchlist();
    }

    // list of the entries added by the current guardian
    private void MatrimonialSearchlist() {
        // The user cannot dismiss the dialog, so every callback path has to close it: after the
        // top-level parse, in the catch, and in onFailure.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false); // set cancelable to false
        progressDialog.setMessage("Please wait..."); // set message
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // set progress style
        progressDialog.show(); // show progress dialog

        // guardian_id is read from AppController's key store; the reply's data array holds one
        // object per entry.
        api.SelfMatrimonialSearch(AppController.getInstance().getKeyString("guardian_id")).enqueue(new Callback<MatrimonialSearchResoinse>() {
            @Override
            public void onResponse(Call<MatrimonialSearchResoinse> call, Response<MatrimonialSearchResoinse> response) {
                try {


                    String jsonresponse = new Gson().toJson(response.body());
                    JSONObject jsonObject = new JSONObject(jsonresponse);
                    // Dismissed as soon as the top-level JSON parses, before rows are read; if a
                    // row then fails, the catch dismisses it again.
                    progressDialog.dismiss();
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        // All 25 keys are read with getString, which throws when a key is absent,
                        // so one incomplete row ends the loop. Rows before it stay visible because
                        // the adapter is attached inside the loop.
                        JSONObject jsonObject1 = data.getJSONObject(i);
                        String child_id = jsonObject1.getString("child_id");
                        String created_for = jsonObject1.getString("created_for");
                        String guardian_id = jsonObject1.getString("guardian_id");
                        String child_name = jsonObject1.getString("child_name");

                        String mobile = jsonObject1.getString("mobile");
                        String email = jsonObject1.getString("email");
                        String education = jsonObject1.getString("education");
                        String occupation = jsonObject1.getString("occupation");
                        String job_location = jsonObject1.getString("job_location");

                        String income = jsonObject1.getString("income");
                        String marital_status = jsonObject1.getString("marital_status");
                        String complexion = jsonObject1.getString("complexion");
                        String height = jsonObject1.getString("height");
                        String about_me = jsonObject1.getString("about_me");

                        String about_family = jsonObject1.getString("about_family");
                        String password = jsonObject1.getString("password");
                        String gender = jsonObject1.getString("gender");
                        String dob = jsonObject1.getString("dob");
                        String address = jsonObject1.getString("address");

                        String image_path = jsonObject1.getString("image_path");
                        String image = jsonObject1.getString("image");
                        String date_time = jsonObject1.getString("date_time");
                        String state_id = jsonObject1.getString("state_id");
                        String city_id = jsonObject1.getString("city_id");

                        String age = jsonObject1.getString("age");

                        Matrimonial_response matrimonial_response = new Matrimonial_response(child_id, created_for, guardian_id, child_name, mobile, email, education, occupation, job_location,
                                income, marital_status, complexion, height, about_me, about_family, password, gender, dob, address, image_path, image, date_time, state_id, city_id, age);
                        matrimonialSearchResoinses.add(matrimonial_response);
                        Log.v("Response----", "Response" + matrimonial_response.getDob());
                        // A new adapter and layout setup are applied for every row; the one made
                        // for the last row holds the full list. With an empty data array no
                        // adapter is set and the screen stays blank with no message.
                        MyMatriomonialAdapter myMatriomonialAdapter = new MyMatriomonialAdapter(MatrimonialAddNewListActivity.this, matrimonialSearchResoinses);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setLayoutManager(new LinearLayoutManager(MatrimonialAddNewListActivity.this));
                        recyclerView.setAdapter(myMatriomonialAdapter);


                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MatrimonialSearchResoinse> call, Throwable t) {
                // On a network failure the dialog closes, a toast is shown and the list stays
                // empty.
                progressDialog.dismiss();

                Log.v("Response", "Response" + t.getMessage());
                Toast.makeText(MatrimonialAddNewListActivity.this, "Not Data found", Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

}
