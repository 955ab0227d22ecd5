/*
 * Checks the two fields in onClick, then login shows a spinner that cannot be cancelled and queues
 * the call asynchronously on the ApiService created in onCreate. Both Retrofit callbacks dismiss
 * the spinner first. On a reply, the success field decides between saving the data rows and
 * opening the dashboard, or toasting the server's message. On a network failure the error text
 * goes only to the log, and the user sees a fixed toast.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.raltavex.rtsm.Api.ApiService;
import com.raltavex.rtsm.R;
import com.raltavex.rtsm.Utility.AppConstants;
import com.raltavex.rtsm.Utility.AppController;
import com.raltavex.rtsm.Utility.RetroClient;
import com.raltavex.rtsm.model.ResponseLogin;
import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs a guardian in with mobile and password. On success every profile key of the reply is
 * saved, the login flag is set and the dashboard opens.
 */
public class RTSMLoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in onCreate, so these are null until it has run.
     */
    EditText mobile, password;
    RelativeLayout loginlayout;
    TextView forgetpassword;
    ApiService api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; if it is called after content has
        // been added, it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_rtsmlogin);
        api = RetroClient.getApiService();
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        loginlayout = findViewById(R.id.loginlayout);
        forgetpassword = findViewById(R.id.forgetpassword);
        loginlayout.setOnClickListener(this);
        forgetpassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (R.id.loginlayout == view.getId()) {
            // The mobile is trimmed both for this check and when sent. The password is not
            // trimmed, so a password made only of spaces passes and is sent as typed.
            if (mobile.getText().toString().trim().length() == 0) {
                Toast.makeText(this, "Please enter the mobile", Toast.LENGTH_LONG).show();
            } else if (password.getText().toString().length() == 0) {
                Toast.makeText(this, "Please enter the password", Toast.LENGTH_LONG).show();
            } else {
                login();
            }
        } else if (R.id.forgetpassword == view.getId()) {
            Intent intent = new Intent(RTSMLoginActivity.this, ForgetActivity.class);
            // With CLEAR_TOP, if ForgetActivity is already in the stack, the activities above it
            // are cleared instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void login() {
        final ProgressDialog progressDialog = new ProgressDialog(RTSMLoginActivity.this);
        // Because it cannot be cancelled, the screen stays blocked until a callback dismisses it,
        // which keeps a second login from being sent while one is pending.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        api.loginotp(mobile.getText().toString().trim(), password.getText().toString()).enqueue(new Callback<ResponseLogin>() {
            @Override
            public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                progressDialog.dismiss();
                try {
                    // The reply goes back through Gson, so it holds exactly the keys of
                    // ResponseLogin.Data, the keys that UpdateProfileActivity.loginDatabase saves.
                    JSONObject obj = new JSONObject(new Gson().toJson(response.body()));
                    // optString also turns a numeric 1 into "1", and a missing key gives an empty
                    // string, which counts as failure. A null body serializes to "null", which
                    // JSONObject rejects, so it ends in the catch after the spinner is gone.
                    if ("1".equals(obj.optString("success"))) {
                        JSONArray data = obj.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject data_obj = data.getJSONObject(i);
                            // Every key of every data row is saved as a string. If there are
                            // several rows, a later row's value overwrites an earlier one under
                            // the same key.
                            for (Iterator<String> keys = data_obj.keys(); keys.hasNext(); ) {
                                String key = keys.next();
                                AppController.getInstance().saveKeyString(key, data_obj.getString(key));
                            }
                        }
                        // The flag is set only after all keys are saved, so a JSONException
                        // partway through leaves some keys stored while the flag stays unset.
                        AppController.getInstance().saveKeyBoolean(AppConstants.ISLOGIN, true);
                        Intent intent = new Intent(RTSMLoginActivity.this, RTSMWelcomeDashboardActivity.class);
                        // CLEAR_TASK removes the login screen and everything under it, so pressing
                        // back on the dashboard leaves the app instead of returning here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(RTSMLoginActivity.this, obj.optString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseLogin> call, Throwable t) {
                progressDialog.dismiss();
                Log.v("Response", "Response" + t.getMessage());
                // The toast text is fixed; LoginTest expects exactly this message when the server
                // is unreachable.
                Toast.makeText(RTSMLoginActivity.this, "Login failed, please try again", Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }
}
