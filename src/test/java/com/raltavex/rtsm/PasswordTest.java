/*
 * Walks the password reset. A registered mobile gets an OTP from the server and opens the change
 * screen. There, a wrong OTP keeps the password panel hidden and the right one shows it.
 * Mismatched passwords are refused, and a match leads back to login, where the new password works.
 * A blank or unknown mobile gets no OTP, and with no active network the OTP check is refused at
 * once.
 */
package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.raltavex.rtsm.ui.ChangPasswordActivity;
import com.raltavex.rtsm.ui.ForgetActivity;
import com.raltavex.rtsm.ui.RTSMLoginActivity;
import com.raltavex.rtsm.ui.RTSMWelcomeDashboardActivity;

import org.junit.Test;

public class PasswordTest extends ScreenTest {

    @Test
    public void theServersOtpLetsTheGuardianSetANewPassword() {
        registerGuardian("Suresh", "9000000001", "secret1");
        Activity forget = launch(ForgetActivity.class);
        type(forget, R.id.code, "9000000001");
        tap(forget, R.id.forgetpassword);
        Activity change = opened();
        assertEquals(ChangPasswordActivity.class, change.getClass());

        // 99999 is typed as an OTP the server did not issue.
        type(change, R.id.otp, "99999");
        tap(change, R.id.change_otp);
        waitFor("the answer", () -> "Wrong OTP".equals(toast()));
        assertEquals(View.INVISIBLE, change.findViewById(R.id.top).getVisibility());

        type(change, R.id.otp, server.otps.get("9000000001"));
        tap(change, R.id.change_otp);
        waitFor("the password panel", () -> change.findViewById(R.id.top).getVisibility() == View.VISIBLE);
        type(change, R.id.newpassword, "secret2");
        type(change, R.id.confirm, "secret3");
        tap(change, R.id.changpassword);
        assertEquals("Passwords do not match", toast());
        type(change, R.id.confirm, "secret2");
        tap(change, R.id.changpassword);

        assertEquals(RTSMLoginActivity.class, opened().getClass());
        assertEquals(RTSMWelcomeDashboardActivity.class, login("9000000001", "secret2").getClass());
    }

    @Test
    public void unknownMobileGetsNoOtp() {
        Activity forget = launch(ForgetActivity.class);
        tap(forget, R.id.forgetpassword);
        assertEquals("Please enter the number", toast());
        type(forget, R.id.code, "9000000009");
        tap(forget, R.id.forgetpassword);
        waitFor("the answer", () -> "This mobile number is not registered".equals(toast()));
        // No change-password screen is started for an unregistered number.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutANetworkTheOtpIsNotSent() {
        Activity change = launch(ChangPasswordActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen report that there is no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type(change, R.id.otp, "1234");
        tap(change, R.id.change_otp);
        assertEquals(app.getString(R.string.connection), toast());
    }
}
