/*
 * Lists search results for the filters passed in as extras: mobile, city, state and gender. One
 * search runs at create and another each time the search icon is pressed with a non-blank name.
 * Each search sends the name field's current text with the stored filters. Results are appended to
 * the per-instance list, and the RecyclerView is bound to a SmajAdapter over that list.
 */
package com.raltavex.rtsm.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltavex.rtsm.Api.ApiService;
import com.raltavex.rtsm.R;
import com.raltavex.rtsm.Utility.RetroClient;
import com.raltavex.rtsm.adapter.SmajAdapter;
import com.raltavex.rtsm.model.SmajSearchResoinse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmajSearchlistActivity extends AppCompatActivity {
    /**
     * Each instance has its own list, so a request of an earlier instance adds nothing to it.
     */
    private ArrayList<SmajSearchResoinse> smajSearchResoinses;
    ApiService api;
    TextView datanotdound;
    /**
     * Each filter is null when the extras lack its key, and is sent to MemberSearch as it is.
     */
    String mobile, state, name, city, gender;
    EditText searchname;
    ImageView enterserarch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.layout_matrimonila);
        TextView title =findViewById(R.id.title_icon);
        title.setText("Profile Details");
        api = RetroClient.getApiService();
        datanotdound = findViewById(R.id.datanotdound);
        smajSearchResoinses = new ArrayList<>();
        searchname = findViewById(R.id.name_search);
        enterserarch = findViewById(R.id.enterserarch);
        enterserarch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so a name of only spaces counts as empty and gets the
                // toast.
                if (searchname.getText().toString().trim().length() == 0) {
                    Toast.makeText(SmajSearchlistActivity.this, "Please enter the name", Toast.LENGTH_LONG).show();
                } else {
                    // Old rows are cleared and the attached adapter notified before the new
                    // request, so stale results vanish while it runs; no adapter exists before the
                    // first reply.
                    smajSearchResoinses.clear();
                    RecyclerView.Adapter shown = ((RecyclerView) findViewById(R.id.recycler_view)).getAdapter();
                    if (shown != null) {
                        shown.notifyDataSetChanged();
                    }
                    SmajSearchlist();
                }


            }
        });
        Bundle intentNameList = getIntent().getExtras();
        if (intentNameList != null) {
            mobile = intentNameList.getString("mobile");
            city = intentNameList.getString("city");
            state = intentNameList.getString("state");
            gender = intentNameList.getString("gender");
            name = intentNameList.getString("name");


        }
        // Runs after the extras are read, since the request sends those fields.
        SmajSearchlist();

        ImageView back_icon= findViewById(R.id.back_icon);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SmajSearchlistActivity.this, RTSMWelcomeDashboardActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

    }

    /**
     * Shows a dialog that cannot be cancelled until the reply or failure callback dismisses it,
     * then sends one search request.
     */
    private void SmajSearchlist() {
        final ProgressDialog progressDialog = new ProgressDialog(SmajSearchlistActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        Call<SmajSearchResoinse> call = api.MemberSearch(searchname.getText().toString().trim(), mobile, state, city, "", gender);
        call.enqueue(new Callback<SmajSearchResoinse>() {
            @Override
            public void onResponse(Call<SmajSearchResoinse> call, Response<SmajSearchResoinse> response) {
                try {
                    progressDialog.dismiss();
                    SmajSearchResoinse smajSearchResoinse = response.body();
                    Log.v("smaj_11SearchResoinse", "smaj_SearchResoinse" + (smajSearchResoinse != null ? smajSearchResoinse.success : null));
                    // The "not found" view is shown when the body or its success field is null,
                    // and hidden otherwise.
                    String success = smajSearchResoinse != null ? smajSearchResoinse.success : null;
                    if (success == null) {
                        datanotdound.setVisibility(View.VISIBLE);
                    } else {
                        datanotdound.setVisibility(View.GONE);
                    }
                    if (smajSearchResoinse != null) {
                        // The list grows by one element per entry in data. For three entries it
                        // gains three elements, each the response object, and the RecyclerView is
                        // given a new SmajAdapter over it. A null data throws, and the catch below
                        // ends the callback.
                        for (int j = 0; j < smajSearchResoinse.data.size(); j++) {
                            smajSearchResoinses.add(smajSearchResoinse);
                            RecyclerView recyclerView = SmajSearchlistActivity.this.findViewById(R.id.recycler_view);
                            SmajAdapter adapter = new SmajAdapter(SmajSearchlistActivity.this,smajSearchResoinses);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setLayoutManager(new LinearLayoutManager(SmajSearchlistActivity.this));
                            recyclerView.setAdapter(adapter);
                        }
                    } else {
                        Toast.makeText(SmajSearchlistActivity.this, "Not Data found", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SmajSearchResoinse> call, Throwable t) {
                // On failure the dialog closes and the "not found" view and toast are both shown.
                progressDialog.dismiss();
                datanotdound.setVisibility(View.VISIBLE);
                Log.v("Response", "Response" + t.getMessage());

                Toast.makeText(SmajSearchlistActivity.this, "Not Data found", Toast.LENGTH_LONG).show();
                call.cancel();

            }


        });


    }
}
