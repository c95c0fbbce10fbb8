/*
 * Covers sign-in: the password check, and the second step whose hint depends on the account's OTP
 * mode. It also covers automatic sign-in from a stored account, and recovery when the stored
 * password or the server fails. The helpers signInScreen, signIn, verify, failing, service and
 * waitFor come from ServerTestCase. Replies are handled asynchronously, so each step waits for a
 * visible change before asserting, such as the progress bar hiding or the PIN field appearing.
 */
package com.callero.reseller.ui.login;

import android.view.View;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;
import com.callero.reseller.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import app.recharge.core.ApiClient;
import app.recharge.core.LocalDataStore;
import app.recharge.core.UserSession;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerTestCase {

    @Test
    public void signInWithPinOpensMainScreen() {
        // A wrong password never reaches the second step; once loading stops, the PIN field stays
        // hidden.
        LoginActivity wrong = signInScreen("demo", "nope");
        waitFor(() -> wrong.progressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, wrong.pinField.getVisibility());

        LoginActivity activity = signInScreen("demo", "demo123");
        waitFor(() -> activity.pinField.getVisibility() == View.VISIBLE);
        assertEquals("PIN", activity.pinField.getHint().toString());
        assertEquals("Verify", activity.loginButton.getText().toString());
        assertEquals("Welcome Demo Reseller", ShadowToast.getTextOfLatestToast());

        // Verify with an empty PIN sets one error on the field, and a wrong PIN sets another; in
        // both cases the activity stays open.
        activity.findViewById(R.id.login).performClick();
        assertEquals("Enter A PIN", activity.pinField.getError().toString());
        activity.pinField.setText("9999");
        activity.findViewById(R.id.login).performClick();
        assertEquals("INVALID PIN !!!", activity.pinField.getError().toString());
        assertFalse(activity.isFinishing());

        // After the correct PIN, the account and its password are kept in LocalDataStore, which
        // the restart tests below rely on.
        verify(activity, "1234");
        LocalDataStore store = LocalDataStore.getInstance(activity);
        assertEquals("demo", ((UserSession) store.getobject("reseller", new UserSession())).getUsername());
        assertEquals("demo123", store.getstring("pass"));
    }

    @Test
    public void otpModesAskForTheirCode() {
        // admin uses a mode with a fixed OTP, so the hint and helper text switch to OTP.
        LoginActivity admin = signInScreen("admin", "admin123");
        waitFor(() -> admin.pinField.getVisibility() == View.VISIBLE);
        assertEquals("OTP", admin.pinField.getHint().toString());
        assertEquals(admin.getString(R.string.otp_text_OTP), admin.otpText.getText().toString());
        verify(admin, "246810");

        // Mode 3 gets a new code by SMS on each sign-in.
        LoginActivity retail = signInScreen("retail1", "retail123");
        waitFor(() -> retail.pinField.getVisibility() == View.VISIBLE);
        assertEquals("SMS OTP", retail.pinField.getHint().toString());
        // In the SMS mode the login request carries is_otp=1 so the server issues a new code; the
        // test then reads that code from the account.
        assertEquals("1", StandInServer.last("/api/login.php").get("is_otp"));
        verify(retail, StandInServer.account("retail1").get("otp").getAsString());
    }

    @Test
    public void storedAccountSignsInAgainOnStart() {
        // An account signing in by OTP types it again each time.
        signIn("admin", "admin123");
        // After reset, a null last login request shows that no automatic sign-in was tried for an
        // OTP account.
        StandInServer.reset();
        LoginActivity otp = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, otp.usernameField.getVisibility());
        assertEquals(View.VISIBLE, otp.loginButton.getVisibility());
        assertEquals(null, StandInServer.last("/api/login.php"));

        signIn("demo", "demo123");
        // Clearing the in-memory session leaves the new LoginActivity only the stored account in
        // LocalDataStore.
        UserSession.setInstance(null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // For a stored PIN account the form hides at once while the silent sign-in runs. The
        // activity then finishes and starts MainActivity.
        assertEquals(View.GONE, activity.usernameField.getVisibility());
        assertEquals(View.GONE, activity.loginButton.getVisibility());
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The silent sign-in asks for no new code.
        assertEquals("0", StandInServer.last("/api/login.php").get("is_otp"));
        assertEquals("demo", UserSession.getInstance().getUsername());
    }

    @Test
    public void formComesBackWhenTheStoredPasswordIsRefused() throws IOException {
        UserSession me = signIn("demo", "demo123");
        // Changing the password on the server makes the stored one stale. The silent sign-in then
        // gets HTTP 401, and the form comes back with the exception text as a toast.
        service().changePassword("demo", me.getPassword(), "demo123", "other1", "other1").execute();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> activity.loginButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.usernameField.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("retrofit2.HttpException: HTTP 401 Unauthorized", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScreenOpensWhenTheConfigIsRefused() {
        // The config endpoint answers 500 here, and the test passes only if signIn still
        // completes.
        failing("/api/notice.php", 500);
        signIn("demo", "demo123");
    }

    @Test
    public void controlsComeBackWhenServerIsDown() throws IOException {
        signIn("demo", "demo123");
        int port;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Dropping the cached client lets the next call build one against the new base URL.
        ApiClient.instance = null;
        System.setProperty("api.base_url", "http://127.0.0.1:" + port);
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            waitFor(() -> activity.loginButton.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, activity.usernameField.getVisibility());
            assertEquals(View.VISIBLE, activity.passwordField.getVisibility());
            assertEquals(View.GONE, activity.progressBar.getVisibility());
            assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
            assertFalse(activity.isFinishing());
        } finally {
            ApiClient.instance = null;
            StandInServer.start();
        }
    }
}
