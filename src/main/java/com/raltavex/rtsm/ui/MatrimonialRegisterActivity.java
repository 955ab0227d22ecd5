/*
 * Collects a matrimonial profile on one Android screen and sends it to the server as a multipart
 * registration request. onCreate fills hint-first lists behind the spinners and wires listeners
 * that copy each pick into a string field. It also starts asynchronous fetches for the education,
 * occupation, height, income and state lists, and picking a state fetches that state's cities. The
 * photo comes either from the gallery (captureimage "1", path kept in filePath) or from the camera
 * (captureimage "2", compressed in a background task into imageFile). The submit button checks the
 * text fields in a fixed order, then calls register, which chooses one of two API calls by
 * captureimage.
 */
package com.raltavex.rtsm.ui;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
import com.raltavex.rtsm.Utility.AppConstants;
import com.raltavex.rtsm.Utility.RetofitResponse;
import com.raltavex.rtsm.Utility.RetroClient;
import com.raltavex.rtsm.Utility.Utility;
import com.raltavex.rtsm.model.RegResponse;
import com.google.gson.Gson;
import com.iceteck.silicompressorr.SiliCompressor;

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

/**
 * Form state lives in fields shared by the view listeners, the Retrofit callbacks and the
 * compression task. For example, the state spinner writes stateID, and getCity's callback compares
 * against it to drop stale replies.
 */
@SuppressWarnings("deprecation")
public class MatrimonialRegisterActivity extends AppCompatActivity {
    /**
     * Assigned from RetroClient in onCreate before any fetch is started; every network method in
     * this class goes through it.
     */
    ApiService api;
    /**
     * dob is also looked up again as eText in onCreate, where a click handler makes it open a date
     * picker instead of the keyboard.
     */
    EditText edit_text_name, password, child_name, mobile, email, job_location, about_me, about_family, address, city, dob, state;
    /**
     * Records which dialog item was chosen, so onRequestPermissionsResult can resume the same
     * action once permission is granted.
     */
    private String userChoosenTask;
    /**
     * The two boxes behave as a pair: each click listener checks its own box, unchecks the other
     * and sets gender to "Male" or "Female".
     */
    CheckBox male, female;
    String mobile_number, name_user, imageFilePath;
    /**
     * captureimage is "1" after a gallery choice, "2" after a camera choice and null before
     * either; the submit check and register both branch on whether it equals "1".
     */
    String creater, gender, captureimage,hightID,OccupationID,incomeID,complationID,manglikID,stateID,educationID;
    /**
     * These hold the "data" arrays from the last server replies. The lookup helpers index into
     * them by spinner position to turn a shown name into an id or a stored value.
     */
    JSONArray data_city, data_state, data_education, Occupation;
    Spinner cret_for, income, marital_status, Manglik, complexion, height, occupation;
    private ImageView ivImage;
    /**
     * Each list backs one spinner and starts with a hint entry at index 0. StateResponseapis is
     * the exception once getState runs: that method clears the list, hint included, before adding
     * the state names.
     */
    private ArrayList<String> income_spiner, hight_spiner, education_spiner, materialstatus_spiner,
            menuSpiner, occupation_spiner, complation_spiner, Manglik1,cityResponseapis,StateResponseapis;
    TextView title,profilelayout;
    RelativeLayout loginlayout;
    /**
     * Request code for the gallery pick, matched in onActivityResult; the camera uses
     * REQUEST_IMAGE (100) instead.
     */
    private int SELECT_FILE = 1;
    /**
     * state_id, edu_id and city_id start as "" and are overwritten only by the lookup helpers.
     * register sends these three fields, not stateID, educationID or cityId.
     */
    String realPath, state_id = "", edu_id = "",Occupation_id,city_id = "",city_name,cityname,cityId,cityid;
    /**
     * Content URI that FileProvider creates for the camera output file; register's camera branch
     * asks the content resolver for its MIME type.
     */
    Uri photoUri;
    /**
     * Each is set by its spinner's listener to the shown text, or to "" when the hint entry is
     * picked; register sends them as they are.
     */
    String selectHeightstatus, selectincome, selectMaritalStatus, selectOccupationtatus, complexationstatus, manglikStatus;
    ImageView backicon;
    // The request code used to ask for storage and camera permissions.
    private static final int PERMISSION_REQUEST_CODE = 200;
    private int REQUEST_CAMERA = 0;
    /**
     * Gallery file path from getRealPathFromURIPath; the submit check requires it to be non-null
     * when captureimage is "1".
     */
    String filePath;
    /**
     * file_image is the temp file the camera writes into, and imageFile is the compressed copy set
     * in onPostExecute, which the camera upload sends.
     */
    File file_image,imageFile,destination;
    Uri compressUri = null;
    MultipartBody.Part imge_capture;
    EditText phone;
    /**
     * Request code for the camera capture; onActivityResult starts compression only for this code
     * with RESULT_OK.
     */
    public static final int REQUEST_IMAGE = 100;
    /**
     * requestFile is built in register's camera branch and passed as both the image-path and the
     * image part.
     */
    RequestBody requestFile,fileReqBody;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so the no-title
        // and full-screen setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_matrimonial_register);

