/*
 * Taps each home-screen control in turn and checks which screen it starts. It also checks that the
 * member card leads to registration with its own title.
 */
package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.raltavex.rtsm.ui.ForgetActivity;
import com.raltavex.rtsm.ui.MatrimonialRegisterActivity;
import com.raltavex.rtsm.ui.NewRegisterForm;
import com.raltavex.rtsm.ui.RTSMHomeActivity;
import com.raltavex.rtsm.ui.RTSMLoginActivity;
import com.raltavex.rtsm.ui.RegisterActivityActivity;

import org.junit.Test;

public class HomeTest extends ScreenTest {

    @Test
    public void cardsOpenTheirScreens() {
        Activity home = launch(RTSMHomeActivity.class);
        // Parallel with screens: controls[i] must start screens[i], so both arrays must stay in
        // the same order and the same length.
        int[] controls = {R.id.card_view_member, R.id.card_view_materimonila, R.id.newform, R.id.reglayout,
                R.id.forgetpassword};
        Class<?>[] screens = {RegisterActivityActivity.class, MatrimonialRegisterActivity.class,
                NewRegisterForm.class, RTSMLoginActivity.class, ForgetActivity.class};
        for (int i = 0; i < controls.length; i++) {
            tap(home, controls[i]);
            assertEquals(screens[i], next().getClass());
        }
        // Tapped again to read the title; the registration screen shares the update form but says
        // Member Registration.
        tap(home, R.id.card_view_member);
        assertEquals("Member Registration", ((TextView) next().findViewById(R.id.title_icon)).getText().toString());
    }
}
