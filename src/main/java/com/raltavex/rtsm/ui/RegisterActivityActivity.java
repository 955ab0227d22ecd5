/*
 * Reuses the parent's fields and views and replaces only the back action and register. register
 * checks the password and wraps each form value as a text/plain part. It then builds one callback
 * that both upload paths share, and picks the endpoint from how the photo was chosen. The callback
 * toasts the server's message whatever the outcome, and opens the login screen only when success
 * is 1. Network failures are logged and sent to AppConstants.CressReportSend under this method's
 * tag.
 */
package com.raltavex.rtsm.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.raltavex.rtsm.Utility.AppConstants;
import com.raltavex.rtsm.model.RegResponse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Member registration. It is UpdateProfileActivity's form (update_profile_layout, its spinners,
 * date picker and photo choice) sent to register1: a gallery photo through gallaryIMAGEregister,
 * otherwise register with the compressed camera shot. Success opens the login screen.
 */
public class RegisterActivityActivity extends UpdateProfileActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run, so this replaces any listener the parent set on
        // backicon, and back leads to the login screen.
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivityActivity.this, RTSMLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    void register() {
        // Only the password is checked here; every other field is sent as it stands, even when
        // empty.
        if (password.getText().toString().length() == 0) {
            Toast.makeText(this, "Please enter the password", Toast.LENGTH_LONG).show();
            return;
        }
        final ProgressDialog pDialog = new ProgressDialog(RegisterActivityActivity.this);
        pDialog.setMessage("Loading...");
        // No setCancelable call, so the dialog keeps the default and can be cancelled; both
        // callbacks dismiss it.
        pDialog.show();
        RequestBody name_request = RequestBody.create(MediaType.parse("text/plain"), name.getText().toString());
        RequestBody guardian_name_request = RequestBody.create(MediaType.parse("text/plain"), guardian_name.getText().toString());
        RequestBody mobile_request = RequestBody.create(MediaType.parse("text/plain"), mobile.getText().toString());
        RequestBody occupation_request = RequestBody.create(MediaType.parse("text/plain"), occupation.getText().toString());
        RequestBody education_request = RequestBody.create(MediaType.parse("text/plain"), education.getText().toString());
        RequestBody age_request = RequestBody.create(MediaType.parse("text/plain"), age.getText().toString());
        RequestBody company_request = RequestBody.create(MediaType.parse("text/plain"), compnay.getText().toString());
        // material_status and gender are plain strings held by the parent. RequestBody.create
        // needs non-null content, so both must be set before register runs.
        RequestBody marital_status_request = RequestBody.create(MediaType.parse("text/plain"), material_status);
        // state_request and city_request are inherited fields, not locals. When no state or city
        // id is set, they keep whatever value they already hold, and that value is what gets sent.
        if (stateID != null) {
            state_request = RequestBody.create(MediaType.parse("text/plain"), stateID);
        }
        if (cityId != null) {
            city_request = RequestBody.create(MediaType.parse("text/plain"), cityId);
        }
        RequestBody job_location_request = RequestBody.create(MediaType.parse("text/plain"), job_location.getText().toString());
        RequestBody designation_request = RequestBody.create(MediaType.parse("text/plain"), designation.getText().toString());
        RequestBody sabha_request = RequestBody.create(MediaType.parse("text/plain"), vsabha.getText().toString());
        RequestBody password_request = RequestBody.create(MediaType.parse("text/plain"), password.getText().toString());
        RequestBody gender_request = RequestBody.create(MediaType.parse("text/plain"), gender);
        RequestBody dob_request = RequestBody.create(MediaType.parse("text/plain"), dob.getText().toString());
        RequestBody address_request = RequestBody.create(MediaType.parse("text/plain"), address.getText().toString());

        // A single callback serves both endpoints, so both replies must have the RegResponse
        // shape.
        Callback<RegResponse> callback = new Callback<RegResponse>() {
            @Override
            public void onResponse(Call<RegResponse> call, Response<RegResponse> response) {
                try {
                    pDialog.dismiss();
                    RegResponse body = response.body();
                    // A null body, as with an HTTP error status, throws here after the dialog is
                    // dismissed. The catch swallows it, so the user sees nothing.
                    Toast.makeText(RegisterActivityActivity.this, body.message, Toast.LENGTH_LONG).show();
                    if (body.success == 1) {
                        Intent intent = new Intent(RegisterActivityActivity.this, RTSMLoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RegResponse> call, Throwable t) {
                pDialog.dismiss();
                Log.v("Response", "Response" + t.getMessage());
                // The second argument tags the report with file and method; CrashReportTest checks
                // reports by such tags.
                AppConstants.CressReportSend(t.getMessage(), "RegisterActivityActivity.java--register");
                call.cancel();
            }
        };
        // Takes the gallery endpoint only when captureimage is "1" and a file path is known;
        // otherwise the camera endpoint runs.
        if ("1".equals(captureimage) && filePath != null) {
            File file = new File(filePath);
            MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
            api.gallaryIMAGEregister(name_request, guardian_name_request, mobile_request, occupation_request,
                    education_request, age_request, company_request, marital_status_request, city_request,
                    state_request, job_location_request, designation_request, sabha_request, password_request,
                    gender_request, dob_request, address_request, body).enqueue(callback);
        } else {
            // Without both a camera Uri and a file, requestFile keeps whatever value it already
            // has, and that value is what gets sent.
            if (photoUri != null && imageFile != null) {
                // The MIME type comes from the content resolver for photoUri, while the bytes are
                // read from imageFile.
                requestFile = RequestBody.create(MediaType.parse(getContentResolver().getType(photoUri)), imageFile);
            }
            api.register(name_request, guardian_name_request, mobile_request, occupation_request,
                    education_request, age_request, company_request, marital_status_request, city_request,
                    state_request, job_location_request, designation_request, sabha_request, password_request,
                    gender_request, dob_request, address_request, requestFile).enqueue(callback);
        }
    }
}
