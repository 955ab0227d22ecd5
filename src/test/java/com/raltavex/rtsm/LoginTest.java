/*
 * Covers four login outcomes against the test server. A registered guardian logs in and sees their
 * saved details on the ID card. A wrong password shows the server's message, empty fields are
 * refused before any call, and an unreachable server shows a fixed toast. Every outcome except the
 * first leaves the login flag unset.
 */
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

        Activity dashboard = login("9000000001", "secret1");
        assertTrue(dashboard instanceof RTSMWelcomeDashboardActivity);
        // The flag is set only once a success reply has been saved.
        assertTrue(AppController.getInstance().getKeyBoolean(AppConstants.ISLOGIN));

        shadowOf(dashboard).clickMenuItem(R.id.my_id_card);
        Activity card = next();
        assertTrue(card instanceof MyIDProfileActivity);
        // The card shows values that came back in the login reply and were saved as keys.
        assertEquals("Mr.Suresh", ((TextView) card.findViewById(R.id.name)).getText().toString());
        assertEquals("RTSM ID : RTSM 1", ((TextView) card.findViewById(R.id.idnumber)).getText().toString());
        assertEquals("Madhya Pradesh", ((TextView) card.findViewById(R.id.sate)).getText().toString());
        assertEquals("Indore", ((TextView) card.findViewById(R.id.city)).getText().toString());
        assertEquals("Indore-1", ((TextView) card.findViewById(R.id.vidhanshba)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        registerGuardian("Suresh", "9000000001", "secret1");
        tryLogin("9000000001", "guess");

        // The toast shows the server's message unchanged.
        waitFor("the answer", () -> "Wrong mobile number or password".equals(toast()));
        assertFalse(AppController.getInstance().getKeyBoolean(AppConstants.ISLOGIN));
        // No screen was started, so the user stays on the login screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreRefused() {
        Activity screen = launch(RTSMLoginActivity.class);
        tap(screen, R.id.loginlayout);
        // The mobile is checked first, so with both fields empty only its message shows.
        assertEquals("Please enter the mobile", toast());
        type(screen, R.id.mobile, "9000000001");
        tap(screen, R.id.loginlayout);
        assertEquals("Please enter the password", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anUnreachableServerIsToldWithAToast() throws Exception {
        // With the server stopped the call fails in onFailure, which shows the fixed toast.
        server.stop();
        tryLogin("9000000001", "secret1");
        waitFor("the failure", () -> "Login failed, please try again".equals(toast()));
        assertFalse(AppController.getInstance().getKeyBoolean(AppConstants.ISLOGIN));
        server.start();
    }
}
