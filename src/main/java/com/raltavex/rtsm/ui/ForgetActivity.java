/*
 * Forgot-password entry screen: the user types a number, resetPassword is called with it, and a
 * success reply opens ChangPasswordActivity with that number passed as the code extra. The reply
 * is read by re-serializing the Gson body into a JSONObject and looking up message and sucess by
 * key. A back icon returns to RTSMLoginActivity, and a non-cancelable progress dialog blocks the
 * screen while the request runs.
 */
package com.raltavex.rtsm.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.raltavex.rtsm.Api.ApiService;
import com.raltavex.rtsm.R;
import com.raltavex.rtsm.Utility.RetroClient;
import com.raltavex.rtsm.model.ResponseForget;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetActivity extends AppCompatActivity implements View.OnClickListener {

    EditText code;
    Button forgetpassword;
    ApiService api;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.forgetpassword_layout);
        api = RetroClient.getApiService();
        code = findViewById(R.id.code);
        forgetpassword = findViewById(R.id.forgetpassword);
        forgetpassword.setOnClickListener(this);
        ImageView back_icon=findViewById(R.id.back_icon);
        // CLEAR_TOP with NEW_TASK returns to an existing RTSMLoginActivity in the task and closes
        // the screens above it, instead of pushing another copy.
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForgetActivity.this, RTSMLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (R.id.forgetpassword == view.getId()) {
            // Only emptiness is checked; any non-empty text, spaces included, is sent.
            if (code.getText().toString().length() == 0) {

                Toast.makeText(this, "Please enter the number", Toast.LENGTH_LONG).show();
            } else {
                forgetPassword();
            }
        }
    }

    private void forgetPassword() {
        final ProgressDialog progressDialog = new ProgressDialog(ForgetActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // The request sends the text as typed, while the extra below is trimmed, so surrounding
        // spaces reach resetPassword but not the later calls.
        api.resetPassword(code.getText().toString()).enqueue(new Callback<ResponseForget>() {
            @Override
            public void onResponse(Call<ResponseForget> call, Response<ResponseForget> response) {
                try {
                    Log.v("Response", "Response" + new Gson().toJson(response.body()));
                    JSONObject obj = new JSONObject(new Gson().toJson(response.body()));
                    Toast.makeText(ForgetActivity.this, obj.getString("message"), Toast.LENGTH_LONG).show();
                    // Reads the sucess key, not success. Gson drops null fields when serializing,
                    // so a reply carrying only success makes this throw a JSONException, which is
                    // caught below after the message Toast has already shown.
                    String success = obj.getString("sucess");
                    progressDialog.dismiss();

                    // A sucess of 1, ignoring case, is the only value that moves on; anything else
                    // keeps the user on this screen.
                    if (success.equalsIgnoreCase("1")) {

                    Intent intent = new Intent(ForgetActivity.this, ChangPasswordActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("code", code.getText().toString().trim());
                    startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The dismissal is repeated because the throw can come before the dismiss in
                    // the try block.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseForget> call, Throwable t) {
                progressDialog.dismiss();
                Log.v("Response", "Response" + t.getMessage());
                call.cancel();
            }
        });


    }


}
