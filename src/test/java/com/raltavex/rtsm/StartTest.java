/*
 * Checks where the launcher's Splash leads and how often it does so. With no saved login flag it
 * opens RTSMHomeActivity, and once AppConstants.ISLOGIN is saved as true it opens
 * RTSMWelcomeDashboardActivity. A Splash recreated before it finishes starts exactly one next
 * screen.
 */
package com.raltavex.rtsm;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.raltavex.rtsm.Utility.AppConstants;
import com.raltavex.rtsm.Utility.AppController;
import com.raltavex.rtsm.ui.RTSMHomeActivity;
import com.raltavex.rtsm.ui.RTSMWelcomeDashboardActivity;
import com.raltavex.rtsm.ui.Splash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends ScreenTest {

    @Test
    public void splashOpensHomeWithoutLoginAndDashboardWithIt() {
        Activity splash = startApp();
        assertTrue(splash instanceof Splash);
        waitFor("the splash to finish", splash::isFinishing);
        assertTrue(next() instanceof RTSMHomeActivity);

        // The second run differs from the first only by this saved flag, so reaching the dashboard
        // shows that the flag alone chooses the screen.
        AppController.getInstance().saveKeyBoolean(AppConstants.ISLOGIN, true);
        Activity again = startApp();
        waitFor("the splash to finish", again::isFinishing);
        assertTrue(next() instanceof RTSMWelcomeDashboardActivity);
    }

    @Test
    public void aSplashRecreatedBeforeItsTimeOpensTheNextScreenOnce() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        splash.recreate();
        waitFor("the splash to finish", () -> splash.get().isFinishing());
        assertTrue(next() instanceof RTSMHomeActivity);
        // Nothing is left on the started-activity queue, so the recreate did not lead to a second
        // start.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
