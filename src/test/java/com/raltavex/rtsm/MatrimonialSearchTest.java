/*
 * Checks the matrimonial search flow. Profiles registered through both registration screens are
 * found by state, city and gender, listed with name and birth date, and opened to a profile view
 * whose interest control posts the profile and the logged-in guardian to the server. The tests
 * also check that the city id sent with a search follows the city shown after a state change. They
 * also check that the list, view and member view screens close their wait dialog with a message
 * when every request gets status 500.
 */
package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.raltavex.rtsm.ui.AddMarriageRegisterActivity;
import com.raltavex.rtsm.ui.Marriage_searchActivity;
import com.raltavex.rtsm.ui.MatrimonialRegisterActivity;
import com.raltavex.rtsm.ui.MatrimonialSearchlistActivity;
import com.raltavex.rtsm.ui.MatrimonialViewActivity;
import com.raltavex.rtsm.ui.SmajSingleViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class MatrimonialSearchTest extends ScreenTest {

    @Test
    public void searchListsMatchingProfilesAndTheInterestNamesTheProfilesGuardian() throws Exception {
        registerProfile(launch(MatrimonialRegisterActivity.class), "Rahul", R.id.male);
        registerGuardian("Suresh", "9000000001", "secret1");
        login("9000000001", "secret1");
        registerProfile(launch(AddMarriageRegisterActivity.class), "Kavita", R.id.female);
        // Drops the screens started during registration and login, so opened() after the search
        // picks up the result list and not a leftover intent.
        shadowOf(app).clearNextStartedActivities();

        Activity search = launch(Marriage_searchActivity.class);
        choose(search, R.id.spiber_state, "Madhya Pradesh");
        choose(search, R.id.spiner_city, "Indore");
        tap(search, R.id.female);
        tap(search, R.id.enterserach);
        Activity list = opened();
        assertEquals(MatrimonialSearchlistActivity.class, list.getClass());
        // Only Kavita matches: Rahul was registered as male and the search taps female.
        waitFor("the matching profile", () -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals("Kavita", text(row, R.id.name));
        assertEquals("Dob : 5/3/1995", text(row, R.id.dob));
        // The list keeps its server results in this field, read by reflection; the kept profile's
        // password comes back empty.
        Field kept = MatrimonialSearchlistActivity.class.getDeclaredField("matrimonialSearchResoinses");
        kept.setAccessible(true);
        Object listed = ((List<?>) kept.get(list)).get(0);
        Field password = listed.getClass().getDeclaredField("password");
        password.setAccessible(true);
        assertEquals("", password.get(listed));

        row.findViewById(R.id.viewonclick).performClick();
        Activity profile = opened();
        assertEquals(MatrimonialViewActivity.class, profile.getClass());
        waitFor("the profile", () -> "Kavita ( Son ) ".equals(text(profile.getWindow().getDecorView(), R.id.name)));
        tap(profile, R.id.interesrt);
        waitFor("the interest", () -> server.interests.size() == 1);
        // Kavita was the second profile registered, and Suresh is the only guardian, the one
        // logged in when she was added; the expected ids 2 and 1 stand for them.
        assertEquals("2", server.interests.get(0).get("child_id"));
        assertEquals("1", server.interests.get(0).get("created_by"));
    }

    @Test
    public void theCityShownIsTheOneSearched() {
        Activity search = launch(Marriage_searchActivity.class);
        Spinner cities = search.findViewById(R.id.spiner_city);
        choose(search, R.id.spiber_state, "Madhya Pradesh");
        waitFor("the state's cities", () -> cities.getCount() == 2);
        tap(search, R.id.enterserach);
        assertEquals("4", started(null).getStringExtra("city"));

        choose(search, R.id.spiner_city, "Indore");
        // Indore was picked before the state changes. The new state's list replaces it, and the
        // search must send the id of Jodhpur, the entry now shown, not Indore's.
        choose(search, R.id.spiber_state, "Rajasthan");
        waitFor("the state's cities", () -> cities.getCount() == 3);
        tap(search, R.id.enterserach);
        Intent sent = started(null);
        assertEquals("1", sent.getStringExtra("state"));
        assertEquals("Jodhpur", cities.getSelectedItem());
        assertEquals("2", sent.getStringExtra("city"));
    }

    @Test
    public void errorAnswersCloseTheWaitDialogWithAMessage() throws Exception {
        whileFailing(500, () -> {
            for (Class<? extends Activity> screen : Arrays.asList(MatrimonialSearchlistActivity.class,
                    MatrimonialViewActivity.class, SmajSingleViewActivity.class)) {
                // Clearing toasts keeps one screen's message from satisfying the next screen's
                // wait.
                ShadowToast.reset();
                // Each screen is opened without extras, and its requests meet the failing server.
                launch(screen);
                waitFor("the answer", () -> "Not Data found".equals(toast()));
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        });
    }
}
