package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.raltavex.rtsm.Utility.AppConstants;
import com.raltavex.rtsm.Utility.AppController;
import com.raltavex.rtsm.ui.MyIDProfileActivity;
import com.raltavex.rtsm.ui.RTSMLoginActivity;
import com.raltavex.rtsm.ui.RTSMWelcomeDashboardActivity;

import org.junit.Test;

public class LoginTest extends ScreenTest {

    @Test
    public void registeredGuardianLogsInAndSeesTheIdCard() {
        registerGuardian("Suresh", "9000000001", "secret1");

        assertTrue(login("9000000001", "secret1") instanceof RTSMWelcomeDashboardActivity);
        assertTrue(AppController.getInstance().getKeyBoolean(AppConstants.ISLOGIN));

        Activity card = launch(MyIDProfileActivity.class);
        assertEquals("Mr.Suresh", ((TextView) card.findViewById(R.id.name)).getText().toString());
        assertEquals("RTSM ID : RTSM 1", ((TextView) card.findViewById(R.id.idnumber)).getText().toString());
        assertEquals("Madhya Pradesh", ((TextView) card.findViewById(R.id.sate)).getText().toString());
        assertEquals("Indore", ((TextView) card.findViewById(R.id.city)).getText().toString());
        assertEquals("Indore-1", ((TextView) card.findViewById(R.id.vidhanshba)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        registerGuardian("Suresh", "9000000001", "secret1");
        Activity screen = launch(RTSMLoginActivity.class);
        type(screen, R.id.mobile, "9000000001");
        type(screen, R.id.password, "guess");
        tap(screen, R.id.loginlayout);

        waitFor("the answer", () -> "Wrong mobile number or password".equals(toast()));
        assertFalse(AppController.getInstance().getKeyBoolean(AppConstants.ISLOGIN));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreRefused() {
        Activity screen = launch(RTSMLoginActivity.class);
        tap(screen, R.id.loginlayout);
        assertEquals("Please enter the mobile", toast());
        type(screen, R.id.mobile, "9000000001");
        tap(screen, R.id.loginlayout);
        assertEquals("Please enter the password", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anUnreachableServerIsToldWithAToast() throws Exception {
        server.stop();
        Activity screen = launch(RTSMLoginActivity.class);
        type(screen, R.id.mobile, "9000000001");
        type(screen, R.id.password, "secret1");
        tap(screen, R.id.loginlayout);
        waitFor("the failure", () -> "Login failed, please try again".equals(toast()));
        assertFalse(AppController.getInstance().getKeyBoolean(AppConstants.ISLOGIN));
        server.start();
    }
}
