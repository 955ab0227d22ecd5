/*
 * Shows the splash layout and, 3000 ms later, opens the dashboard when the stored ISLOGIN flag is
 * true, or the home screen otherwise, then finishes. The activity itself is the Runnable posted to
 * the handler. Back press and onDestroy both remove the pending post so the delayed navigation
 * does not fire.
 */
package com.raltavex.rtsm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.raltavex.rtsm.R;
import com.raltavex.rtsm.Utility.AppConstants;
import com.raltavex.rtsm.Utility.AppController;

public class Splash extends AppCompatActivity  implements  Runnable {
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash_layout);
        // Created on the main thread, so run() executes there.
        handler = new Handler();
        handler.postDelayed(this,3000);
    }

    @Override
    public void run() {

        if ( AppController.getInstance().getKeyBoolean(AppConstants.ISLOGIN) ){
            startActivity(new Intent(this, RTSMWelcomeDashboardActivity.class));
        }else{
            startActivity(new Intent(this, RTSMHomeActivity.class));
        }

        // Finishing removes the splash, so Back from the next screen does not return to it.
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed finishes the splash; removing the post keeps run() from opening the
        // next screen afterwards.
        handler.removeCallbacks(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash destroyed early (on rotation, say) leaves the next screen to the new instance.
        handler.removeCallbacks(this);
    }

}
