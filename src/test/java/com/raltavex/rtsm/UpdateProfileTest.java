package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.raltavex.rtsm.Utility.AppController;
import com.raltavex.rtsm.ui.RTSMWelcomeDashboardActivity;
import com.raltavex.rtsm.ui.UpdateProfileActivity;

import org.junit.Test;

public class UpdateProfileTest extends ScreenTest {

    @Test
    public void prefilledFormIsSentAndTheSavedProfileRefreshed() throws Exception {
        registerGuardian("Suresh", "9000000001", "secret1");
        login("9000000001", "secret1");
        Activity form = launch(UpdateProfileActivity.class);
        assertEquals("Suresh", text(form.getWindow().getDecorView(), R.id.name));
        type(form, R.id.designation, "Principal");
        choose(form, R.id.state, "Gujarat");
        choose(form, R.id.city, "Surat");
        pickFromGallery(form, R.id.ivImage);
        tap(form, R.id.loginlayout);

        assertEquals(RTSMWelcomeDashboardActivity.class, opened().getClass());
        assertEquals("Principal", server.guardians.get(0).get("designation"));
        waitFor("the saved profile", () -> "Surat".equals(AppController.getInstance().getKeyString("city_name")));
        assertEquals("Principal", AppController.getInstance().getKeyString("designation"));
        assertEquals("photo.png", AppController.getInstance().getKeyString("image_name"));
    }
}
