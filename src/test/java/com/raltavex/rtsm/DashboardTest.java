/*
 * Checks that each of the dashboard's two tiles and three menu items starts its screen. It also
 * checks that back from the ID card starts the dashboard again, and that the update screen shows
 * the title passed in by the menu.
 */
package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.raltavex.rtsm.ui.Marriage_searchActivity;
import com.raltavex.rtsm.ui.MatrimonialAddNewListActivity;
import com.raltavex.rtsm.ui.MyIDProfileActivity;
import com.raltavex.rtsm.ui.RTSMWelcomeDashboardActivity;
import com.raltavex.rtsm.ui.SmajActivity;
import com.raltavex.rtsm.ui.UpdateProfileActivity;

import org.junit.Test;

public class DashboardTest extends ScreenTest {

    @Test
    public void tilesAndMenuOpenTheirScreensWhoseBackReturnsHere() {
        Activity dashboard = launch(RTSMWelcomeDashboardActivity.class);
        settle();
        // Row 0 holds the first name in the array the dashboard passes to its adapter.
        assertEquals("Member Search", text(row(dashboard, 0), R.id.g_name));
        row(dashboard, 0).performClick();
        assertEquals(SmajActivity.class, next().getClass());
        // Row 1 is the matrimonial tile, second in the dashboard's arrays.
        row(dashboard, 1).performClick();
        assertEquals(Marriage_searchActivity.class, next().getClass());

        shadowOf(dashboard).clickMenuItem(R.id.my_id_card);
        Activity card = next();
        assertEquals(MyIDProfileActivity.class, card.getClass());
        tap(card, R.id.back_icon);
        // Back from the ID card starts the dashboard as a new activity.
        assertEquals(RTSMWelcomeDashboardActivity.class, next().getClass());

        shadowOf(dashboard).clickMenuItem(R.id.update_profile);
        Activity update = next();
        assertEquals(UpdateProfileActivity.class, update.getClass());
        // The title comes from the "member" extra that the menu handler puts on the Intent.
        assertEquals("Update Profile", text(update.getWindow().getDecorView(), R.id.title_icon));
        shadowOf(dashboard).clickMenuItem(R.id.my_profiles);
        assertEquals(MatrimonialAddNewListActivity.class, next().getClass());
    }
}
