/*
 * Holds the string keys under which login and registration values are saved, plus one helper that
 * sends a report through the Retrofit service. The helper reads the saved guardian_id value
 * through AppController, so it only works once the application object exists. If that key was
 * never saved, the id it sends is null.
 */
package com.raltavex.rtsm.Utility;

import android.util.Log;

import com.raltavex.rtsm.model.ResponseForget;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppConstants {
    ///login data
    public static final String otp = "otp";
    public static final String user_name = "user_name";
    public static final String email = "email";
    public static final String mobile = "mobile";
    public static final String password = "password";
    public static final String guardian_id = "guardian_id";
    public static final String guardian_name = "guardian_name";
    public static final String city_id = "city_id";
    /**
     * The constant's name and its stored key differ, so code reading this flag must go through
     * ISLOGIN rather than a literal.
     */
    public static final String ISLOGIN = "userlogin";
    public static final String date_time = "date_time";
    public static final String image_path = "image_path";
    public static final String sabha_id = "sabha_id";
    public static final String district_id = "district_id";
    public static final String state_id = "state_id";
    public static final String address = "address";

    //Registration data
    public static final String marital_status = "marital_status";
    public static final String gender = "gender";
    public static final String age = "age";
    public static final String designation = "designation";
    public static final String dob = "dob";
    public static final String image_name = "image_name";

    public static final String education = "education";
    public static final String occupation = "occupation";
    public static final String company = "company";
    public static final String job_location = "job_location";

    public static final String state_name = "state_name";
    public static final String city_name = "city_name";



    /**
     * The call is enqueued on Retrofit's background thread, so this returns at once and the caller
     * never learns whether the report arrived.
     */
    public static void CressReportSend(String environment_details, String run_report) {


        String guardian_id = AppController.getInstance().getKeyString(AppConstants.guardian_id);

        RetroClient.getApiService().send_crash(
                guardian_id,
                environment_details,
                run_report).enqueue(new Callback<ResponseForget>() {
            // Any reply, including an error status, is ignored.
            @Override
            public void onResponse(Call<ResponseForget> call, Response<ResponseForget> response) {

            }

            @Override
            public void onFailure(Call<ResponseForget> call, Throwable t) {
                // A network or parsing failure is only written to the verbose log with the
                // throwable's message, and then the call is cancelled.
                Log.v("CressReportSend", "Response" + t.getMessage());
                call.cancel();

            }
        });


    }


}