        // Starts with only the hint; getCity clears this list and refills it for each picked
        // state.
        cityResponseapis=new ArrayList<>();
        cityResponseapis.add("Select City");

        // The hint shows only until getState's reply arrives and clears the list.
        StateResponseapis=new ArrayList<>();
        StateResponseapis.add("Select State");

        // Fixed choices; the listener maps the hint at index 0 to an empty creater and any other
        // entry to its own text.
        menuSpiner = new ArrayList<>();
        menuSpiner.add("Create Profile for");
        menuSpiner.add("Self");
        menuSpiner.add("Son");
        menuSpiner.add("Daughter");
        menuSpiner.add("Brother");
        menuSpiner.add("Sister");
        menuSpiner.add("Relative/Friend");
        // The storage and camera prompt is raised on entry with request code 200. This is separate
        // from the Utility.checkPermission call made when a photo option is picked.
        checkPermission();
        requestPermission();

        // Income, height, occupation and education begin with only a hint. Their fetch methods
        // append the server names after it, so spinner position i+1 shows data[i].
        income_spiner = new ArrayList<>();
        income_spiner.add("Select Income");
        hight_spiner = new ArrayList<>();
        hight_spiner.add("Select Height");
        occupation_spiner = new ArrayList<>();
        occupation_spiner.add("Select Occupation");
        materialstatus_spiner = new ArrayList<>();
        // Marital status, Manglik and complexion lists are fixed in code; their listeners send the
        // chosen text itself.
        materialstatus_spiner.add("Select Marital Status");
        materialstatus_spiner.add("Never Married");
        materialstatus_spiner.add("Awaiting Divorce");
        materialstatus_spiner.add("Divorce");
        materialstatus_spiner.add("Widowed");
        Manglik1 = new ArrayList<>();
        Manglik1.add("Select Manglik Status");
        Manglik1.add("Non manglik");
        Manglik1.add("Angshik");
        complation_spiner = new ArrayList<>();
        complation_spiner.add("Select Complexation");
        complation_spiner.add("Very Fair");
        complation_spiner.add("Fair");
        complation_spiner.add("Wheatish");
        complation_spiner.add("Wheatish Beown");
        complation_spiner.add("Dark");
        education_spiner = new ArrayList<>();
        education_spiner.add("Select Education");


