/*
 * Exercises member search. The search screen sends state, city and gender to a list screen that
 * shows matching guardians. The list narrows them by a name typed on the list and opens a member's
 * profile from a row. A blank name is refused, and the city id sent follows the city shown after
 * the state changes.
 */
package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.raltavex.rtsm.ui.SmajActivity;
import com.raltavex.rtsm.ui.SmajSearchlistActivity;
import com.raltavex.rtsm.ui.SmajSingleViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MemberSearchTest extends ScreenTest {

    @Test
    public void searchListsMembersTheNameBoxNarrowsAndARowOpensTheProfile() {
        // guardianForm fills both as male and married, in Madhya Pradesh and Indore, so both match
        // the search below.
        registerGuardian("Suresh", "9000000001", "secret1");
        registerGuardian("Mahesh", "9000000002", "secret2");
        Activity search = launch(SmajActivity.class);
        choose(search, R.id.state_spiner, "Madhya Pradesh");
        choose(search, R.id.city_spiner, "Indore");
        tap(search, R.id.male);
        tap(search, R.id.submit);

        Activity list = opened();
        assertEquals(SmajSearchlistActivity.class, list.getClass());
        waitFor("two members", () -> rows(list) == 2);
        // The lowercase query still finds Mahesh, while Suresh drops out.
        type(list, R.id.name_search, "mah");
        tap(list, R.id.enterserarch);
        waitFor("one member", () -> rows(list) == 1);
        assertEquals("Mahesh(5)", text(row(list, 0), R.id.name));
        assertEquals("married", text(row(list, 0), R.id.marital_status));

        row(list, 0).findViewById(R.id.viewdetails).performClick();
        Activity profile = opened();
        assertEquals(SmajSingleViewActivity.class, profile.getClass());
        waitFor("the profile", () -> "Mahesh".equals(text(profile.getWindow().getDecorView(), R.id.name)));
        assertEquals("Indore", text(profile.getWindow().getDecorView(), R.id.City));
        assertEquals("Designation: Senior teacher", text(profile.getWindow().getDecorView(), R.id.designation));
        // The list screen stays usable after the profile opens; a query matching no one empties
        // its rows.
        type(list, R.id.name_search, "zzz");
        tap(list, R.id.enterserarch);
        waitFor("the rows to go", () -> list(list).getChildCount() == 0);
    }

    @Test
    public void aBlankNameIsRefusedAndNoMatchListsNothing() {
        registerGuardian("Suresh", "9000000001", "secret1");
        Activity search = launch(SmajActivity.class);
        // The only guardian is male, so searching for female ends with an empty list.
        tap(search, R.id.female);
        tap(search, R.id.submit);
        Activity list = opened();
        // Waits for the search answer to close the dialog before the name box is tested.
        waitFor("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        tap(list, R.id.enterserarch);
        assertEquals("Please enter the name", toast());
        assertEquals(0, rows(list));
    }

    @Test
    public void theCityShownIsTheOneSearched() {
        Activity search = launch(SmajActivity.class);
        choose(search, R.id.state_spiner, "Madhya Pradesh");
        choose(search, R.id.city_spiner, "Indore");
        // Indore was chosen first, so switching the state must move the shown city and the sent id
        // together.
        choose(search, R.id.state_spiner, "Rajasthan");
        Spinner cities = search.findViewById(R.id.city_spiner);
        waitFor("the state's cities", () -> cities.getCount() == 3);
        tap(search, R.id.submit);
        Intent sent = started(null);
        assertEquals("1", sent.getStringExtra("state"));
        assertEquals("Jodhpur", cities.getSelectedItem());
        assertEquals("2", sent.getStringExtra("city"));
    }
}
