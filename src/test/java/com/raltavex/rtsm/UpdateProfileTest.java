package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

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
        // The name field is prefilled from the registered guardian.
        assertEquals("Suresh", text(form.getWindow().getDecorView(), R.id.name));
        type(form, R.id.designation, "Principal");
        choose(form, R.id.state, "Gujarat");
        choose(form, R.id.city, "Surat");
        pickFromGallery(form, R.id.ivImage);
        tap(form, R.id.loginlayout);

        assertEquals(RTSMWelcomeDashboardActivity.class, opened().getClass());
        assertEquals("Principal", server.guardians.get(0).get("designation"));
        // The saved keys are polled until city_name reads Surat, so the checks below run only once
        // the refreshed profile has been stored.
        waitFor("the saved profile", () -> "Surat".equals(AppController.getInstance().getKeyString("city_name")));
        assertEquals("Principal", AppController.getInstance().getKeyString("designation"));
        assertEquals("photo.png", AppController.getInstance().getKeyString("image_name"));
    }

    @Test
    public void theFirstStateAndCityShowAndAShotNotTakenIsLeftOut() throws Exception {
        registerGuardian("Suresh", "9000000001", "secret1");
        login("9000000001", "secret1");
        // Blanking the saved gender makes the first submit fail the gender check.
        AppController.getInstance().saveKeyString("gender", "");
        Activity form = launch(UpdateProfileActivity.class);
        Spinner states = form.findViewById(R.id.state);
        Spinner cities = form.findViewById(R.id.city);
        // Waits until both spinners are filled, the city spinner with the first state's cities,
        // before submitting.
        waitFor("the states and the first state's cities", () -> states.getCount() == 3 && cities.getCount() == 3);
        tap(form, R.id.loginlayout);
        assertEquals("Please select the gender", toast());
        tap(form, R.id.male);
        cancelPhoto(form, R.id.ivImage, 0);
        tap(form, R.id.loginlayout);

        assertEquals(RTSMWelcomeDashboardActivity.class, opened().getClass());
        // The id "1" for both the state and the city shows that the spinners' first entries were
        // sent without any choice being made.
        assertEquals("1", server.guardians.get(0).get("state_id"));
        assertEquals("1", server.guardians.get(0).get("city_id"));
    }
}
