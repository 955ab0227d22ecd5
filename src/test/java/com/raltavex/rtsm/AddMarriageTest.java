/*
 * Drives the matrimonial profile screens against the test server that ScreenTest holds. Each test
 * registers and logs in a guardian before acting. The tests check what the server stored for an
 * added profile, which gaps the form refuses, and that the guardian's own list shows each profile
 * only once.
 */
package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.raltavex.rtsm.ui.AddMarriageRegisterActivity;
import com.raltavex.rtsm.ui.Marriage_searchActivity;
import com.raltavex.rtsm.ui.MatrimonialAddNewListActivity;
import com.raltavex.rtsm.ui.MatrimonialViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

public class AddMarriageTest extends ScreenTest {

    @Test
    public void addedProfileIsTheGuardiansAndShowsInTheirOwnList() throws Exception {
        // The first guardian registered on the fresh server is expected to get id 1, which the
        // added profile must then carry.
        registerGuardian("Suresh", "9000000001", "secret1");
        login("9000000001", "secret1");
        Activity search = launch(Marriage_searchActivity.class);
        tap(search, R.id.addmarriage);
        Activity form = next();
        assertEquals(AddMarriageRegisterActivity.class, form.getClass());
        fillProfile(form, "Kavita", R.id.female);
        pickFromGallery(form, R.id.camera);
        tap(form, R.id.loginlayout);

        Activity own = opened();
        assertEquals(MatrimonialAddNewListActivity.class, own.getClass());
        Map<String, String> child = server.children.get(0);
        // The stored profile must name the logged-in guardian, and must carry the city and
        // education picked by fillProfile.
        assertEquals("1", child.get("guardian_id"));
        assertEquals("5", child.get("city_id"));
        assertEquals("Graduate", child.get("education"));
        waitFor("the guardian's profile", () -> rows(own) == 1);
        assertEquals("Kavita", text(row(own, 0), R.id.name));
        // Opening a row from the guardian's list must lead to the profile view.
        row(own, 0).findViewById(R.id.viewonclick).performClick();
        assertEquals(MatrimonialViewActivity.class, opened().getClass());
    }

    @Test
    public void theFirstStateShownIsSentAndAMissingGenderOrPhotoIsRefused() throws Exception {
        registerGuardian("Suresh", "9000000001", "secret1");
        login("9000000001", "secret1");
        Activity form = launch(AddMarriageRegisterActivity.class);
        // Only the city is chosen afterwards; the state spinner is left on the entry it first
        // shows.
        fillDetails(form, "Kavita", 0);
        choose(form, R.id.city, "Jaipur");
        refusesGapsThenFailsOffline(form);
        tap(form, R.id.loginlayout);
        waitFor("the registration", () -> "Profile registered".equals(toast()));
        // No state was picked, yet the first state shown is sent, as id 1.
        assertEquals("1", server.children.get(0).get("state_id"));
        // Jaipur, the city chosen above, is expected to be stored as city_id 1.
        assertEquals("1", server.children.get(0).get("city_id"));
    }

    @Test
    public void aListRecreatedWhileItsRequestRunsShowsEachProfileOnce() throws Exception {
        registerGuardian("Suresh", "9000000001", "secret1");
        login("9000000001", "secret1");
        registerProfile(launch(AddMarriageRegisterActivity.class), "Kavita", R.id.female);
        ActivityController<MatrimonialAddNewListActivity> own;
        // Building and recreating the list while holding the server's lock is how the test keeps
        // the list's request running across the recreate.
        synchronized (server) {
            own = Robolectric.buildActivity(MatrimonialAddNewListActivity.class).setup();
            own.recreate();
        }
        waitFor("the guardian's profile", () -> rows(own.get()) == 1);
        // The pause gives any late reply from the first instance time to land before the count is
        // taken again, so a duplicate row would be caught.
        Thread.sleep(300);
        settle();
        assertEquals(1, rows(own.get()));
    }
}
