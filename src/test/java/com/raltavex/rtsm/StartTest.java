package com.raltavex.rtsm;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.raltavex.rtsm.Utility.AppConstants;
import com.raltavex.rtsm.Utility.AppController;
import com.raltavex.rtsm.ui.RTSMHomeActivity;
import com.raltavex.rtsm.ui.RTSMWelcomeDashboardActivity;
import com.raltavex.rtsm.ui.Splash;

import org.junit.Test;

public class StartTest extends ScreenTest {

    @Test
    public void splashOpensHomeWithoutLoginAndDashboardWithIt() {
        Activity splash = startApp();
        assertTrue(splash instanceof Splash);
        waitFor("the splash to finish", splash::isFinishing);
        assertTrue(next() instanceof RTSMHomeActivity);

        AppController.getInstance().isKeyBoolean(AppConstants.ISLOGIN, true);
        Activity again = startApp();
        waitFor("the splash to finish", again::isFinishing);
        assertTrue(next() instanceof RTSMWelcomeDashboardActivity);
    }
}
