/*
 * Takes the password-reset screen through its two phases. First a username and number make the
 * server send an OTP. Then a new password, its confirmation and that OTP reset the account. The
 * same four fields serve both phases, with hints and visibility switched between them. The phase
 * is kept in LocalDataStore under IS_REQUESTED, so a reopened screen resumes it. open() always
 * starts from LoginActivity's link, and the OTP is read from the account StandInServer holds.
 */
package com.callero.reseller.ui.forgotpass;

import android.view.View;

import com.callero.reseller.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.recharge.core.LocalDataStore;
import app.ui.HomeTestCase;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgotPasswordTest extends HomeTestCase {

    /** Opens the screen from the sign-in screen's link. */
    private static ForgotPassword open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.forgotPassText.performClick();
        // The screen is built from the intent the link started, so it gets whatever extras that
        // link passes.
        return Robolectric.buildActivity(ForgotPassword.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * In the reset phase the four fields take the new password, its confirmation, the OTP and the
     * phone, in that order, whatever their names say.
     */
    private static void fill(ForgotPassword screen, String username, String number, String otp, String phone) {
        screen.usernameField.setText(username);
        screen.numberField.setText(number);
        screen.pinField.setText(otp);
        screen.newPinField.setText(phone);
        screen.submitButton.performClick();
    }

    @Test
    public void requestThenResetByOtp() {
        ForgotPassword screen = open();
        // With every field empty, submit is refused on the device before any request is made.
        screen.submitButton.performClick();
        assertEquals("Please Insert All Input!", ShadowToast.getTextOfLatestToast());

        fill(screen, "demo", "01711111111", "", "");
        assertEquals("OTP Sent Successfully to 01711111111", alert("SERVER RESPONSE!"));
        assertEquals("New Password", screen.usernameField.getHint().toString());
        assertEquals("Confirm Password", screen.numberField.getHint().toString());
        assertEquals(View.VISIBLE, screen.pinField.getVisibility());
        assertEquals(View.VISIBLE, screen.newPinField.getVisibility());
        assertEquals("", screen.usernameField.getText().toString());
        String otp = StandInServer.account("demo").get("reset_otp").getAsString();

        fill(screen, "fresh123", "fresh124", otp, "01711111111");
        assertEquals("Please Insert Same Password!", ShadowToast.getTextOfLatestToast());
        // A confirmation that differs is caught before sending, so no reset request reaches the
        // server.
        assertEquals(null, StandInServer.last("/api/forgot_otp.php"));

        // Picks an OTP that surely differs from the real one: 111111 when the real one is 000000,
        // otherwise 000000.
        fill(screen, "fresh123", "fresh123", "000000".equals(otp) ? "111111" : "000000", "01711111111");
        assertEquals("Failed: wrong OTP", alert("SERVER RESPONSE!"));
        // A wrong OTP leaves the screen in the reset phase.
        assertTrue(LocalDataStore.getInstance(screen).getboolean("IS_REQUESTED"));

        fill(screen, "fresh123", "fresh123", otp, "01711111111");
        assertEquals("Password Reset Success. Sign in with the new password.", alert("SERVER RESPONSE!"));
        assertEquals("fresh123", StandInServer.account("demo").get("pass").getAsString());
        assertEquals("demo", StandInServer.last("/api/forgot_otp.php").get("user"));
        // Only a successful reset clears the flag, which sends the next opening back to the
        // request phase.
        assertFalse(LocalDataStore.getInstance(screen).getboolean("IS_REQUESTED"));
    }

    @Test
    public void reopenedScreenResumesResetAndCancelReturnsToRequest() {
        fill(open(), "demo", "01711111111", "", "");
        alert("SERVER RESPONSE!");

        // A new screen reads IS_REQUESTED and opens straight in the reset phase, showing the
        // cancel link.
        ForgotPassword screen = open();
        assertEquals("New Password", screen.usernameField.getHint().toString());
        assertEquals(View.VISIBLE, screen.cancelText.getVisibility());

        // Cancel restores the request hints, hides the reset-only fields and clears the stored
        // flag.
        screen.cancelText.performClick();
        assertEquals("username", screen.usernameField.getHint().toString());
        assertEquals("number (+880)", screen.numberField.getHint().toString());
        assertEquals(View.GONE, screen.pinField.getVisibility());
        assertEquals(View.GONE, screen.cancelText.getVisibility());
        assertFalse(LocalDataStore.getInstance(screen).getboolean("IS_REQUESTED"));

        fill(screen, "demo", "01799999999", "", "");
        // The server refuses a number that doesn't match the username, and the request carries the
        // number exactly as typed.
        assertEquals("Failed: no account with this username and number", alert("SERVER RESPONSE!"));
        assertEquals("01799999999", StandInServer.last("/api/forgot.php").get("number"));
    }
}
