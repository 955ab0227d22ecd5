/*
 * Covers guardian registration. A complete form with a gallery photo is stored with its fields and
 * photo, and that guardian can then log in. A blank password or designation is refused before
 * anything is stored, and the server refuses a mobile number that is already registered.
 */
package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.raltavex.rtsm.ui.RTSMLoginActivity;
import com.raltavex.rtsm.ui.RTSMWelcomeDashboardActivity;

import org.junit.Test;

import java.util.Map;

public class MemberRegistrationTest extends ScreenTest {

    @Test
    public void registrationWithGalleryPhotoIsStoredAndCanLogIn() throws Exception {
        Activity form = guardianForm("Suresh", "9000000001", "secret1");
        pickFromGallery(form, R.id.ivImage);
        tap(form, R.id.loginlayout);

        assertTrue(opened() instanceof RTSMLoginActivity);
        assertEquals("Registration successful", toast());
        Map<String, String> guardian = server.guardians.get(0);
        assertEquals("Suresh", guardian.get("user_name"));
        assertEquals("married", guardian.get("marital_status"));
        assertEquals("5", guardian.get("city_id"));
        // photo.png is the file name pickFromGallery writes, and it is posted along with the
        // upload.
        assertEquals("photo.png", guardian.get("image_name"));
        assertTrue(server.uploads.get(guardian.get("image_path")).length > 0);
        assertTrue(login("9000000001", "secret1") instanceof RTSMWelcomeDashboardActivity);
    }

    @Test
    public void emptyOrMissingFieldsAreRefused() {
        Activity form = guardianForm("Suresh", "9000000001", "");
        tap(form, R.id.loginlayout);
        assertEquals("Please enter the password", toast());
        type(form, R.id.password, "secret1");
        // Clearing the designation after fixing the password shows that each required field is
        // checked on its own.
        type(form, R.id.designation, "");
        tap(form, R.id.loginlayout);
        assertEquals("Please enter the designation", toast());
        assertTrue(server.guardians.isEmpty());
    }

    @Test
    public void registeredMobileIsRefusedByTheServer() {
        registerGuardian("Suresh", "9000000001", "secret1");
        tap(guardianForm("Mahesh", "9000000001", "secret2"), R.id.loginlayout);
        waitFor("the answer", () -> "This mobile number is already registered".equals(toast()));
        // The second registration reaches the server, which keeps only the first.
        assertEquals(1, server.guardians.size());
    }
}
