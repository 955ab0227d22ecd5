/*
 * Shows a form for registering a marriage profile, fills its choice lists from the server, lets
 * the user attach a photo from the camera or the gallery, and sends everything as one multipart
 * request. onCreate builds the fixed lists, wires the listeners and starts the list fetches; each
 * reply refills a backing list in place. Spinner picks and photo results are stored in fields, and
 * register reads those fields when the submit layout is tapped. Picking a state starts a city
 * fetch for that state. captureimage records which photo source was used, and register uses it to
 * choose both the file check and the endpoint.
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
import com.raltavex.rtsm.Utility.AppController;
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
 * All form state lives in fields of this one screen. Listeners and Retrofit callbacks write those
 * fields on the main thread, and register reads them only after the submit checks pass.
 */
public class AddMarriageRegisterActivity extends AppCompatActivity {

    ApiService api;
    /**
     * SELECT_FILE is the request code that onActivityResult matches for the gallery pick; the
     * camera uses REQUEST_IMAGE instead.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    CheckBox male, female;
    Spinner cret_for, income, marital_status, Manglik, complexion, height, occupation;
    EditText child_name, mobile, email, job_location, city, state, about_me, about_family, dob,
            address, password, phone, edit_text_name;
    TextView title;
    ImageView backicon;
    private String userChoosenTask;
    /**
     * Each list backs one spinner's ArrayAdapter directly, so adding to or clearing a list and
     * then notifying the adapter changes what that spinner shows. Index 0 holds a hint text until
     * a reply replaces it; the state and city lists lose their hint when their reply clears them.
     */
    private ArrayList<String> StateResponseapis;
    private ArrayList<String> cityResponseapis;
    private ArrayList<String> menuSpiner;
    private ArrayList<String> income_spiner;
    private ArrayList<String> hight_spiner;
    private ArrayList<String> occupation_spiner;
    private ArrayList<String> education_spiner;
    private ArrayList<String> materialstatus_spiner;
    private ArrayList<String> Manglik1;
    private ArrayList<String> complation_spiner;
    private ImageView ivImage;
    File imageFile;
    /**
     * These start empty, so register always has a non-null value to send even when no pick was
     * made. getStateID, getEducationID and getCityID overwrite them as a side effect of each
     * lookup.
     */
    String state_id = "";
    String edu_id = "";
    String city_id = "";
    /**
     * These hold the last parsed "data" arrays. Spinner positions are turned into ids by indexing
     * into them, so each one must match the order of its spinner's list.
     */
    JSONArray data_state;
    JSONArray data_city;
    JSONArray data_education;
    JSONArray Occupation;
    String creater, gender, realPath, mobile_number, name_user, city_name;
    String educationID, stateID, cityId, incomeID, hightID, OccupationID, complationID, manglikID;
    /**
     * Each holds the displayed text of the current pick, or "" while the hint is selected.
     * register sends these strings as they are.
     */
    String selectincome, selectHeightstatus, selectOccupationtatus, selectMaritalStatus, complexationstatus, manglikStatus;
    RelativeLayout loginlayout;
    TextView profilelayout;
    /**
     * photoUri is the FileProvider URI handed to the camera app; compressUri is a file URI for the
     * compressed copy that is loaded into the preview.
     */
    Uri photoUri, compressUri = null;
    String cityname, cityid,Occupation_id;
    /**
     * requestFile is a field, so it keeps whatever value was last assigned if register's camera
     * branch skips building it.
     */
    RequestBody fileReqBody, requestFile;
    MultipartBody.Part imge_capture;
    /**
     * "1" means a gallery pick and "2" means the camera. It stays null until an option is chosen
     * in selectImage, and it decides both the submit check and which endpoint register calls.
     */
    String captureimage;

