/*
 * Lets a user edit a profile form pre-filled from values read from AppController by key, pick a
 * state and a city from lists fetched with Retrofit, attach a gallery or camera photo, and send
 * everything as a multipart update. onCreate wires the widgets; getState fills the state spinner,
 * a state pick calls getCity, and each pick maps its list position to an ID held in data_state or
 * data_city. A photo pick sets captureimage, and onActivityResult either records the gallery file
 * path or compresses the camera file into imageFile, which register later reads to choose between
 * its two upload calls. After a successful update, loginDatabase fetches the account again and
 * copies its fields back into AppController while the dashboard opens.
 */
package com.raltavex.rtsm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.raltavex.rtsm.Api.ApiService;
import com.raltavex.rtsm.R;
import com.raltavex.rtsm.Utility.AppController;
import com.raltavex.rtsm.Utility.RetofitResponse.getCity;
import com.raltavex.rtsm.Utility.RetofitResponse.getState;
import com.raltavex.rtsm.Utility.RetroClient;
import com.raltavex.rtsm.Utility.Utility;
import com.raltavex.rtsm.model.RegResponse;
import com.raltavex.rtsm.model.ResponseLogin;
import com.google.gson.Gson;
import com.iceteck.silicompressorr.SiliCompressor;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class UpdateProfileActivity extends AppCompatActivity {
    private ImageView ivImage;
    ImageView backicon;
    /**
     * Form fields; most are pre-filled in onCreate and read as plain text parts in register, which
     * sends an empty password part rather than the password field's text.
     */
    EditText vsabha, mobile, occupation, education, age, compnay, job_location, designation, guardian_name, address, dob, password, name, edit_text_name, phone;
    TextView title;
    RelativeLayout loginlayout;
    /**
     * Request code for the camera capture started by openCameraIntent and matched in
     * onActivityResult.
     */
    public final static int REQUEST_IMAGE = 100;
    /**
     * Request code passed by requestPermission when asking for storage and camera together.
     */
    private final static int PERMISSION_REQUEST_CODE = 200;
    TextView camera;
    private ArrayList<String> maStatus;
    /**
     * state_request and city_request are fields, so register reuses the part built by an earlier
     * call whenever stateID or cityId is null at that time.
     */
    RequestBody requestFile, state_request, city_request, fileReqBody;
    /**
     * Remembers which dialog item was tapped so onRequestPermissionsResult can resume that action
     * once permission is granted.
     */
    private String userChoosenTask;
    /**
     * Spinner backing lists. Each starts with only its placeholder; a fetch clears it and adds
     * names in reply order, so position i then matches entry i of data_city or data_state.
     */
    private ArrayList<String> cityResponseapis, stateResponseapis;
    /**
     * City ID of the current pick, sent by register.
     */
    String cityId;
    /**
     * Each pair of boxes acts as one choice: a tap checks one box and unchecks its partner.
     */
    CheckBox male, female, married, Unmarried;
    /**
     * Raw data arrays from the last city and state replies, indexed by spinner position in
     * getCityID and getStateID.
     */
    JSONArray data_city, data_state;
    /**
     * Absolute path of the file the camera writes to, set by createImageFile and handed to the
     * compressor.
     */
    String imageFilePath;
    /**
     * Content URI given to the camera app; register asks the ContentResolver for its MIME type.
     */
    Uri photoUri;
    Spinner city, state, status;
    String city_title, mobile_number, name_user, city_name, realPath, State_title;
    /**
     * captureimage is "0" until a photo source is chosen, "1" after the gallery and "2" after the
     * camera; register uses the gallery upload call only for "1".
     */
    String cityid, stateID, captureimage, gender, cityname;
    /**
     * material_status and gender stay null until set from stored values or a tap, and the save
     * check stops while either is null. filePath is the resolved file path of the gallery image.
     */
    String material_status, filePath;
    /**
     * SELECT_FILE is the request code for the gallery pick.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    ApiService api;
    MultipartBody.Part imge_capture;
    Uri compressUri = null;
    /**
     * imageFile is the compressed camera image, set when ImageCompressionAsyncTask finishes.
     */
    File imageFile, file_image;
    File destination;
    TextView txtcity, txtstate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be turned off before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.update_profile_layout);

        // Each list starts with a placeholder so the spinner shows a prompt before the server
        // replies; the save check rejects a selected placeholder.
        cityResponseapis = new ArrayList<>();
        cityResponseapis.add("Select City");

        stateResponseapis = new ArrayList<>();
        stateResponseapis.add("Select State");

        title = findViewById(R.id.title_icon);
        // The caller may pass a heading under the "member" extra; without extras the title keeps
        // its layout text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String selectedName = bundle.getString("member");
            title.setText(selectedName);
        }
        api = RetroClient.getApiService();
        male = findViewById(R.id.male);
        txtstate = findViewById(R.id.txtstate);
        txtcity = findViewById(R.id.txtcity);
        female = findViewById(R.id.female);
        married = findViewById(R.id.married);
        Unmarried = findViewById(R.id.Unmarried);
        // Tapping either marital box checks it, unchecks the other and records the value, so at
        // most one stays checked.
        married.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                material_status = "married";
                Unmarried.setChecked(false);
                married.setChecked(true);
            }
        });
        Unmarried.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                material_status = "Unmarried";
                Unmarried.setChecked(true);
                married.setChecked(false);
            }
        });
        captureimage = "0";
        // Stored marital status is matched ignoring case, but the value kept is the same string a
        // tap would set, such as lowercase "married".
        String status = AppController.getInstance().getKeyString("marital_status");
        if ("Married".equalsIgnoreCase(status))
        {
            married.setChecked(true);
            material_status = "married";
        }
        if ("Unmarried".equalsIgnoreCase(status)) {
            Unmarried.setChecked(true);
            material_status = "Unmarried";
        }
          // Storage and camera permissions are requested each time the screen is created.
          checkPermission();
        requestPermission();
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = "Male";
                female.setChecked(false);
                male.setChecked(true);
            }
        });


        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gender = "Female";
                female.setChecked(true);
                male.setChecked(false);
            }
        });
        // Unlike marital status, stored gender must equal "Male" or "Female" exactly, including
        // case; otherwise gender stays null and the user must tap a box before saving.
        String gen = AppController.getInstance().getKeyString("gender");
        if ("Male".equals(gen))
        {
            male.setChecked(true);
            gender = "Male";
        }
        if ("Female".equals(gen))
        {
            female.setChecked(true);
            gender = "Female";
        }

        address = findViewById(R.id.address);
        address.setText(AppController.getInstance().getKeyString("address"));
        name = findViewById(R.id.name);
        name.setText(AppController.getInstance().getKeyString("user_name"));
        guardian_name = findViewById(R.id.guardian_name);
        guardian_name.setText(AppController.getInstance().getKeyString("guardian_name"));
        mobile = findViewById(R.id.mobile);
        mobile.setText( AppController.getInstance().getKeyString("mobile"));
        occupation = findViewById(R.id.occupation);
        occupation.setText(AppController.getInstance().getKeyString("occupation"));
        education = findViewById(R.id.education);
        education.setText( AppController.getInstance().getKeyString("education"));
        age = findViewById(R.id.age);
        age.setText( AppController.getInstance().getKeyString("age"));
        compnay = findViewById(R.id.compnay);
        compnay.setText(AppController.getInstance().getKeyString("company"));
        city = findViewById(R.id.city);
        state = findViewById(R.id.state);
        job_location = findViewById(R.id.job_location);
        job_location.setText( AppController.getInstance().getKeyString("job_location"));
        designation = findViewById(R.id.designation);
        designation.setText( AppController.getInstance().getKeyString("designation"));
        vsabha = findViewById(R.id.vsabha);
        vsabha.setText(AppController.getInstance().getKeyString("sabha_id"));
        dob = findViewById(R.id.dob);
        dob.setText( AppController.getInstance().getKeyString("dob"));
        password = findViewById(R.id.password);
        // Stored city and state names are shown as text, while the spinners themselves start on
        // their placeholders.
        txtcity.setText(AppController.getInstance().getKeyString("city_name"));
        txtstate.setText( AppController.getInstance().getKeyString("state_name"));

        loginlayout = findViewById(R.id.loginlayout);
        // Save button: checks run in order and the first failure shows a toast and stops, so one
        // message appears per tap. Education, company, address and date of birth may be left
        // empty.
        loginlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name.getText().toString().length() == 0) {
                    Toast.makeText(UpdateProfileActivity.this, "Please enter the name", Toast.LENGTH_LONG).show();
                } else if (guardian_name.getText().toString().length() == 0) {
                    Toast.makeText(UpdateProfileActivity.this, "Please enter the guardian_name", Toast.LENGTH_LONG).show();
                } else if (mobile.getText().toString().length() == 0) {
                    Toast.makeText(UpdateProfileActivity.this, "Please enter the mobile", Toast.LENGTH_LONG).show();
                }  else if (occupation.getText().toString().length() == 0) {
                    Toast.makeText(UpdateProfileActivity.this, "Please enter the occupation", Toast.LENGTH_LONG).show();
                } else if (age.getText().toString().length() == 0) {
                    Toast.makeText(UpdateProfileActivity.this, "Please enter the age", Toast.LENGTH_LONG).show();
                } else if (job_location.getText().toString().length() == 0) {
                    Toast.makeText(UpdateProfileActivity.this, "Please enter the job location", Toast.LENGTH_LONG).show();
                } else if (designation.getText().toString().length() == 0) {
                    Toast.makeText(UpdateProfileActivity.this, "Please enter the designation", Toast.LENGTH_LONG).show();
                } else if (vsabha.getText().toString().length() == 0) {
                    Toast.makeText(UpdateProfileActivity.this, "Please enter the vsabha", Toast.LENGTH_LONG).show();
                } else if (gender == null) {
                    Toast.makeText(UpdateProfileActivity.this, "Please select the gender", Toast.LENGTH_LONG).show();
                } else if (material_status == null) {
                    Toast.makeText(UpdateProfileActivity.this, "Please select the marital status", Toast.LENGTH_LONG).show();
                }

                else if ("Select State".equals(State_title)) {
                    Toast.makeText(UpdateProfileActivity.this, "Please select state.", Toast.LENGTH_LONG).show();
                } else if ("Select City".equals(city_title)) {
                    Toast.makeText(UpdateProfileActivity.this, "Please select city.", Toast.LENGTH_LONG).show();
                }

                else {
                    // Both branches call register, which chooses the upload call from captureimage
                    // itself.
                    if (captureimage.equals("1")) {
                        register();
                    } else {
                        register();
                    }
                }


            }
        });

        backicon = findViewById(R.id.back_icon);
        // Returns to the dashboard; CLEAR_TOP drops activities above an existing dashboard
        // instance in the task.
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpdateProfileActivity.this,
                        RTSMWelcomeDashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        ivImage = findViewById(R.id.ivImage);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
        // The current photo URL is the fixed base address plus the stored image_path; the bundled
        // profile drawable shows while loading and on error.
        String value_image = "https://community-portal.example/" + AppController.getInstance().getKeyString("image_path");
          Log.v("ImageUrl", "IUmageurl" + value_image);
        Picasso.with(getApplicationContext())
                .load(value_image)
                .placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.profile_pick))
                .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.profile_pick))
                .into(ivImage);

        final EditText eText = findViewById(R.id.dob);
        // TYPE_NULL keeps the keyboard closed, so the date is set only through the picker.
        eText.setInputType(InputType.TYPE_NULL);
        eText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date.
                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                DatePickerDialog picker = new DatePickerDialog(UpdateProfileActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months count from 0, hence the +1: dayOfMonth 5 with
                        // monthOfYear 2 writes "5/3/" followed by the year.
                        eText.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    }
                }, year, month, day);

                picker.show();
            }
        });

        // The adapter wraps cityResponseapis itself, so getCity can refill that list and just
        // notify the adapter.
        ArrayAdapter<String> adapters = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cityResponseapis);
        adapters.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        city.setAdapter(adapters);
        city.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder is skipped because data_city has no entry for it; for real
                // entries the list position indexes data_city directly.
                city_title = cityResponseapis.get(position);
                if (!"Select City".equals(cityResponseapis.get(position))) {
                    getCityID(position);
                    cityId = getCityID(position);
                    Log.v("Position", "ID" + getCityID(position));
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // The state fetch is queued before the adapter exists; its callback runs later on the main
        // thread, after onCreate has set the adapter that it re-applies.
        getState();
        ArrayAdapter<String> statelist = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stateResponseapis);
        statelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        state.setAdapter(statelist);
        state.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A state pick stores its name for the save check and starts the city fetch for
                // that state's ID. stateID is assigned after getCity is called, which works
                // because the reply arrives later and is compared with stateID then.
                State_title = stateResponseapis.get(position);
                if (!"Select State".equals(stateResponseapis.get(position))) {
                    Log.v("Position", "ID" + getStateID(position));
                    getCity(getStateID(position));
                    stateID = getStateID(position);
                }


            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }


    /**
     * Loads the cities of one state ID into cityResponseapis and data_city. The body is turned
     * back into JSON with Gson and read as a "data" array of objects carrying city_id and
     * city_name.
     */
    private void getCity(String state_id) {
        api.city_by_state(state_id).enqueue(new Callback<getCity>() {
            @Override
            public void onResponse(Call<getCity> call, Response<getCity> response) {
                // A reply for a state that is no longer the picked one is dropped.
                if (!state_id.equals(stateID)) {
                    return;
                }

                try {
                    // Clearing drops the placeholder too, so list positions line up with
                    // data_city; a parse error after this point leaves the list partly filled.
                    cityResponseapis.clear();
                    Gson gson = new Gson();
                    JSONObject obj = new JSONObject(gson.toJson(response.body()));

                    data_city = obj.getJSONArray("data");

                    for (int i = 0; i < data_city.length(); i++) {

                        JSONObject data_obj = data_city.getJSONObject(i);


                        // Reading city_id here makes an entry that lacks it end the loop with a
                        // JSONException before its name is added.
                        data_obj.getString("city_id");
                        String cityName = data_obj.getString("city_name");

                        cityResponseapis.add(cityName);

                    }
                    // The spinner keeps its position over the new list without reporting a pick,
                    // so the city shown there is the one taken.
                    int shown = city.getSelectedItemPosition();
                    // The bounds check covers -1 when nothing is selected and a position past the
                    // end of a shorter new list; in both cases city_title and cityId keep their
                    // old values.
                    if (shown >= 0 && shown < cityResponseapis.size()) {
                        city_title = cityResponseapis.get(shown);
                        cityId = getCityID(shown);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((ArrayAdapter) city.getAdapter()).notifyDataSetChanged();

            }

            @Override
            public void onFailure(Call<getCity> call, Throwable t) {
                // A failed request leaves the city list and IDs as they were.
                call.cancel();
            }
        });
    }

    /**
     * Loads all states into stateResponseapis and data_state, reading state_id and state_name from
     * each object of the "data" array the same way getCity does.
     */
    private void getState() {
        api.get_state().enqueue(new Callback<getState>() {
            @Override
            public void onResponse(Call<getState> call, Response<getState> response) {

                try {
                    // The placeholder is removed, so once loaded the spinner always shows a real
                    // state and position i maps to entry i of data_state.
                    stateResponseapis.clear();
                    Gson gson = new Gson();
                    JSONObject obj = new JSONObject(gson.toJson(response.body()));

                    data_state = obj.getJSONArray("data");

                    for (int i = 0; i < data_state.length(); i++) {

                        JSONObject data_obj = data_state.getJSONObject(i);


                        data_obj.getString("state_id");
                        String state_name = data_obj.getString("state_name");

                        stateResponseapis.add(state_name);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Setting the adapter again selects the first entry of the refilled list and
                // reports it, so the entry shown is the one picked.
                state.setAdapter(state.getAdapter());

            }

            @Override
            public void onFailure(Call<getState> call, Throwable t) {
                // On failure the list keeps only its placeholder, which blocks saving.
                call.cancel();
            }
        });
    }

    /**
     * Sends the whole form as text/plain multipart parts. The progress dialog is dismissed in
     * every callback, and the success path refreshes stored data and opens the dashboard. The save
     * check has already ensured gender and material_status are non-null.
     */
    void register() {
        Log.v("destination", "destination" + destination);
        final ProgressDialog pDialog = new ProgressDialog(UpdateProfileActivity.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        RequestBody name_request = RequestBody.create(MediaType.parse("text/plain"), name.getText().toString());
        RequestBody guardian_name_request = RequestBody.create(MediaType.parse("text/plain"), guardian_name.getText().toString());
        RequestBody mobile_request = RequestBody.create(MediaType.parse("text/plain"), mobile.getText().toString());
        RequestBody occupation_request = RequestBody.create(MediaType.parse("text/plain"), occupation.getText().toString());
        RequestBody education_request = RequestBody.create(MediaType.parse("text/plain"), education.getText().toString());
        RequestBody age_request = RequestBody.create(MediaType.parse("text/plain"), age.getText().toString());
        RequestBody company_request = RequestBody.create(MediaType.parse("text/plain"), compnay.getText().toString());
        RequestBody marital_status_request = RequestBody.create(MediaType.parse("text/plain"), material_status);
        // Only non-null IDs replace the parts; otherwise the parts from an earlier call, or null
        // before any, are passed on.
        if (stateID != null) {
            state_request = RequestBody.create(MediaType.parse("text/plain"), stateID);
        }
        if (cityId != null) {
            city_request = RequestBody.create(MediaType.parse("text/plain"), cityId);
        }

        RequestBody job_location_request = RequestBody.create(MediaType.parse("text/plain"), job_location.getText().toString());
        RequestBody designation_request = RequestBody.create(MediaType.parse("text/plain"), designation.getText().toString());
        RequestBody sabha_request = RequestBody.create(MediaType.parse("text/plain"), vsabha.getText().toString());
        RequestBody gender_request = RequestBody.create(MediaType.parse("text/plain"), gender);
        RequestBody dob_request = RequestBody.create(MediaType.parse("text/plain"), dob.getText().toString());
        RequestBody address_request = RequestBody.create(MediaType.parse("text/plain"), address.getText().toString());
        RequestBody password_request = RequestBody.create(MediaType.parse("text/plain"), "");
        // guardian_id is taken from stored values, not from a form field.
        RequestBody guardian_id_request = RequestBody.create(MediaType.parse("text/plain"),AppController.getInstance().getKeyString("guardian_id"));
        // Gallery upload: only when the last photo choice was the gallery and a path was resolved.
        // The file goes in a part named "image" that carries the file's own name.
        if ("1".equals(captureimage) && filePath != null) {
            File file = new File(filePath);
            Log.v("FIlepath", "filePath" +file);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

            api.update_profile_gallary(name_request,guardian_id_request, guardian_name_request, mobile_request, password_request, gender_request,
                    address_request, occupation_request, education_request, age_request, company_request, marital_status_request,
                    city_request, state_request, job_location_request, designation_request, sabha_request,
                    dob_request, body).enqueue(new Callback<RegResponse>() {
                @Override
                public void onResponse(Call<RegResponse> call, Response<RegResponse> response) {
                    try {
                        pDialog.dismiss();
                        // A null body throws inside the try and is caught after the dialog is
                        // gone, so no toast or navigation follows.
                        RegResponse updateResponse = response.body();
                        Toast.makeText(UpdateProfileActivity.this, updateResponse.message, Toast.LENGTH_LONG).show();
                        // success 1 starts the profile refresh and opens the dashboard at once;
                        // the refresh completes later in its own callback.
                        if (updateResponse.success == 1) {
                            loginDatabase();
                            Intent intent = new Intent(UpdateProfileActivity.this,
                                    RTSMWelcomeDashboardActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<RegResponse> call, Throwable t) {
                    // A network failure only closes the dialog and logs, leaving the form filled
                    // for another try.
                    pDialog.dismiss();
                    Log.v("Resssssssss", "Ressssssss" + t.getMessage());

                    call.cancel();
                }
            });
        } else {
            // Camera upload, also used with no new photo: a compressed camera file is sent as a
            // RequestBody typed with the MIME type the ContentResolver reports for photoUri;
            // otherwise the requestFile field keeps any earlier value, null at first.
            if (photoUri != null && imageFile != null) {
                ContentResolver cr = getContentResolver();
                String mimeType = cr.getType(photoUri);
                requestFile = RequestBody.create(MediaType.parse(mimeType), imageFile);
            }
            api.update_profile(name_request,guardian_id_request, guardian_name_request, mobile_request, password_request, gender_request,
                    address_request, occupation_request, education_request, age_request, company_request, marital_status_request,
                    city_request, state_request, job_location_request, designation_request, sabha_request,
                    dob_request, requestFile).enqueue(new Callback<RegResponse>() {
                // Reply handling matches the gallery call above.
                @Override
                public void onResponse(Call<RegResponse> call, Response<RegResponse> response) {
                    try {
                        pDialog.dismiss();
                        RegResponse updateResponse = response.body();
                        Toast.makeText(UpdateProfileActivity.this, updateResponse.message, Toast.LENGTH_LONG).show();
                        if (updateResponse.success == 1) {
                            loginDatabase();
                            Intent intent = new Intent(UpdateProfileActivity.this,
                                    RTSMWelcomeDashboardActivity.class);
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
                    Log.v("Resssssssss", "Ressssssss" + t.getMessage());

                    call.cancel();
                }
            });

        }
    }

    /**
     * Maps a spinner position to the city_id at the same index of data_city, or "" when that index
     * has no object or the object has no city_id. Callers skip the placeholder before calling.
     */
    private String getCityID(int pos) {
        String id = "";

        try {
            id = data_city.getJSONObject(pos).getString("city_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Maps a spinner position to the state_id at the same index of data_state, or "" on a missing
     * index or key; the result becomes both stateID and the argument to getCity.
     */
    private String getStateID(int pos) {
        String id = "";

        try {
            id = data_state.getJSONObject(pos).getString("state_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * Offers camera, gallery or cancel. The Utility permission check runs on each tap; the choice
     * is always remembered in userChoosenTask, and when the check returns false it is resumed only
     * if onRequestPermissionsResult later gets a grant under Utility's request code.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateProfileActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(UpdateProfileActivity.this);

                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result) {
                        // captureimage is set before launching so register knows which upload call
                        // to use.
                        captureimage = "2";
                        openCameraIntent();
                    }

                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result) {
                        captureimage = "1";
                        galleryIntent();
                    }

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Handles only Utility's storage request code: on a grant it resumes the action remembered by
     * selectImage, setting captureimage to "1" again for the gallery path.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case Utility.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals("Take Photo"))
                        openCameraIntent();
                    else if (userChoosenTask.equals("Choose from Library")) {
                        captureimage = "1";
                        galleryIntent();
                    }
                }
        }
    }

    /**
     * True only if both storage write and camera are granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for both permissions in one prompt under PERMISSION_REQUEST_CODE; the answer arrives
     * asynchronously through onRequestPermissionsResult.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Launches the camera only if an app can handle the intent and the target file was created.
     * EXTRA_OUTPUT makes the camera write the full image to that file; the FileProvider authority
     * is the package name plus ".provider", which must match the provider declared in the
     * manifest.
     */
    private void openCameraIntent() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (pictureIntent.resolveActivity(getPackageManager()) != null) {
            //Create a file to store the image
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                photoUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".provider", photoFile);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(pictureIntent,
                        REQUEST_IMAGE);
            }
        }
    }

    /**
     * Creates an empty .png file in the app's own Pictures directory and records its absolute path
     * in imageFilePath for onActivityResult. createTempFile inserts generated characters between
     * prefix and suffix, so names like IMG_<yyyyMMdd_HHmmss>_<generated>.png are unique.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        file_image = File.createTempFile(
                imageFileName,  /* prefix */
                ".png",         /* suffix */
                storageDir      /* directory */
        );
        imageFilePath = file_image.getAbsolutePath();
        return file_image;
    }

    /**
     * Camera result: compresses the file at imageFilePath off the main thread into
     * Pictures/Silicompressor/images in shared storage. imageFile is set only when that task
     * finishes, so a save before then does not include the new photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            new ImageCompressionAsyncTask(this).execute(
                    imageFilePath,
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES) + "/Silicompressor/images"
            );
        }

        // Gallery result: shows the picked image and resolves its file path for the gallery upload
        // in register. A cancelled pick leaves filePath unchanged.
        if (requestCode == SELECT_FILE//gallery
                && resultCode == RESULT_OK && data != null) {
            Uri selectedImageUri = data.getData();
            ivImage.setImageURI(selectedImageUri);
             filePath = getRealPathFromURIPath(selectedImageUri, UpdateProfileActivity.this);
        }
    }

    /**
     * Turns a content URI into a file path through the MediaStore DATA column of its first row.
     * Without a cursor the URI's own path is returned; when the column is absent the result is
     * null, and register then uses the other upload call.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = idx < 0 ? null : cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    /**
     * Shows a message with OK, which runs okListener, and Cancel, which only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    /**
     * Opens a picker limited to images; the result comes back under SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_FILE);
    }

    /**
     * Compresses one image: params[0] is the source path and params[1] the destination directory.
     * The work runs on a background thread and the result is applied on the main thread.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... params) {
            // SiliCompressor writes the compressed image into the destination directory and
            // returns that file's path.
            return SiliCompressor.with(mContext).compress(params[0], new File(params[1]));
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imageFile is the compressed image which is used for upload
            imageFile = new File(imagePath);

            // compressUri is a file URI used only to decode the preview; the upload reads
            // imageFile.
            compressUri = Uri.fromFile(imageFile);

            // Shows the compressed image and logs its details
            try {
                Bitmap bitmapFromUri = MediaStore.Images.Media.getBitmap(getContentResolver(), compressUri);
                ivImage.setImageBitmap(bitmapFromUri);
                String name = imageFile.getName();
                // Size in KB from bytes: a 204800-byte file logs "200.000000KB".
                float size = ((imageFile.length() / 1024f));
                int w = bitmapFromUri.getWidth();
                int h = bitmapFromUri.getHeight();
                Log.v("Size", "ImageSize" + String.format(Locale.US, "Name: %s\nSize: %fKB\nWidth: %d\nHeight: %d", name, size, w, h));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs in again with the stored mobile and password and copies each field of the returned
     * account into AppController under the same key names, so later screens and the next visit
     * here see the updated profile. It runs after a successful update without holding up the move
     * to the dashboard.
     */
    private void loginDatabase() {

        api.loginotp(AppController.getInstance().getKeyString("mobile"), AppController.getInstance().getKeyString("password")).enqueue(new Callback<ResponseLogin>() {
            @Override
            public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {

                try {

                    Gson gson = new Gson();
                    JSONObject obj = new JSONObject(gson.toJson(response.body()));
                    String success = obj.getString("success");

                    // success is read with getString, so a numeric 1 in the JSON matches as well
                    // as the string "1".
                    if (success.equalsIgnoreCase("1")) {
                        JSONArray data = obj.getJSONArray("data");
                        Log.v("Data-------------", "data" + data);

                        // Each entry overwrites the same keys, so with several entries the last
                        // one wins. All fields of an entry are read before any is saved, so a
                        // missing key skips that whole entry and ends the loop, keeping what
                        // earlier entries saved.
                        for (int i = 0; i < data.length(); i++) {

                            JSONObject data_obj = data.getJSONObject(i);
                            String gaurdian_id = data_obj.getString("guardian_id");
                            String gaurdian_name = data_obj.getString("guardian_name");
                            String user_name = data_obj.getString("user_name");
                            String education = data_obj.getString("education");
                            String occupation = data_obj.getString("occupation");
                            String company = data_obj.getString("company");
                            String age = data_obj.getString("age");
                            String job_location = data_obj.getString("job_location");
                            String designation = data_obj.getString("designation");
                            String marital_status = data_obj.getString("marital_status");
                            String mobile = data_obj.getString("mobile");
                            String email = data_obj.getString("email");
                            String password = data_obj.getString("password");
                            String city_id = data_obj.getString("city_id");
                            String state_id = data_obj.getString("state_id");
                            String district_id = data_obj.getString("district_id");
                            String address = data_obj.getString("address");
                            String gender = data_obj.getString("gender");
                            String sabha_id = data_obj.getString("sabha_id");
                            String dob = data_obj.getString("dob");
                            String image_path = data_obj.getString("image_path");
                            String image_name = data_obj.getString("image_name");
                            String date_time = data_obj.getString("date_time");
                            String otp = data_obj.getString("otp");
                            String city_name = data_obj.getString("city_name");
                            String state_name = data_obj.getString("state_name");
                            AppController.getInstance().saveKeyString("guardian_id", gaurdian_id);
                            AppController.getInstance().saveKeyString("guardian_name", gaurdian_name);
                            AppController.getInstance().saveKeyString("user_name", user_name);
                            AppController.getInstance().saveKeyString("education", education);
                            AppController.getInstance().saveKeyString("occupation", occupation);
                            AppController.getInstance().saveKeyString("company", company);
                            AppController.getInstance().saveKeyString("age", age);
                            AppController.getInstance().saveKeyString("job_location", job_location);
                            AppController.getInstance().saveKeyString("designation", designation);
                            AppController.getInstance().saveKeyString("marital_status", marital_status);
                            AppController.getInstance().saveKeyString("mobile", mobile);
                            AppController.getInstance().saveKeyString("email", email);
                            AppController.getInstance().saveKeyString("password", password);
                            AppController.getInstance().saveKeyString("city_id", city_id);
                            AppController.getInstance().saveKeyString("state_id", state_id);
                            AppController.getInstance().saveKeyString("district_id", district_id);
                            AppController.getInstance().saveKeyString("address", address);
                            AppController.getInstance().saveKeyString("gender", gender);
                            AppController.getInstance().saveKeyString("sabha_id", sabha_id);
                            AppController.getInstance().saveKeyString("dob", dob);
                            AppController.getInstance().saveKeyString("image_path", image_path);
                            AppController.getInstance().saveKeyString("image_name", image_name);
                            AppController.getInstance().saveKeyString("date_time", date_time);
                            AppController.getInstance().saveKeyString("otp", otp);
                            AppController.getInstance().saveKeyString("city_name", city_name);
                            AppController.getInstance().saveKeyString("state_name", state_name);


                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseLogin> call, Throwable t) {
                // A failed refresh leaves the stored values as they were before the update.
                call.cancel();
            }
        });
    }
}