        title = findViewById(R.id.title_icon);
        // The "member" extra becomes the screen title; without extras the layout's own title text
        // stays.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title.setText(extras.getString("member"));
        }
        api = RetroClient.getApiService();
        male = findViewById(R.id.male);
        female = findViewById(R.id.female);

        // Clicking male sets gender and forces the pair into a single checked state.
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
        cret_for = findViewById(R.id.cret_for);

        child_name = findViewById(R.id.child_name);
        mobile = findViewById(R.id.mobile);
        email = findViewById(R.id.email);
        job_location = findViewById(R.id.job_location);
        about_me = findViewById(R.id.about_me);
        about_family = findViewById(R.id.about_family);
        address = findViewById(R.id.address);
        dob = findViewById(R.id.dob);
        password = findViewById(R.id.password);
        loginlayout = findViewById(R.id.loginlayout);
        profilelayout = findViewById(R.id.camera);


        // Checks run in this order and only the first failing field's message is shown. Email,
        // password and the spinners are not checked. If everything passes, the photo rule decides
        // whether register runs.
        loginlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (child_name.getText().toString().length() == 0) {
                    Toast.makeText(MatrimonialRegisterActivity.this, "Please enter the child name", Toast.LENGTH_LONG).show();
                } else if (mobile.getText().toString().length() == 0) {
                    Toast.makeText(MatrimonialRegisterActivity.this, "Please enter the Mobile", Toast.LENGTH_LONG).show();
                }
                else if (job_location.getText().toString().length() == 0) {
                    Toast.makeText(MatrimonialRegisterActivity.this, "Please enter the Job location", Toast.LENGTH_LONG).show();
                } else if (about_me.getText().toString().length() == 0) {
                    Toast.makeText(MatrimonialRegisterActivity.this, "Please enter the about_me", Toast.LENGTH_LONG).show();
                } else if (about_family.getText().toString().length() == 0) {
                    Toast.makeText(MatrimonialRegisterActivity.this, "Please enter the job About family", Toast.LENGTH_LONG).show();
                } else if (address.getText().toString().length() == 0) {
                    Toast.makeText(MatrimonialRegisterActivity.this, "Please enter the Address", Toast.LENGTH_LONG).show();
                }
                else if(dob.getText().toString().length()==0){
                    Toast.makeText(MatrimonialRegisterActivity.this,"Please enter the dob",Toast.LENGTH_LONG).show();
                }
                else if (gender == null) {
                    Toast.makeText(MatrimonialRegisterActivity.this, "Please select the gender", Toast.LENGTH_LONG).show();
                }
                else if ("1".equals(captureimage) && filePath != null) {
                    register();
                } else if (!"1".equals(captureimage) && imageFile != null) {
                    register();
                } else {
                    Toast.makeText(MatrimonialRegisterActivity.this, "Please add photo", Toast.LENGTH_LONG).show();
                }

            }
        });


        profilelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });


        ivImage =  findViewById(R.id.ivImage);
        // Looks up the same view as cret_for, because both use R.id.cret_for.
        Spinner spinner = findViewById(R.id.cret_for);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, menuSpiner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The hint is recognised by its text, not its position, so the check still works
                // if entries are reordered.
                if ("Create Profile for".equals(menuSpiner.get(position))) {
                    creater = "";
                } else {
                    creater = menuSpiner.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts with only the hint; get_income's reply appends to income_spiner and notifies this
        // adapter.
        income = findViewById(R.id.income);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, income_spiner);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        income.setAdapter(adapter1);
        income.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ("Select Income".equals(income_spiner.get(position))) {
                    selectincome = "";
                } else {
                    selectincome = income_spiner.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        marital_status = findViewById(R.id.marital_status);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, materialstatus_spiner);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        marital_status.setAdapter(adapter2);
        marital_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ("Select Marital Status".equals(materialstatus_spiner.get(position))) {
                    selectMaritalStatus = "";
                } else {
                    selectMaritalStatus = materialstatus_spiner.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        Manglik = findViewById(R.id.Manglik);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Manglik1);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Manglik.setAdapter(adapter3);
        Manglik.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ("Select Manglik Status".equals(Manglik1.get(position))) {
                    manglikStatus = "";
                } else {
                    manglikStatus = Manglik1.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        complexion = findViewById(R.id.complexion);
        ArrayAdapter<String> adapter4 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, complation_spiner);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        complexion.setAdapter(adapter4);
        complexion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ("Select Complexation".equals(complation_spiner.get(position))) {
                    complexationstatus = "";
                } else {
                    complexationstatus = complation_spiner.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The names come from get_height; the listener stores the height title text, which
        // register sends as the height part.
        height = findViewById(R.id.height);
        ArrayAdapter<String> adapter5 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, hight_spiner);
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        height.setAdapter(adapter5);
        height.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ("Select Height".equals(hight_spiner.get(position))) {
                    selectHeightstatus = "";
                } else {
                    selectHeightstatus = hight_spiner.get(position);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        occupation = findViewById(R.id.occupation);
        ArrayAdapter<String> adapter6 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, occupation_spiner);
        adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        occupation.setAdapter(adapter6);
        occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ("Select Occupation".equals(occupation_spiner.get(position))) {
                    selectOccupationtatus = "";
                } else {
                    selectOccupationtatus = occupation_spiner.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Unlike the other listeners, picking the hint here leaves educationID and edu_id as they
        // were instead of clearing them.
        Spinner spinnerEducation = findViewById(R.id.education);
        ArrayAdapter<String> adapter7 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, education_spiner);
        adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerEducation.setAdapter(adapter7);
        spinnerEducation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!"Select Education".equals(education_spiner.get(position))) {
                    // Each getEducationID call rewrites edu_id with the same value; educationID
                    // only mirrors it, and register reads edu_id.
                    getEducationID(position);
                    educationID=getEducationID(position);
                    Log.v("Education","ID"+getEducationID(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        backicon = findViewById(R.id.back_icon);
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to RTSMLoginActivity with NEW_TASK and CLEAR_TOP; this activity is not
                // finished here.
                Intent in = new Intent(MatrimonialRegisterActivity.this, RTSMLoginActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        });


        final EditText eText = findViewById(R.id.dob);
        // TYPE_NULL keeps the soft keyboard from opening, so the date comes only from the picker
        // below.
        eText.setInputType(InputType.TYPE_NULL);
        eText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date.
                Calendar mcurrentDate = Calendar.getInstance();
                final int mYear = mcurrentDate.get(Calendar.YEAR);
                final int mMonth = mcurrentDate.get(Calendar.MONTH);
                final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(MatrimonialRegisterActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        // The picker's month is zero-based, hence +1, and no zero padding is
                        // added: day 5, month index 2, year 1995 gives "5/3/1995".
                        eText.setText(selectedday + "/" + (selectedmonth + 1) + "/" + selectedyear);
                    }
                }, mYear, mMonth, mDay);

                mDatePicker.show();
            }
        });

        // The four fetches run at the same time. Each reply arrives on the main thread, appends to
        // its own list and notifies its own adapter, so their order does not matter.
        get_education();
        get_occupation();
        get_height();
        get_income();

        Spinner spinnerCity = findViewById(R.id.city);
        ArrayAdapter<String> adapter17 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, cityResponseapis);
        adapter17.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCity.setAdapter(adapter17);
        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips the hint; other positions go through getCityID, which reads data_city one
                // index lower.
                if (!"Select City".equals(cityResponseapis.get(position))) {
                    cityId=getCityID(position);
                    Log.v("Position","ID"+getCityID(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // getState is started before this spinner gets its adapter. Retrofit delivers the reply on
        // the main thread, so it runs only after onCreate returns, by which time the adapter set
        // below exists.
        getState();
        Spinner spinnerState =  findViewById(R.id.state);
        ArrayAdapter<String> adapter18 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,StateResponseapis);
        adapter18.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerState.setAdapter(adapter18);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // After getState has replaced the list, no entry matches the hint, so the first
                // state is handled like any other pick.
                if (!"Select State".equals(StateResponseapis.get(position))) {
                    stateID=getStateID(position);
                    Log.v("Position","ID"+getStateID(position));
                    Log.v("Position","state_idID"+""+state_id);
                    // Each state pick, including the selection reported after the state list
                    // loads, starts a fresh city fetch for that state.
                    getCity(stateID);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });





    }

    /**
     * On a JSONException the previous city_id is returned unchanged. The field itself is also what
     * register sends, so it holds "" until a city is read. Position 0 of the city spinner is the
     * "Select City" hint, so data_city is one position behind.
     */
    private String getCityID(int position) {
        try {
            city_id = data_city.getJSONObject(position - 1).getString("city_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return city_id;
    }

    /**
     * The state list has no hint once getState fills it, so the position indexes data_state
     * directly: position 0 reads entry 0. On a JSONException the previous state_id is returned.
     */
    private String getStateID(int position) {
        try {
            state_id = data_state.getJSONObject(position).getString("state_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return state_id;
    }


    /**
     * Same one-lower mapping as getCityID: position 2 reads data_education entry 1. On a
     * JSONException the previous edu_id is returned.
     */
    private String getEducationID(int position) {
        try {
            // The value stored in edu_id is read from each entry's "edu_name" key, and register
            // sends edu_id as the education part. Position 0 of the education spinner is the
            // "Select Education" hint.
            edu_id = data_education.getJSONObject(position - 1).getString("edu_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return edu_id;
    }

    /**
     * Every text field becomes a text/plain part. The dialog shown here is dismissed in onResponse
     * and onFailure.
     */
    private void register() {

        // Shown before the request is queued and dismissed in both callbacks of whichever call is
        // made.
        final ProgressDialog pDialog = new ProgressDialog(MatrimonialRegisterActivity.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // child_id, guardian_id, image_path and date_time are always sent as empty text parts.
        // They are not read from the form.
        RequestBody child_id1 = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody cret_for = RequestBody.create(MediaType.parse("text/plain"), creater);
        RequestBody guardian_id1 = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody child_name1 = RequestBody.create(MediaType.parse("text/plain"), child_name.getText().toString());

        RequestBody mobile1 = RequestBody.create(MediaType.parse("text/plain"), mobile.getText().toString());

        RequestBody email1 = RequestBody.create(MediaType.parse("text/plain"), email.getText().toString());

        // Sends edu_id, the value getEducationID read from the "edu_name" key.
        RequestBody education = RequestBody.create(MediaType.parse("text/plain"), edu_id);

        RequestBody occupation1 = RequestBody.create(MediaType.parse("text/plain"), selectOccupationtatus);

        RequestBody job_location1 = RequestBody.create(MediaType.parse("text/plain"), job_location.getText().toString());

        RequestBody income = RequestBody.create(MediaType.parse("text/plain"), selectincome);
        RequestBody marital = RequestBody.create(MediaType.parse("text/plain"), selectMaritalStatus);
        RequestBody complexion1 = RequestBody.create(MediaType.parse("text/plain"), complexationstatus);
        RequestBody height = RequestBody.create(MediaType.parse("text/plain"), selectHeightstatus);
        RequestBody about_me1 = RequestBody.create(MediaType.parse("text/plain"), about_me.getText().toString());
        RequestBody about_family1 = RequestBody.create(MediaType.parse("text/plain"), about_family.getText().toString());
        RequestBody address1 = RequestBody.create(MediaType.parse("text/plain"), address.getText().toString());
        // Uses the fields the lookup helpers fill; city_id is reset to "" on each state pick, so a
        // city must be picked again after changing state.
        RequestBody state_id1 = RequestBody.create(MediaType.parse("text/plain"), state_id);
        RequestBody city_id1 = RequestBody.create(MediaType.parse("text/plain"), city_id);
        RequestBody dob1 = RequestBody.create(MediaType.parse("text/plain"), dob.getText().toString());
        RequestBody gender1 = RequestBody.create(MediaType.parse("text/plain"), gender);
        RequestBody image_path1 = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody date_time1 = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody login_password = RequestBody.create(MediaType.parse("text/plain"), password.getText().toString());
        RequestBody manglik = RequestBody.create(MediaType.parse("text/plain"), manglikStatus);

        // "1" means a gallery photo, sent from filePath; any other value takes the camera path
        // with the compressed imageFile.
        if ("1".equals(captureimage)) {

            File file = new File(filePath);
            Log.v("FIlepath", "filePath" + file);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
            api.matchildregister(child_id1, cret_for, guardian_id1, child_name1, mobile1, email1, education, occupation1,
                    job_location1, income, marital, complexion1, height, about_me1, about_family1, address1, state_id1, city_id1,
                    dob1, gender1, image_path1, fileToUpload, date_time1, login_password, manglik).enqueue(new Callback<RegResponse>() {
                @Override
                public void onResponse(Call<RegResponse> call, Response<RegResponse> response) {
                    try {
                        // Dismissing first keeps the dialog from staying open when a null body
                        // from a non-2xx reply makes the next lines throw; the catch swallows that
                        // exception.
                        pDialog.dismiss();

                        RegResponse body = response.body();
                        Log.v("Resssssssss", "Ressssssss" + body.message);
                        Toast.makeText(MatrimonialRegisterActivity.this, body.message, Toast.LENGTH_LONG).show();

                        // Only success 1 leaves this screen; any other value just shows the
                        // server's message.
                        if (body.success.intValue() == 1) {

                            Intent in = new Intent(MatrimonialRegisterActivity.this, RTSMLoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(in);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }

                @Override
                public void onFailure(Call<RegResponse> call, Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(MatrimonialRegisterActivity.this, "Registration failed, please try again", Toast.LENGTH_LONG).show();
                    Log.v("Resssssssss", "Ressssssss" + t.getMessage());
                    // Failures are reported with a tag naming this screen and branch, then the
                    // call is cancelled.
                    AppConstants.CressReportSend(t.getMessage(),"MatrimonialRegisterActivity.java--gallary");
                    call.cancel();
                }
            });
        } else {

            if (photoUri != null) {
                // The MIME type comes from the camera file's FileProvider URI, while the body is
                // the compressed imageFile. When photoUri is null, requestFile keeps its earlier
                // value.
                requestFile = RequestBody.create(MediaType.parse(getContentResolver().getType(photoUri)), imageFile);
            }
            // requestFile fills both the image-path slot and the image slot of childregister.
            api.childregister(child_id1, cret_for, guardian_id1, child_name1, mobile1, email1, education, occupation1,
                    job_location1, income, marital, complexion1, height, about_me1, about_family1, address1, state_id1, city_id1,
                    dob1, gender1, requestFile, requestFile, date_time1, login_password, manglik).enqueue(new Callback<RegResponse>() {
                @Override
                public void onResponse(Call<RegResponse> call, Response<RegResponse> response) {
                    try {
                        pDialog.dismiss();

                        RegResponse body = response.body();
                        Log.v("Resssssssss", "Ressssssss" + body.message);
                        Toast.makeText(MatrimonialRegisterActivity.this, body.message, Toast.LENGTH_LONG).show();

                        if (body.success.intValue() == 1) {

                            Intent in = new Intent(MatrimonialRegisterActivity.this, RTSMLoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(in);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }

                @Override
                public void onFailure(Call<RegResponse> call, Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(MatrimonialRegisterActivity.this, "Registration failed, please try again", Toast.LENGTH_LONG).show();
                    Log.v("Resssssssss", "Ressssssss" + t.getMessage());
                    AppConstants.CressReportSend(t.getMessage(),"MatrimonialRegisterActivity.java--camera");
                    call.cancel();
                }
            });
        }
    }

    /**
     * Called by the state listener with the picked id. On a good reply the list becomes the hint
     * plus each city name, so spinner position i+1 maps to data_city[i].
     */
    private void getCity(String stateID) {
        // The list is emptied before the request and the "Select City" entry is added back only in
        // onResponse. After a failure, the city spinner's backing list stays empty. The city of
        // the earlier state is dropped.
        cityResponseapis.clear();
        city_id = "";
        ((ArrayAdapter) ((Spinner) findViewById(R.id.city)).getAdapter()).notifyDataSetChanged();
        Log.v("stateid","stateid"+stateID);
        ProgressDialog progressDialog = new ProgressDialog(MatrimonialRegisterActivity.this);
        // Not cancelable, so the user waits for the reply; both callbacks dismiss it, and a stale
        // reply dismisses it before being dropped.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        api.city_by_state(stateID).enqueue(new Callback<RetofitResponse.getCity>() {
            @Override
            public void onResponse(Call<RetofitResponse.getCity> call, Response<RetofitResponse.getCity> response) {
                try {
                    progressDialog.dismiss();
                    // A reply for a state that is no longer the picked one is dropped.
                    if (!stateID.equals(MatrimonialRegisterActivity.this.stateID)) {
                        return;
                    }
                    cityResponseapis.add("Select City");

                    // Gson turns the parsed body back into JSON text so org.json can walk the
                    // "data" array. A null body becomes "null", which JSONObject rejects with a
                    // JSONException that is caught below.
                    String jsonInString = new Gson().toJson(response.body());
                    JSONObject mJsonObject = new JSONObject(jsonInString);
                    data_city = mJsonObject.getJSONArray("data");
                    for (int i = 0; i < data_city.length(); i++) {
                        JSONObject data_city1 = data_city.getJSONObject(i);
                        // The id is read only to require it: an entry without "city_id" throws,
                        // which ends the loop and drops that entry and any after it.
                        data_city1.getString("city_id");
                        String name = data_city1.getString("city_name");
                        cityResponseapis.add(name);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
                ((ArrayAdapter) ((Spinner) findViewById(R.id.city)).getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.getCity> call, Throwable t) {
                // The dialog is closed and the error reported; the city list stays as getCity left
                // it.
                progressDialog.dismiss();

                AppConstants.CressReportSend(t.getMessage(),"MatrimonialRegisterActivity.java--City");
                call.cancel();

            }
        });
    }



    /**
     * Called once from onCreate. On a good reply, the list holds only state names, in the server's
     * order.
     */
    private void getState() {

        api.get_state().enqueue(new Callback<RetofitResponse.getState>() {
            @Override

            public void onResponse(Call<RetofitResponse.getState> call, Response<RetofitResponse.getState> response) {
                try {
                    // Clearing removes the "Select State" hint too, which is why getStateID
                    // indexes data_state without an offset.
                    StateResponseapis.clear();

                    String jsonInString = new Gson().toJson(response.body());
                    JSONObject mJsonObject = new JSONObject(jsonInString);
                    data_state = mJsonObject.getJSONArray("data");
                    for (int i = 0; i < data_state.length(); i++) {
                        JSONObject data_state1 = data_state.getJSONObject(i);
                        // Read only to require the key; an entry without "state_id" stops the loop
                        // there.
                        data_state1.getString("state_id");
                        String name = data_state1.getString("state_name");


                        StateResponseapis.add(name);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
                // Setting the adapter again selects the first entry of the refilled list and
                // reports it, so the entry shown is the one picked.
                Spinner stateSpinner = findViewById(R.id.state);
                stateSpinner.setAdapter(stateSpinner.getAdapter());
            }

            @Override
            public void onFailure(Call<RetofitResponse.getState> call, Throwable t) {
                AppConstants.CressReportSend(t.getMessage(),"MatrimonialRegisterActivity.java--State");
                call.cancel();

            }
        });
    }



    /**
     * Appends to the list without clearing it, relying on a single call from onCreate so the names
     * follow the one hint entry.
     */
    private void get_education() {
        api.get_education().enqueue(new Callback<RetofitResponse.get_education>() {
            @Override

            public void onResponse(Call<RetofitResponse.get_education> call, Response<RetofitResponse.get_education> response) {
                try {

                    String jsonInString = new Gson().toJson(response.body());
                    JSONObject mJsonObject = new JSONObject(jsonInString);
                    // Kept in a field because getEducationID reads it later by spinner position.
                    data_education = mJsonObject.getJSONArray("data");
                    for (int i = 0; i < data_education.length(); i++) {
                        JSONObject data_education1 = data_education.getJSONObject(i);
                        data_education1.getString("edu_id");
                        String name = data_education1.getString("edu_name");


                        education_spiner.add(name);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
                ((ArrayAdapter) ((Spinner) findViewById(R.id.education)).getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.get_education> call, Throwable t) {
                AppConstants.CressReportSend(t.getMessage(),"MatrimonialRegisterActivity.java--edu");
                call.cancel();

            }
        });
    }


    /**
     * The array is kept in Occupation, but the listener stores the occupation name, so register
     * sends the name rather than an id.
     */
    private void get_occupation() {

        api.get_occupation().enqueue(new Callback<RetofitResponse.get_occupation>() {
            @Override

            public void onResponse(Call<RetofitResponse.get_occupation> call, Response<RetofitResponse.get_occupation> response) {
                try {

                    String jsonInString = new Gson().toJson(response.body());
                    JSONObject mJsonObject = new JSONObject(jsonInString);
                    Occupation = mJsonObject.getJSONArray("data");
                    for (int i = 0; i < Occupation.length(); i++) {
                        JSONObject data_occupation1 = Occupation.getJSONObject(i);
                        // Checked only for presence; a missing "occupation_id" ends the loop at
                        // that entry.
                        data_occupation1.getString("occupation_id");
                        String name = data_occupation1.getString("occupation_name");


                        occupation_spiner.add(name);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
                ((ArrayAdapter) occupation.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.get_occupation> call, Throwable t) {
                AppConstants.CressReportSend(t.getMessage(),"MatrimonialRegisterActivity.java--occupation");
                call.cancel();

            }
        });
    }

    private void get_height() {
        api.get_height().enqueue(new Callback<RetofitResponse.get_height>() {
            @Override

            public void onResponse(Call<RetofitResponse.get_height> call, Response<RetofitResponse.get_height> response) {
                try {

                    String jsonInString = new Gson().toJson(response.body());
                    JSONObject mJsonObject = new JSONObject(jsonInString);
                    // Kept in a local variable, since only the titles are needed: the listener
                    // sends the chosen title text.
                    JSONArray data_height = mJsonObject.getJSONArray("data");
                    for (int i = 0; i < data_height.length(); i++) {
                        JSONObject data_height1 = data_height.getJSONObject(i);
                        data_height1.getString("height_id");
                        String name = data_height1.getString("height_title");

                        hight_spiner.add(name);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
                ((ArrayAdapter) height.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.get_height> call, Throwable t) {
                AppConstants.CressReportSend(t.getMessage(),"MatrimonialRegisterActivity.java--height");
                call.cancel();

            }
        });
    }

    /**
     * Same pattern as the other list fetches: names from "income" are appended after the hint and
     * the adapter is notified.
     */
    private void get_income() {
        api.get_income().enqueue(new Callback<RetofitResponse.get_income>() {
            @Override

            public void onResponse(Call<RetofitResponse.get_income> call, Response<RetofitResponse.get_income> response) {
                try {

                    String jsonInString = new Gson().toJson(response.body());
                    JSONObject mJsonObject = new JSONObject(jsonInString);
                    JSONArray data_income = mJsonObject.getJSONArray("data");
                    for (int i = 0; i < data_income.length(); i++) {
                        JSONObject data_income1 = data_income.getJSONObject(i);
                        // Read only to require the key; a missing "income_id" stops filling the
                        // list at that entry.
                        data_income1.getString("income_id");
                        String name = data_income1.getString("income");

                        income_spiner.add(name);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
                ((ArrayAdapter) income.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.get_income> call, Throwable t) {
                AppConstants.CressReportSend(t.getMessage(),"MatrimonialRegisterActivity.java--income");
                call.cancel();

            }
        });
    }


    /**
     * Shows the three photo options. A choice runs only if Utility.checkPermission passes;
     * otherwise the choice is kept in userChoosenTask for onRequestPermissionsResult.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(MatrimonialRegisterActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Checked for every item, Cancel included, before the chosen text is compared.
                boolean result = Utility.checkPermission(MatrimonialRegisterActivity.this);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result) {
                        // Set before the camera opens, so the submit check looks for imageFile
                        // rather than filePath.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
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
                break;
        }
    }

    /**
     * True only when both storage write and camera are granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA);

        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(MatrimonialRegisterActivity.this, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
    }


    /**
     * Hands the camera app a FileProvider URI for a fresh temp file, so the full-size photo lands
     * in file_image. The result comes back to onActivityResult as REQUEST_IMAGE.
     */
    private void openCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles image capture, nothing happens and no message is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority is the package name plus ".provider", which must match a provider
                // declared in the manifest, or getUriForFile throws.
                photoUri = FileProvider.getUriForFile(MatrimonialRegisterActivity.this,
                        getPackageName() + ".provider",
                        photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        }
    }

    /**
     * The name is "IMG_", a yyyyMMdd_HHmmss stamp and "_", plus digits added by createTempFile and
     * ".png". The file goes in the app's own Pictures directory, and the path is stored for the
     * compressor.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir =
                getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        file_image = File.createTempFile(
                imageFileName,  /* prefix */
                ".png",         /* suffix */
                storageDir      /* directory */
        );
        imageFilePath = file_image.getAbsolutePath();
        return file_image;


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns a non-OK code and leaves imageFile as it was. On success the
        // photo at imageFilePath is compressed into the public Pictures/Silicompressor/images
        // folder.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            new ImageCompressionAsyncTask(MatrimonialRegisterActivity.this).execute(
                    imageFilePath,
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Silicompressor/images"
            );
        }
        // The gallery branch checks only for data; a cancelled pick gives null data and skips it.
        // The preview is set straight from the picked URI.
        if (requestCode == SELECT_FILE && data != null) {
            Uri selectedImage = data.getData();
            ivImage.setImageURI(selectedImage);
            // When the provider gives no DATA column, filePath becomes null, and the submit check
            // then asks for a photo.
            filePath = getRealPathFromURIPath(selectedImage, MatrimonialRegisterActivity.this);

        }
    }

    /**
     * Without a cursor, the URI's own path is returned. Otherwise the DATA column of the first row
     * is read, null when the provider has none.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        // All columns are requested; only DATA is read from the first row.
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
     * The Cancel button has a null listener, which in AlertDialog simply dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(MatrimonialRegisterActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, SELECT_FILE);
    }

    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ivImage.setImageBitmap(bm);
    }

    /**
     * Declared as an inner class, so onPostExecute can write the activity's imageFile and
     * compressUri and update ivImage on the main thread.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the source photo path and params[1] the output directory; the
            // compressor returns the path of the file it wrote.
            return SiliCompressor.with(mContext).compress(params[0], new File(params[1]));
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is the path of the compressed image.
            imageFile = new File(imagePath);
            // The file URI lets MediaStore decode the compressed file for the preview.
            compressUri = Uri.fromFile(imageFile);
            try {
                Bitmap compressImage = MediaStore.Images.Media.getBitmap(getContentResolver(), compressUri);
                ivImage.setImageBitmap(compressImage);

                String image_name = imageFile.getName();
                // Bytes divided by 1024 as a float gives kilobytes: 51200 bytes logs as
                // 50.000000KB.
                float image_size = imageFile.length() / 1024f;
                int compressWidth = compressImage.getWidth();
                int compressHeight = compressImage.getHeight();

                // Diagnostics only; nothing here changes what register sends.
                Log.v("Size", "ImageSize" + String.format(Locale.US, "Name: %s\nSize: %fKB\nWidth: %d\nHeight: %d", image_name, image_size, compressWidth, compressHeight));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