    /**
     * PERMISSION_REQUEST_CODE tags the start-up permission request; REQUEST_IMAGE tags the camera
     * capture that onActivityResult sends on for compression.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    public static final int REQUEST_IMAGE = 100;
    /**
     * Absolute path of the empty file the camera writes into. createImageFile sets it and
     * onActivityResult reads it, so it must still hold the same path when the capture returns.
     */
    String imageFilePath;

    File file_image, destination;
    /**
     * Filesystem path of the gallery image, resolved by getRealPathFromURIPath; it can be null
     * when the provider exposes no DATA column.
     */
    String filePath;

    /**
     * Builds the fixed option lists, wires every view and listener, and then starts the fetches
     * for education, occupation, height, income and state. Their replies arrive later and fill the
     * spinners in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content; moving this call
        // below it makes the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_matrimonial_register);

        // The city list only holds its hint until getCity replaces the whole list for a chosen
        // state.
        cityResponseapis = new ArrayList<>();
        cityResponseapis.add("Select City");

        StateResponseapis = new ArrayList<>();
        StateResponseapis.add("Select State");

        menuSpiner = new ArrayList<>();
        menuSpiner.add("Create Profile for");
        menuSpiner.add("Self");
        menuSpiner.add("Son");
        menuSpiner.add("Daughter");
        menuSpiner.add("Brother");
        menuSpiner.add("Sister");
        menuSpiner.add("Relative/Friend");

        checkPermission();
        // The system's answer to this request arrives in onRequestPermissionsResult with
        // PERMISSION_REQUEST_CODE, which that method's switch does not handle.
        requestPermission();

        income_spiner = new ArrayList<>();
        income_spiner.add("Select Income");

        hight_spiner = new ArrayList<>();
        hight_spiner.add("Select Height");

        occupation_spiner = new ArrayList<>();
        occupation_spiner.add("Select Occupation");

        // Marital status, Manglik and complexion are fixed lists. Their spinners send the chosen
        // text itself, not an id.
        materialstatus_spiner = new ArrayList<>();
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

        // The title comes from the "member" extra. Without any extras, the title text from the
        // layout stays.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String message = b.getString("member");
            title.setText(message);
        }

        // This one ApiService instance serves all the list fetches and the registration call.
        api = RetroClient.getApiService();

        male = findViewById(R.id.male);
        female = findViewById(R.id.female);

        // The two CheckBoxes behave as one choice: tapping either unchecks the other. gender stays
        // null until one is tapped.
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


        // Fields are checked in order, and only the first empty one is reported. Email, password
        // and the spinners are not checked here.
        loginlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (child_name.getText().toString().length() == 0) {
                    Toast.makeText(AddMarriageRegisterActivity.this, "Please enter the child name", Toast.LENGTH_LONG).show();
                } else if (mobile.getText().toString().length() == 0) {
                    Toast.makeText(AddMarriageRegisterActivity.this, "Please enter the Mobile", Toast.LENGTH_LONG).show();
                } else if (job_location.getText().toString().length() == 0) {
                    Toast.makeText(AddMarriageRegisterActivity.this, "Please enter the Job location", Toast.LENGTH_LONG).show();
                } else if (about_me.getText().toString().length() == 0) {
                    Toast.makeText(AddMarriageRegisterActivity.this, "Please enter the about_me", Toast.LENGTH_LONG).show();
                } else if (about_family.getText().toString().length() == 0) {
                    Toast.makeText(AddMarriageRegisterActivity.this, "Please enter the job About family", Toast.LENGTH_LONG).show();
                } else if (address.getText().toString().length() == 0) {
                    Toast.makeText(AddMarriageRegisterActivity.this, "Please enter the Address", Toast.LENGTH_LONG).show();
                } else if (dob.getText().toString().length() == 0) {
                    Toast.makeText(AddMarriageRegisterActivity.this, "Please enter the dob", Toast.LENGTH_LONG).show();
                } else if (gender == null) {
                    Toast.makeText(AddMarriageRegisterActivity.this, "Please select the gender", Toast.LENGTH_LONG).show();
                } else {

                    // A picked gallery image is enough to submit. For the camera path the
                    // compressed shot of openCameraIntent is required.
                    if ("1".equals(captureimage) && filePath != null) {
                        register();
                    } else {
                        // With no photo chosen, captureimage is null and this branch is taken, but
                        // imageFile is also null, so the toast shows. After a camera shot,
                        // imageFile stays null until ImageCompressionAsyncTask finishes, so a
                        // quick tap still asks for a photo.
                        if (!"1".equals(captureimage) && imageFile != null) {
                            register();
                        } else {
                            Toast.makeText(AddMarriageRegisterActivity.this, "Please add photo", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });

        profilelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });

        // Preview of the chosen photo. The gallery path sets it from the URI, and the camera path
        // sets it from the compressed bitmap.
        ivImage = findViewById(R.id.ivImage);

        // This is the same view as cret_for; the local name is used only to set it up here.
        Spinner spinner = findViewById(R.id.cret_for);
        ArrayAdapter adapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, menuSpiner);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter1);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The hint maps to "", so created_for is sent empty until a real choice is made.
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

        income = findViewById(R.id.income);
        ArrayAdapter adapter11 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, income_spiner);
        adapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        income.setAdapter(adapter11);

        income.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The income text itself is stored; the income_id values from the reply are not
                // kept anywhere.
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
        ArrayAdapter adapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, materialstatus_spiner);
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
        ArrayAdapter adapter6 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Manglik1);
        adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Manglik.setAdapter(adapter6);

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
        ArrayAdapter adapter7 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, complation_spiner);
        adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        complexion.setAdapter(adapter7);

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

        height = findViewById(R.id.height);
        ArrayAdapter adapter8 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, hight_spiner);
        adapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        height.setAdapter(adapter8);

        height.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Height is stored as the displayed height_title text.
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
        ArrayAdapter adapter9 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, occupation_spiner);
        adapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        occupation.setAdapter(adapter9);

        occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Occupation is stored as its displayed name, even though get_occupation keeps the
                // full reply in Occupation.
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

        Spinner spinnerEducation = findViewById(R.id.education);
        ArrayAdapter adapter13 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, education_spiner);
        adapter13.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerEducation.setAdapter(adapter13);

        spinnerEducation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The hint position is skipped, so choosing the hint again leaves educationID and
                // edu_id at the previous pick. getEducationID is called three times here, and each
                // call writes the same value to edu_id.
                if (!"Select Education".equals(education_spiner.get(position))) {
                    getEducationID(position);
                    educationID = getEducationID(position);
                    Log.v("Education", "ID" + getEducationID(position));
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
                // Returns to the dashboard. With CLEAR_TOP, any activities above an existing
                // dashboard in the task are closed; this screen is not finished here otherwise.
                Intent i = new Intent(AddMarriageRegisterActivity.this, RTSMWelcomeDashboardActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        // eText is the same view as dob, so the submit check on dob sees the date written by the
        // picker.
        final EditText eText = findViewById(R.id.dob);
        // TYPE_NULL keeps the soft keyboard from opening, so the field is filled only through the
        // picker below.
        eText.setInputType(InputType.TYPE_NULL);
        eText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date.
                Calendar mcurrentDate = Calendar.getInstance();
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mYear = mcurrentDate.get(Calendar.YEAR);
                DatePickerDialog mDatePicker = new DatePickerDialog(AddMarriageRegisterActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        // DatePicker months start at 0, hence the +1. The parts are not
                        // zero-padded, so selectedmonth 0 and selectedday 7 give "7/1/" followed
                        // by the year.
                        eText.setText(selectedday + "/" + (selectedmonth + 1) + "/" + selectedyear);
                    }
                }, mYear, mMonth, mDay);
                mDatePicker.show();
            }
        });

        // All four fetches run at the same time and may reply in any order. Each reply touches
        // only its own list and adapter.
        get_education();
        get_occupation();
        get_height();
        get_income();

        Spinner spinnerCity = findViewById(R.id.city);
        ArrayAdapter adapter10 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, cityResponseapis);
        adapter10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCity.setAdapter(adapter10);

        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getCity clears the hint, so after a city reply position i equals data_city index
                // i. Before any reply, the list holds only the hint, which is skipped here.
                if (!"Select City".equals(cityResponseapis.get(position))) {
                    cityId = getCityID(position);
                    Log.v("Position", "ID" + getCityID(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The request is made before the state adapter exists. That works because the Retrofit
        // callback is posted to the main thread and so runs only after onCreate returns.
        getState();

        Spinner spinnerState = findViewById(R.id.state);
        ArrayAdapter adapter12 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, StateResponseapis);
        adapter12.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerState.setAdapter(adapter12);

        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getState clears the hint, so a position here is also an index into data_state.
                // stateID is the value getCity compares each reply against.
                if (!"Select State".equals(StateResponseapis.get(position))) {
                    stateID = getStateID(position);
                    Log.v("Position", "ID" + getStateID(position));
                    Log.v("Position","state_idID"+state_id);
                    getCity(getStateID(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Looks up city_id at the given position in data_city and also stores it in the city_id field,
     * which register sends. An index out of range or a missing key is caught, and the previous
     * city_id is returned.
     */
    private String getCityID(int position) {
        try {
            JSONObject json_data = data_city.getJSONObject(position);
            city_id = json_data.getString("city_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return city_id;
    }

    /**
     * Works like getCityID for states: reads state_id at the position in data_state, stores it in
     * the state_id field and returns it. On a JSONException the previous value stays.
     */
    private String getStateID(int position) {
        try {
            JSONObject json_data = data_state.getJSONObject(position);
            state_id = json_data.getString("state_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return state_id;
    }

    /**
     * Unlike the city and state lookups, this reads edu_name, so edu_id and the education part
     * sent by register carry the education name text. Example: spinner position 3 reads
     * data_education index 2.
     */
    private String getEducationID(int position) {
        try {
            // position 0 of the education spinner is the "Select Education" hint
            JSONObject json_data = data_education.getJSONObject(position - 1);
            edu_id = json_data.getString("edu_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return edu_id;
    }


    /**
     * Sends the form. The child_id, image_path and date_time parts are always sent empty.
     * guardian_id is read from AppController at send time.
     */
    private void register() {
        // The dialog is shown before the parts are built, and each callback below dismisses it.
        final ProgressDialog pDialog = new ProgressDialog(AddMarriageRegisterActivity.this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        // Every form value is wrapped as a text/plain part. Strings read from fields are sent
        // exactly as stored, so a hint selection goes out as "".
        RequestBody child_id1 = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody created_for1 = RequestBody.create(MediaType.parse("text/plain"), creater);
        RequestBody guardian_id1 = RequestBody.create(MediaType.parse("text/plain"), AppController.getInstance().getKeyString("guardian_id"));
        RequestBody child_name1 = RequestBody.create(MediaType.parse("text/plain"), child_name.getText().toString());
        RequestBody mobile1 = RequestBody.create(MediaType.parse("text/plain"), mobile.getText().toString());
        RequestBody email1 = RequestBody.create(MediaType.parse("text/plain"), email.getText().toString());
        RequestBody education1 = RequestBody.create(MediaType.parse("text/plain"), edu_id);
        RequestBody selectOccupationtatus1 = RequestBody.create(MediaType.parse("text/plain"), selectOccupationtatus);
        RequestBody job_location1 = RequestBody.create(MediaType.parse("text/plain"), job_location.getText().toString());
        RequestBody selectincome1 = RequestBody.create(MediaType.parse("text/plain"), selectincome);
        RequestBody selectMaritalStatus1 = RequestBody.create(MediaType.parse("text/plain"), selectMaritalStatus);
        RequestBody complexationstatus1 = RequestBody.create(MediaType.parse("text/plain"), complexationstatus);
        RequestBody selectHeightstatus1 = RequestBody.create(MediaType.parse("text/plain"), selectHeightstatus);
        RequestBody about_me1 = RequestBody.create(MediaType.parse("text/plain"), about_me.getText().toString());
        RequestBody about_family1 = RequestBody.create(MediaType.parse("text/plain"), about_family.getText().toString());
        RequestBody address1 = RequestBody.create(MediaType.parse("text/plain"), address.getText().toString());
        // These send the state_id and city_id fields written by getStateID and getCityID, not
        // stateID or cityId.
        RequestBody state_id1 = RequestBody.create(MediaType.parse("text/plain"), state_id);
        RequestBody city_id1 = RequestBody.create(MediaType.parse("text/plain"), city_id);
        RequestBody dob1 = RequestBody.create(MediaType.parse("text/plain"), dob.getText().toString());
        RequestBody gender1 = RequestBody.create(MediaType.parse("text/plain"), gender);
        RequestBody image_path1 = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody date_time1 = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody password1 = RequestBody.create(MediaType.parse("text/plain"), password.getText().toString());
        RequestBody manglik_status1 = RequestBody.create(MediaType.parse("text/plain"), manglikStatus);
        // Gallery path: the file at filePath is uploaded through matchildregister as a part named
        // "image", using the file's own name. The submit check has already made sure filePath is
        // not null.
        if ("1".equals(captureimage)) {
            File sourceFile = new File(filePath);
            Log.v("FIlepath", "filePath" + sourceFile);
            RequestBody requestFile3 = RequestBody.create(MediaType.parse("image/*"), sourceFile);
            MultipartBody.Part imge_capture2 = MultipartBody.Part.createFormData("image", sourceFile.getName(), requestFile3);
            api.matchildregister(child_id1, created_for1, guardian_id1,
                    child_name1, mobile1, email1, education1,selectOccupationtatus1, job_location1, selectincome1,
                    selectMaritalStatus1, complexationstatus1, selectHeightstatus1,
                    about_me1, about_family1,address1,  state_id1, city_id1,
                    dob1, gender1, image_path1, imge_capture2, date_time1, password1 ,manglik_status1).enqueue(new Callback<RegResponse>() {
                @Override
                public void onResponse(Call<RegResponse> call, Response<RegResponse> response) {
                    try {
                        // The dialog is dismissed first so that it still closes if the body is
                        // null and the following lines throw. The catch then swallows that
                        // exception and the screen stays as it is.
                        pDialog.dismiss();
                        RegResponse body = response.body();
                        Log.v("Resssssssss", "Ressssssss" + body.message);
                        Toast.makeText(AddMarriageRegisterActivity.this, body.message, Toast.LENGTH_LONG).show();
                        // Only success 1 moves on to the list screen; any other value shows the
                        // server message and leaves the form open for another try.
                        if (body.success.intValue() == 1) {
                            Intent i = new Intent(AddMarriageRegisterActivity.this, MatrimonialAddNewListActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<RegResponse> call, Throwable t) {
                    // A network or conversion failure keeps the form filled, so the user can
                    // submit again.
                    pDialog.dismiss();
                    Toast.makeText(AddMarriageRegisterActivity.this, "Registration failed, please try again", Toast.LENGTH_LONG).show();
                    Log.v("Resssssssss", "Ressssssss" + t.getMessage());
                    call.cancel();
                }
            });
        } else {

            // Camera path: the MIME type comes from the FileProvider URI of the original capture,
            // while the body holds the compressed imageFile. If photoUri is null, requestFile
            // keeps its earlier value.
            if (photoUri != null) {
                requestFile = RequestBody.create(MediaType.parse(getContentResolver().getType(photoUri)), imageFile);
            }

            // childregister gets requestFile in both file positions, where the gallery branch
            // passes image_path1 and the image part.
            api.childregister(child_id1, created_for1, guardian_id1,
                    child_name1, mobile1, email1, education1, selectOccupationtatus1, job_location1, selectincome1,
                    selectMaritalStatus1, complexationstatus1, selectHeightstatus1,
                    about_me1, about_family1,  address1, state_id1, city_id1,
                    dob1, gender1, requestFile,requestFile ,date_time1,password1,manglik_status1 ).enqueue(new Callback<RegResponse>() {
                @Override
                public void onResponse(Call<RegResponse> call, Response<RegResponse> response) {
                    try {
                        pDialog.dismiss();
                        RegResponse body = response.body();
                        Log.v("Resssssssss", "Ressssssss" + body.message);
                        Toast.makeText(AddMarriageRegisterActivity.this, body.message, Toast.LENGTH_LONG).show();
                        if (body.success.intValue() == 1) {
                            Intent i = new Intent(AddMarriageRegisterActivity.this, MatrimonialAddNewListActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<RegResponse> call, Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(AddMarriageRegisterActivity.this, "Registration failed, please try again", Toast.LENGTH_LONG).show();
                    Log.v("Resssssssss", "Ressssssss" + t.getMessage());
                    call.cancel();
                }
            });
        }
    }


    /**
     * Fetches the cities of one state and replaces the whole city list with them, dropping the
     * hint. Afterwards spinner position i matches data_city index i, which getCityID relies on.
     */
    private void getCity(String stateId) {
        Call<RetofitResponse.getCity> call = api.city_by_state(stateId);
        call.enqueue(new Callback<RetofitResponse.getCity>() {
            @Override
            public void onResponse(Call<RetofitResponse.getCity> call, retrofit2.Response<RetofitResponse.getCity> response) {
                // A reply for a state that is no longer the picked one is dropped.
                if (!stateId.equals(stateID)) {
                    return;
                }
                try {
                    // The list is cleared before parsing, so a failed parse leaves it empty or
                    // only partly filled until the next state pick.
                    cityResponseapis.clear();
                    Gson gson = new Gson();
                    String myJson = gson.toJson(response.body());
                    final JSONObject obj = new JSONObject(myJson);
                    data_city = obj.getJSONArray("data");
                    for (int i = 0; i < data_city.length(); i++) {
                        JSONObject e = data_city.getJSONObject(i);
                        // The result is discarded, but getString throws when the key is missing,
                        // so an entry without city_id ends the loop there.
                        e.getString("city_id");
                        String name = e.getString("city_name");
                        cityResponseapis.add(name);
                    }
                    // The spinner keeps its position over the new list without reporting a pick,
                    // so the city shown there is the one taken.
                    getCityID(((Spinner) findViewById(R.id.city)).getSelectedItemPosition());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                ((ArrayAdapter) ((Spinner) findViewById(R.id.city)).getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.getCity> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Fetches all states once and replaces the state list, hint included, so spinner positions
     * index data_state directly. A null body makes the JSONObject constructor throw, and the list
     * is then left empty.
     */
    private void getState() {
        Call<RetofitResponse.getState> call = api.get_state();
        call.enqueue(new Callback<RetofitResponse.getState>() {
            @Override
            public void onResponse(Call<RetofitResponse.getState> call, retrofit2.Response<RetofitResponse.getState> response) {
                try {
                    StateResponseapis.clear();
                    Gson gson = new Gson();
                    String myJson = gson.toJson(response.body());
                    final JSONObject obj = new JSONObject(myJson);
                    data_state = obj.getJSONArray("data");
                    for (int i = 0; i < data_state.length(); i++) {
                        JSONObject e = data_state.getJSONObject(i);
                        e.getString("state_id");
                        String name = e.getString("state_name");
                        StateResponseapis.add(name);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // Setting the adapter again selects the first entry of the refilled list and
                // reports it, so the entry shown is the one picked.
                Spinner stateSpinner = findViewById(R.id.state);
                stateSpinner.setAdapter(stateSpinner.getAdapter());
            }

            @Override
            public void onFailure(Call<RetofitResponse.getState> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Appends education names after the hint without clearing the list, so each name sits one
     * position after its index in data_education. That is why getEducationID subtracts one, and
     * why a second call would add duplicate entries.
     */
    private void get_education() {
        Call<RetofitResponse.get_education> call = api.get_education();
        call.enqueue(new Callback<RetofitResponse.get_education>() {
            @Override
            public void onResponse(Call<RetofitResponse.get_education> call, retrofit2.Response<RetofitResponse.get_education> response) {

                try {
                    Gson gson = new Gson();
                    String myJson = gson.toJson(response.body());
                    final JSONObject obj = new JSONObject(myJson);
                    data_education = obj.getJSONArray("data");
                    for (int i = 0; i < data_education.length(); i++) {
                        JSONObject e = data_education.getJSONObject(i);
                        e.getString("edu_id");
                        String name = e.getString("edu_name");
                        education_spiner.add(name);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                ((ArrayAdapter) ((Spinner) findViewById(R.id.education)).getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.get_education> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * The full reply is kept in Occupation, but the spinner's choice handler stores only the name
     * text.
     */
    private void get_occupation() {
        Call<RetofitResponse.get_occupation> call = api.get_occupation();
        call.enqueue(new Callback<RetofitResponse.get_occupation>() {
            @Override
            public void onResponse(Call<RetofitResponse.get_occupation> call, retrofit2.Response<RetofitResponse.get_occupation> response) {

                try {
                    Gson gson = new Gson();
                    String myJson = gson.toJson(response.body());
                    final JSONObject obj = new JSONObject(myJson);
                    Occupation = obj.getJSONArray("data");
                    for (int i = 0; i < Occupation.length(); i++) {
                        JSONObject e = Occupation.getJSONObject(i);
                        e.getString("occupation_id");
                        String name = e.getString("occupation_name");
                        occupation_spiner.add(name);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                ((ArrayAdapter) occupation.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.get_occupation> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Only the height titles reach the list; the parsed array is local, so height_id values are
     * not kept.
     */
    private void get_height() {
        Call<RetofitResponse.get_height> call = api.get_height();
        call.enqueue(new Callback<RetofitResponse.get_height>() {
            @Override
            public void onResponse(Call<RetofitResponse.get_height> call, retrofit2.Response<RetofitResponse.get_height> response) {
                try {
                    Gson gson = new Gson();
                    String myJson = gson.toJson(response.body());
                    final JSONObject obj = new JSONObject(myJson);
                    JSONArray json_array = obj.getJSONArray("data");
                    for (int i = 0; i < json_array.length(); i++) {
                        JSONObject e = json_array.getJSONObject(i);
                        e.getString("height_id");
                        String name = e.getString("height_title");
                        hight_spiner.add(name);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                ((ArrayAdapter) height.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.get_height> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Income texts are appended after the hint. As with height, the ids are read only to check the
     * key exists and are then discarded.
     */
    private void get_income() {
        Call<RetofitResponse.get_income> call = api.get_income();
        call.enqueue(new Callback<RetofitResponse.get_income>() {
            @Override
            public void onResponse(Call<RetofitResponse.get_income> call, retrofit2.Response<RetofitResponse.get_income> response) {
                try {
                    Gson gson = new Gson();
                    String myJson = gson.toJson(response.body());
                    final JSONObject obj = new JSONObject(myJson);
                    JSONArray json_array = obj.getJSONArray("data");
                    for (int i = 0; i < json_array.length(); i++) {
                        JSONObject e = json_array.getJSONObject(i);
                        e.getString("income_id");
                        String name = e.getString("income");
                        income_spiner.add(name);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                ((ArrayAdapter) income.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<RetofitResponse.get_income> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Offers camera, gallery or cancel. userChoosenTask records the choice so that
     * onRequestPermissionsResult can resume it if Utility.checkPermission returns false and
     * permission is asked for first.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(AddMarriageRegisterActivity.this);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result) {
                        // captureimage changes as soon as the option is picked, even if the camera
                        // or gallery is then cancelled. From then on the submit check looks at the
                        // file field of the newly chosen path.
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
     * Only Utility's storage request code is handled. When it is granted, the action stored in
     * userChoosenTask by selectImage is started.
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
                break;
        }
    }

    /**
     * Returns true only when both storage write and camera access are granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for both permissions in one dialog; the answer comes back tagged with
     * PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Does nothing when no app can handle the capture intent, or when the target file cannot be
     * created.
     */
    private void openCameraIntent() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (pictureIntent.resolveActivity(getPackageManager()) != null) {
            //Create a file to store the image
            File photoFile;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws. photoUri is kept so that register can read the MIME type from it.
            photoUri = FileProvider.getUriForFile(this, getPackageName() +".provider" , photoFile);
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(pictureIntent, REQUEST_IMAGE);
        }
    }

    /**
     * createTempFile creates an empty file named IMG_ plus a yyyyMMdd_HHmmss stamp, an underscore,
     * random digits and .png in the app's own Pictures directory. If that directory is null, Java
     * falls back to the system temp directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        file_image = File.createTempFile(imageFileName, /* prefix */
                ".png",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );
        imageFilePath = file_image.getAbsolutePath();
        return file_image;
    }

    /**
     * The picked item's URI comes back to onActivityResult under SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera has written the full-size shot to imageFilePath. It is compressed in the
        // background into the public Pictures/Silicompressor/images folder, and
        // ImageCompressionAsyncTask then sets imageFile.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {

            new ImageCompressionAsyncTask(this).execute(imageFilePath,
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Silicompressor/images");
        }
        // The preview is shown straight from the URI, while filePath is resolved separately and
        // may be null for providers without a DATA column.
        if (requestCode == SELECT_FILE && resultCode == RESULT_OK && data != null) {
            Uri selectedImageUri = data.getData();
            ivImage.setImageURI(selectedImageUri);
            filePath = getRealPathFromURIPath(selectedImageUri, AddMarriageRegisterActivity.this);
        }
    }

    /**
     * Expects the query to return at least one row. An empty cursor makes getString throw, and a
     * provider without a DATA column gives null. A null cursor falls back to the URI's own path.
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
     * Inner class, so onPostExecute can write imageFile, compressUri and the preview of the
     * enclosing screen directly. doInBackground runs on a worker thread, and onPostExecute runs on
     * the main thread.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the source image path and params[1] is the output folder; the returned
            // string is the path of the compressed file.
            return SiliCompressor.with(mContext).compress(params[0], new File(params[1]));
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {

            // Setting imageFile here is what lets the camera path pass the submit check.
            imageFile = new File(compressedFilePath);
            compressUri = Uri.fromFile(imageFile);
            try {
                Bitmap thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), compressUri);
                ivImage.setImageBitmap(thumbnail);

                // Get the name, size and dimensions of the compressed image
                String fileName = imageFile.getName();
                // Bytes divided by 1024 give kilobytes, for example 51200 bytes gives 50.0. These
                // values are only logged.
                float fileSize = imageFile.length() / 1024.0f;
                int bitmapWidth = thumbnail.getWidth();
                int bitmapHeight = thumbnail.getHeight();
                Log.v("Size", "ImageSize" + String.format(Locale.US,
                        "Name: %s\nSize: %fKB\nWidth: %d\nHeight: %d",
                        fileName,
                        fileSize,
                        bitmapWidth,
                        bitmapHeight));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The Cancel button has no listener, so it only closes the dialog; the caller's okListener
     * runs for OK.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(AddMarriageRegisterActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
}
