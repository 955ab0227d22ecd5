/*
 * Shows the home screen and opens a different activity for each card or link the user taps. Every
 * target is started with NEW_TASK, CLEAR_TOP and CLEAR_TASK together, which clears the current
 * task, so the Back button does not return to this screen.
 */
package com.raltavex.rtsm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.raltavex.rtsm.R;

public class RTSMHomeActivity extends AppCompatActivity implements View.OnClickListener {

    CardView card_view_member,card_view_materimonila,card_view_jobportal;
    RelativeLayout reglayout;
    TextView forgetpassword;
    CardView newform;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_rtsmhome);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        card_view_member=findViewById(R.id.card_view_member);
        card_view_materimonila=findViewById(R.id.card_view_materimonila);
        card_view_jobportal=findViewById(R.id.card_view_jobportal);
        newform=findViewById(R.id.newform);
        reglayout=findViewById(R.id.reglayout);
        forgetpassword=findViewById(R.id.forgetpassword);
        card_view_member.setOnClickListener(this);
        card_view_materimonila.setOnClickListener(this);
        card_view_jobportal.setOnClickListener(this);
        newform.setOnClickListener(this);
        reglayout.setOnClickListener(this);
        forgetpassword.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // The view ID decides the target. A view with an ID not listed here does nothing, even
        // though it uses this listener.
        switch (v.getId()) {
            case R.id.card_view_member:
                Intent intent = new Intent(RTSMHomeActivity.this, RegisterActivityActivity.class);
                // The "member" extra carries the title text the member registration screen
                // receives; the matrimonial case uses the same key with a different value.
                intent.putExtra("member","Member Registration");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;

            case R.id.card_view_materimonila:
                Intent intent3 = new Intent(RTSMHomeActivity.this, MatrimonialRegisterActivity.class);
                intent3.putExtra("member","Matrimonial Registration");
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent3);
                break;

            case R.id.forgetpassword:
                Intent intent14 = new Intent(RTSMHomeActivity.this, ForgetActivity.class);
                intent14.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent14);
                break;

            case R.id.reglayout:
                Intent intent1 = new Intent(RTSMHomeActivity.this, RTSMLoginActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
                break;
            // Opens the registration form that uploads the optional photo.
            case R.id.newform:
                Intent intent2 = new Intent(RTSMHomeActivity.this, NewRegisterForm.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent2);
                break;
        }
    }


}
