package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.raltavex.rtsm.ui.AddMarriageRegisterActivity;
import com.raltavex.rtsm.ui.Marriage_searchActivity;
import com.raltavex.rtsm.ui.MatrimonialRegisterActivity;
import com.raltavex.rtsm.ui.MatrimonialSearchlistActivity;
import com.raltavex.rtsm.ui.MatrimonialViewActivity;

import org.junit.Test;

public class MatrimonialSearchTest extends ScreenTest {

    @Test
    public void searchListsMatchingProfilesAndTheInterestNamesTheProfilesGuardian() throws Exception {
        registerProfile(launch(MatrimonialRegisterActivity.class), "Rahul", R.id.male);
        registerGuardian("Suresh", "9000000001", "secret1");
        login("9000000001", "secret1");
        registerProfile(launch(AddMarriageRegisterActivity.class), "Kavita", R.id.female);
        shadowOf(app).clearNextStartedActivities();

        Activity search = launch(Marriage_searchActivity.class);
        choose(search, R.id.spiber_state, "Madhya Pradesh");
        choose(search, R.id.spiner_city, "Indore");
        tap(search, R.id.female);
        tap(search, R.id.enterserach);
        Activity list = opened();
        assertEquals(MatrimonialSearchlistActivity.class, list.getClass());
        waitFor("the matching profile", () -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals("Kavita", text(row, R.id.name));
        assertEquals("Dob : 5/3/1995", text(row, R.id.dob));

        row.findViewById(R.id.viewonclick).performClick();
        Activity profile = opened();
        assertEquals(MatrimonialViewActivity.class, profile.getClass());
        waitFor("the profile", () -> "Kavita ( Son ) ".equals(text(profile.getWindow().getDecorView(), R.id.name)));
        tap(profile, R.id.interesrt);
        waitFor("the interest", () -> server.interests.size() == 1);
        assertEquals("2", server.interests.get(0).get("child_id"));
        assertEquals("1", server.interests.get(0).get("created_by"));
    }
}
