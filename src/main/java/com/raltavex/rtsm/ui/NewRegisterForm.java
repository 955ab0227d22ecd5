/*
 * Runs a registration form that collects profile text, optionally a photo from the camera or the
 * gallery, and submits it as one multipart request. Tapping the image opens selectImage, which
 * launches either the camera flow (openCameraIntent, then onActivityResult, then
 * ImageCompressionAsyncTask) or the gallery flow (galleryIntent, then onActivityResult). These
 * flows leave their results in shared fields: photoUri and imageFile for the camera, filePath for
 * the gallery, and captureimage records which one ran last. register() reads those fields to
 * choose between api.newform, which sends a named "photo" part, and api.newform_system, which
 * sends a bare body.
 */
package com.raltavex.rtsm.ui;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.raltavex.rtsm.Api.ApiService;
import com.raltavex.rtsm.R;
import com.raltavex.rtsm.Utility.RetroClient;
import com.raltavex.rtsm.Utility.Utility;
import com.raltavex.rtsm.model.ResponseForget;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewRegisterForm extends AppCompatActivity {
    /**
     * Set at the end of onCreate, so it is ready before the submit button can be tapped.
     */
    ApiService api;
    String selectMaritalStatus,selectincome;
    String manglikStatus,selectOccupationtatus,selectHeightstatus,complexationstatus;
    EditText txtname,txtrasikaname,birthdate,birthtime,hight,education,nuakri,month_income,office_name,address_office,goterr_title,mamagoterr,father_name,mother_name,
            title_nuakri,office_name_title,month_income_title,address_pin,txtnumber,edit_text_name,phone;
    CheckBox gora,gauaa,shabla,mangliyes,manglino;
    Button submit;
    /**
     * captureimage is "1" after a gallery pick and "2" after a camera shot. register() sends the
     * gallery route only for "1" with a picked file; every other case, null included, takes the
     * camera route.
     */
    String captureimage,creater;
    /**
     * photoUri is set by openCameraIntent, imageFilePath by createImageFile, and imageFile only
     * after compression finishes. The camera route in register() needs both photoUri and
     * imageFile.
     */
    Uri photoUri; String imageFilePath; File imageFile;
    /**
     * Holds the camera upload body between submits, so a later submit with no new photo reuses it.
     */
    RequestBody requestFile;
    File file_image;
    ImageView profile_image;
    /**
     * Passed to requestPermission in onCreate, but onRequestPermissionsResult only handles
     * Utility's request code, so the answer to this request changes nothing.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Request code for the camera capture, matched in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 100;
    /**
     * Holds a file URI for the compressed camera image, used to decode the preview bitmap.
     */
    Uri compressUri = null;
    /**
     * Remembers the dialog choice so that onRequestPermissionsResult can resume it after a
     * permission prompt.
     */
    private String userChoosenTask;
    /**
     * SELECT_FILE (1) is the gallery request code. filePath receives the gallery image's resolved
     * path, or null when it can't be resolved.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1; String  filePath;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register_form);
        // The permission request is issued on every creation, whether or not the permissions are
        // already held.
        checkPermission();
        requestPermission();
        txtname=findViewById(R.id.txtname);
        txtrasikaname=findViewById(R.id.txtrasikaname);
        birthdate=findViewById(R.id.birthdate);
        birthtime=findViewById(R.id.birthtime);
        hight=findViewById(R.id.hight);
        education=findViewById(R.id.education);
        nuakri=findViewById(R.id.nuakri);
        month_income=findViewById(R.id.month_income);
        office_name=findViewById(R.id.office_name);
        address_office=findViewById(R.id.address_office);
        goterr_title=findViewById(R.id.goterr_title);
        mamagoterr=findViewById(R.id.mamagoterr);
        father_name=findViewById(R.id.father_name);
        mother_name=findViewById(R.id.mother_name);
        title_nuakri=findViewById(R.id.title_nuakri);
        office_name_title=findViewById(R.id.office_name_title);
        month_income_title=findViewById(R.id.month_income_title);
        address_pin=findViewById(R.id.address_pin);
        txtnumber=findViewById(R.id.txtnumber);
        gora=findViewById(R.id.gora);
        gauaa=findViewById(R.id.gauaa);
        shabla=findViewById(R.id.shabla);
        mangliyes=findViewById(R.id.mangliyes);
        manglino=findViewById(R.id.manglino);
        submit=findViewById(R.id.submit);
        profile_image=findViewById(R.id.profile_image);
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the name is validated; an empty name shows a toast and sends no request.
                if (txtname.getText().toString().length()==0){
                    Toast.makeText(NewRegisterForm.this, "Please enter the name", Toast.LENGTH_LONG).show();
                }else{
                    register();
                }

            }
        });
        api = RetroClient.getApiService();

    }

    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library","Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(NewRegisterForm.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The permission check runs before the choice is handled; when it returns false,
                // nothing is launched and the remembered task waits for the permission callback.
                boolean result = Utility.checkPermission(NewRegisterForm.this);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result){
                        // Marks the camera route, so register() skips the gallery branch.
                        captureimage="2";
                        openCameraIntent();
                    }
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result){
                        captureimage="1";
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
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case Utility.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Resumes the task chosen in the dialog once the permission is granted; a
                    // denial does nothing.
                    if (userChoosenTask.equals("Take Photo"))
                        openCameraIntent();
                    else if (userChoosenTask.equals("Choose from Library")) {
                        captureimage="1";
                        galleryIntent();
                    }
                }
                break;
        }
    }




    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
    }


    private void openCameraIntent() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Runs only if some app can handle the capture intent; otherwise the tap has no effect.
        if(pictureIntent.resolveActivity(getPackageManager()) != null){
            //Create a file to store the image
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // If the temp file couldn't be created, the camera isn't launched and the earlier
            // photo state stays unchanged.
            if (photoFile != null) {
                // The authority is the package name plus ".provider", so it must match a
                // FileProvider declared with that authority.
                photoUri = FileProvider.getUriForFile(this,getPackageName()+".provider", photoFile);
                // With EXTRA_OUTPUT the camera writes the full image into photoFile, so
                // onActivityResult reads it from imageFilePath rather than from the returned
                // intent.
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(pictureIntent, REQUEST_IMAGE);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        // createTempFile inserts random characters between "IMG_<timestamp>_" and ".png", so two
        // shots in the same second still get different files in the app's own Pictures directory.
        file_image = File.createTempFile(
                imageFileName,  /* prefix */
                ".png",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );
        // Recorded for onActivityResult, which hands this path to the compressor.
        imageFilePath = file_image.getAbsolutePath();
        return file_image;
    }
    private void galleryIntent()
    {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent,SELECT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The first argument is the captured source file and the second is the output
            // directory for the compressed copy.
            new ImageCompressionAsyncTask(this).execute(imageFilePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Silicompressor/images");

        }
        // The gallery pick is previewed straight from its URI and is not compressed. register()
        // later reads filePath from disk.
        if (requestCode == SELECT_FILE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            profile_image.setImageURI(uri);
            filePath= getRealPathFromURIPath(uri, NewRegisterForm.this);
        }
    }

    /**
     * An inner class, so its results are written straight into the activity's imageFile,
     * compressUri and profile_image.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... args) {
            // Runs off the main thread and returns the path of the compressed file.
            return SiliCompressor.with(mContext).compress(args[0], new File(args[1]));

        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            // Only from this point does the camera route in register() have a file to upload; a
            // submit made before compression finishes uploads no new photo.
            imageFile = new File(compressedFilePath);
            compressUri = Uri.fromFile(imageFile);
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), compressUri);
                profile_image.setImageBitmap(bitmap);
                String imageName = imageFile.getName();
                // Converts bytes to kilobytes as a float, for example 204800 bytes gives 200.0.
                float imageSize = imageFile.length()/1024f;
                int imageWidth = bitmap.getWidth();
                int imageHeight = bitmap.getHeight();
                Log.v("Size","ImageSize"+String.format(Locale.US, "Name: %s\nSize: %fKB\nWidth: %d\nHeight: %d",imageName, imageSize, imageWidth, imageHeight));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }


    }



    /**
     * Resolves a content URI to a filesystem path through the DATA column of the first row, null
     * when the provider has no such column. If the resolver returns no cursor, the URI's own path
     * is used.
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



    private void register() {
        // Both callbacks of each request dismiss this dialog. An exception thrown before enqueue
        // would leave it showing.
        final ProgressDialog pDialog = new ProgressDialog(NewRegisterForm.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // Each body is named after the part it fills, but where it lands is decided only by its
        // argument position in the ApiService call, so keep that order.
        RequestBody name_request = RequestBody.create(MediaType.parse("text/plain"),txtname.getText().toString());
        RequestBody rasikaname_request = RequestBody.create(MediaType.parse("text/plain"), txtrasikaname.getText().toString());
        // The rasika name text is sent a second time, as the dob part.
        RequestBody dob_request = RequestBody.create(MediaType.parse("text/plain"), txtrasikaname.getText().toString());
        // birth_address, mangli and color are fixed values, not read from the form.
        RequestBody birth_address_request = RequestBody.create(MediaType.parse("text/plain"), "noida");
        // Date and time are joined with one space, so "A" and "B" become "A B"; when both are
        // empty the value is a single space.
        RequestBody birth_date_time_request = RequestBody.create(MediaType.parse("text/plain"), birthdate.getText().toString()+" "+birthtime.getText().toString());
        RequestBody hight_request = RequestBody.create(MediaType.parse("text/plain"), hight.getText().toString());
        RequestBody mangli_request = RequestBody.create(MediaType.parse("text/plain"), "NO");
        RequestBody color_request = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody education_request = RequestBody.create(MediaType.parse("text/plain"), education.getText().toString());
        RequestBody job_request = RequestBody.create(MediaType.parse("text/plain"), nuakri.getText().toString());
        RequestBody monthly_income_request = RequestBody.create(MediaType.parse("text/plain"), month_income.getText().toString());
        RequestBody office_name_request = RequestBody.create(MediaType.parse("text/plain"), office_name.getText().toString());
        RequestBody address_request = RequestBody.create(MediaType.parse("text/plain"), address_office.getText().toString());
        RequestBody gotra_request = RequestBody.create(MediaType.parse("text/plain"), goterr_title.getText().toString());
        RequestBody mamagotra_request = RequestBody.create(MediaType.parse("text/plain"), mamagoterr.getText().toString());
        RequestBody fathar_name_request = RequestBody.create(MediaType.parse("text/plain"), father_name.getText().toString());
        RequestBody mother_name_request = RequestBody.create(MediaType.parse("text/plain"), mother_name.getText().toString());
        RequestBody nukari_request = RequestBody.create(MediaType.parse("text/plain"), title_nuakri.getText().toString());
        RequestBody office_address2_request = RequestBody.create(MediaType.parse("text/plain"), office_name_title.getText().toString());
        // Two fields are joined with no separator, so "ab" and "12" become "ab12".
        RequestBody rasiname_request = RequestBody.create(MediaType.parse("text/plain"), month_income_title.getText().toString() + address_pin.getText().toString());
        RequestBody phone_number_request = RequestBody.create(MediaType.parse("text/plain"), txtnumber.getText().toString());
        // The gallery branch is used only when the last pick came from the gallery and its path
        // resolved. A gallery pick whose path is null falls through to the camera branch.
        if ("1".equals(captureimage) && filePath != null){
            File file = new File(filePath);
            Log.v("FIlepath","filePath"+file);
            RequestBody requestFile1 = RequestBody.create(MediaType.parse("image/*"), file);
            // The file goes into a form part named "photo", with the file's own name as the
            // filename.
            MultipartBody.Part fileToUpload1 = MultipartBody.Part.createFormData("photo", file.getName(), requestFile1);
            api.newform(name_request,rasikaname_request,dob_request,fileToUpload1,birth_address_request,birth_date_time_request,hight_request,color_request,mangli_request,job_request,
                    monthly_income_request,office_name_request,address_request,gotra_request,mamagotra_request,fathar_name_request,mother_name_request,nukari_request,office_address2_request,
                    phone_number_request,education_request,rasiname_request).enqueue(new Callback<ResponseForget>() {
                @Override
                public void onResponse(Call<ResponseForget> call, Response<ResponseForget> response) {
                    try {
                        // Dismissing first closes the dialog even when body() is null, which
                        // Retrofit returns for an unsuccessful response, and reading message then
                        // throws into the catch.
                        pDialog.dismiss();
                        ResponseForget signup = response.body();
                        Log.v("Resssssssss", "Ressssssss" + signup.message);
                        Toast.makeText(NewRegisterForm.this, signup.message, Toast.LENGTH_LONG).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseForget> call, Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(NewRegisterForm.this, "Registration failed, please try again", Toast.LENGTH_LONG).show();
                    Log.v("Resssssssss", "Ressssssss" + t.getMessage());
                    // Cancel is called on a call that has already failed, so it changes nothing
                    // about this request.
                    call.cancel();
                }
            });
        }
        else{
            // Camera route: requestFile is rebuilt only when a photo was taken and compressed. The
            // content type comes from photoUri, while the bytes come from the compressed imageFile.
            // Without one, requestFile keeps its earlier value, null on a fresh screen.
            if (photoUri != null && imageFile != null) {
                // The content type is looked up from the camera's provider URI, while the bytes
                // sent are those of the compressed file at another path.
                requestFile = RequestBody
                        .create(MediaType.parse(getContentResolver().getType(photoUri)),
                                imageFile);
            }
            // Unlike newform, this call receives the photo as a plain RequestBody in the fourth
            // position, and that body may be null when no photo was taken.
            api.newform_system(name_request,rasikaname_request,dob_request,requestFile,birth_address_request,birth_date_time_request,hight_request,color_request,mangli_request,job_request,
                    monthly_income_request,office_name_request,address_request,gotra_request,mamagotra_request, fathar_name_request,mother_name_request,nukari_request,office_address2_request,
                    phone_number_request,education_request,rasiname_request).enqueue(new Callback<ResponseForget>() {
                @Override
                public void onResponse(Call<ResponseForget> call, Response<ResponseForget> response) {
                    try {
                        Log.v("Resssssssss", "Ressssssss");
                        pDialog.dismiss();
                        // As in the gallery branch, a null body from an unsuccessful response
                        // throws at signup.message, and the catch logs it after the dialog is
                        // already closed.
                        ResponseForget signup = response.body();

                        Toast.makeText(NewRegisterForm.this, signup.message, Toast.LENGTH_LONG).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseForget> call, Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(NewRegisterForm.this, "Registration failed, please try again", Toast.LENGTH_LONG).show();
                    Log.v("Resssssssss", "Ressssssss" + t.getMessage());
                    call.cancel();
                }
            });
        }
    }

}
