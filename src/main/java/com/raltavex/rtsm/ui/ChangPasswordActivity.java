/*
 * Two-step password change: the OTP is checked first with check_otp, and only an accepted OTP
 * reveals the panel where the new password is entered and sent to updatePassword. Both calls use
 * the code extra that ForgetActivity passes in. Each click is checked locally and then gated on
 * connectivity, and a non-cancelable progress dialog blocks the screen until the callback
 * dismisses it. A successful update returns to RTSMLoginActivity.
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.raltavex.rtsm.Api.ApiService;
import com.raltavex.rtsm.R;
import com.raltavex.rtsm.Utility.ConnectivityReceiver;
import com.raltavex.rtsm.Utility.RetroClient;
import com.raltavex.rtsm.model.OTPValid;
import com.raltavex.rtsm.model.UpdatePasswordResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangPasswordActivity extends AppCompatActivity implements View.OnClickListener {


    Button changpassword, change_otp;
    EditText newpassword, confirm, otp;
    ApiService api;

    /**
     * Read from the code extra, which ForgetActivity fills with the trimmed number; without extras
     * it stays null, and null is then sent in both requests.
     */
    String code;
    RelativeLayout top, top_otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal must be requested before setContentView, or Android throws when the
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.changepassword_layout);
        api = RetroClient.getApiService();
        newpassword = findViewById(R.id.newpassword);
        confirm = findViewById(R.id.confirm);
        otp = findViewById(R.id.otp);
        changpassword = findViewById(R.id.changpassword);
        change_otp = findViewById(R.id.change_otp);
        top = findViewById(R.id.top);
        top_otp = findViewById(R.id.top_otp);
        top_otp.setVisibility(View.VISIBLE);
        changpassword.setOnClickListener(this);
        change_otp.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            code = extras.getString("code");
        }

    }

    @Override
    public void onClick(View view) {
        if (R.id.changpassword == view.getId()) {
            // Checks run in order: empty, mismatch, connectivity. Spaces pass the length test, and
            // the match is exact and case-sensitive, so Abc against abc is rejected.
            if (newpassword.getText().toString().length() == 0) {
                Toast.makeText(this, "Please enter the password", Toast.LENGTH_LONG).show();
            } else if (!newpassword.getText().toString().equals(confirm.getText().toString())) {
                Toast.makeText(this, "Passwords do not match", Toast.LENGTH_LONG).show();
            } else if (ConnectivityReceiver.isConnected()) {
                updatePassword();
            } else {
                Toast.makeText(this, R.string.connection, Toast.LENGTH_LONG).show();
            }
        } else if (R.id.change_otp == view.getId()) {
            if (otp.getText().toString().length() == 0) {

                Toast.makeText(this, "Please enter the otp", Toast.LENGTH_LONG).show();
            } else {
                if (ConnectivityReceiver.isConnected()) {
                    verifyOtp();
                } else {
                    Toast.makeText(this, R.string.connection, Toast.LENGTH_LONG).show();
                }

            }
        }

    }

    private void updatePassword() {
        final ProgressDialog progressDialog = new ProgressDialog(ChangPasswordActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        Log.v("code", "code" + code);

        api.updatePassword(code, newpassword.getText().toString()).enqueue(new Callback<UpdatePasswordResponse>() {
            @Override
            public void onResponse(Call<UpdatePasswordResponse> call, Response<UpdatePasswordResponse> response) {
                try {
                    UpdatePasswordResponse s = response.body();
                    progressDialog.dismiss();
                    // A null body, as Retrofit returns for non-2xx replies, throws on s.message;
                    // the catch swallows it after the dialog is gone, so nothing is shown.
                    Toast.makeText(ChangPasswordActivity.this, s.message, Toast.LENGTH_LONG).show();

                    // Only a success of 1, compared ignoring case, navigates; any other value
                    // leaves the user here with the server message shown.
                    if (s.success.equalsIgnoreCase("1")) {
                        Intent intent = new Intent(ChangPasswordActivity.this, RTSMLoginActivity.class);
                        // With CLEAR_TOP, if RTSMLoginActivity is already in the task, the
                        // activities above it, this one included, are closed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<UpdatePasswordResponse> call, Throwable t) {
                progressDialog.dismiss();
                Log.v("Response", "Response" + t.getMessage());
                call.cancel();
            }
        });
    }


    private void verifyOtp() {

        final ProgressDialog progressDialog = new ProgressDialog(ChangPasswordActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        api.check_otp(code, otp.getText().toString()).enqueue(new Callback<OTPValid>() {
            @Override
            public void onResponse(Call<OTPValid> call, Response<OTPValid> response) {
                try {
                    Log.v("Response", "Response" + new Gson().toJson(response.body()));
                    // The body is re-serialized with Gson so fields can be read by key. Gson omits
                    // null fields, so a reply using sucess instead of success makes
                    // getString("success") throw. A null body serializes to the text null, which
                    // JSONObject rejects. Both cases land in the catch below.
                    JSONObject obj = new JSONObject(new Gson().toJson(response.body()));
                    // Shown before success is read, so the server message appears even when the
                    // success key then turns out to be missing.
                    Toast.makeText(ChangPasswordActivity.this, obj.getString("message"), Toast.LENGTH_LONG).show();
                    String success = obj.getString("success");
                    progressDialog.dismiss();

                    if (success.equalsIgnoreCase("1")) {

                        top.setVisibility(View.VISIBLE);
                        // INVISIBLE hides the OTP panel but keeps its layout space; a failed check
                        // leaves the panel up so another OTP can be tried.
                        top_otp.setVisibility(View.INVISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The dismissal is repeated here because the throw can come before the dismiss
                    // call in the try block.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<OTPValid> call, Throwable t) {
                progressDialog.dismiss();
                Log.v("Response", "Response" + t.getMessage());
                call.cancel();
            }
        });


    }
}
