/*
 * Renders an ID card from user values stored in AppController, without any network call. onCreate
 * wires the back icon, starts the photo load, looks up each card field and then fills the fields
 * from stored keys such as gender, dob, guardian_id and address. Only the photo loads
 * asynchronously; every text field is set before onCreate returns.
 */
package com.raltavex.rtsm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.raltavex.rtsm.R;
import com.raltavex.rtsm.Utility.AppController;
import com.squareup.picasso.Picasso;

public class MyIDProfileActivity extends AppCompatActivity {
    TextView name,fname,sex,dob,idnumber,sate,city,vidhanshba,education,address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_card_id_layout);

        ImageView back_icon=findViewById(R.id.back_icon);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyIDProfileActivity.this,RTSMWelcomeDashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        ImageView imageView = findViewById(R.id.ivImage);
        // The stored relative image path is joined to the same fixed base URL, and profile_pick is
        // shown while the image loads and if the load fails.
        String path = AppController.getInstance().getKeyString("image_path");
        String pathnew="https://community.example/"+path;
        Picasso.with(getApplicationContext()).load(pathnew).placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.profile_pick)).error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.profile_pick)).into(imageView);

        name = findViewById(R.id.name);
        fname = findViewById(R.id.fname);
        sex = findViewById(R.id.sex);
        dob = findViewById(R.id.dob);
        idnumber = findViewById(R.id.idnumber);
        sate = findViewById(R.id.sate);
        city = findViewById(R.id.city);
        vidhanshba = findViewById(R.id.vidhanshba);
        education = findViewById(R.id.education);
        address = findViewById(R.id.address);

        // Calling equals on the literal keeps a null gender from throwing. A gender other than
        // Male or Female leaves name and fname with the layout's own text. For Male with user_name
        // X, the name reads "Mr.X".
        if("Male".equals(AppController.getInstance().getKeyString("gender")))
        {
            name.setText("Mr." + AppController.getInstance().getKeyString("user_name"));
            fname.setText("Mr." + AppController.getInstance().getKeyString("guardian_name"));

        }
        if("Female".equals(AppController.getInstance().getKeyString("gender")))
        {
            name.setText("Mrs." + AppController.getInstance().getKeyString("user_name"));
            fname.setText("Mrs. " + AppController.getInstance().getKeyString("guardian_name"));

        }


        sex.setText(AppController.getInstance().getKeyString("gender"));
        dob.setText(AppController.getInstance().getKeyString("dob"));
        // With guardian_id 42 the card reads "RTSM ID : RTSM 42".
        idnumber.setText("RTSM ID : RTSM " + AppController.getInstance().getKeyString("guardian_id"));
        sate.setText(AppController.getInstance().getKeyString("state_name"));
        city.setText(AppController.getInstance().getKeyString("city_name"));
        // The stored sabha_id value is shown as it is, with no lookup to a name.
        vidhanshba.setText(AppController.getInstance().getKeyString("sabha_id"));
        education.setText(AppController.getInstance().getKeyString("education"));
        address.setText(AppController.getInstance().getKeyString("address"));
    }
}
