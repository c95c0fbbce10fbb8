/*
 * Base for tests that talk to StandInServer through the app's own ApiClient. Before each test the
 * server is started and reset, and the app's singletons are cleared so nothing carries over from
 * the previous test. Helpers either call the API directly through service() or drive the sign-in
 * screen. All waiting goes through waitFor, which idles the main looper where replies are
 * delivered. failing() swaps the client for one that makes up errors on one path, and
 * beforeReplies() holds the server's class lock while its steps run.
 */
package com.callero.reseller;

import android.os.Looper;
import android.view.View;

import com.callero.reseller.ui.login.LoginActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import app.network.api.ApiService;
import app.recharge.core.ApiClient;
import app.recharge.core.AppConfig;
import app.recharge.core.AppState;
import app.recharge.core.UserSession;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests against the stand-in server, started in the test's JVM on 127.0.0.1 and put back to its
 * seed before each test, with the app's shared state cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    @Before
    public void startServer() {
        StandInServer.start();
        StandInServer.reset();
        // Nulling these makes the next getInstance build a new client, session and state, so a
        // client set by failing() in one test is gone in the next.
        ApiClient.instance = null;
        UserSession.setInstance(null);
        AppConfig.setNotice(null);
        AppState.myinstance = null;
        MainActivity.instance = null;
    }

    protected static ApiService service() {
        // Each call builds a fresh ApiService on the current client; calls made with execute() run
        // on the test thread.
        return ApiClient.getInstance().create(ApiService.class);
    }

    /** Opens the sign-in screen, types the username and password and taps Login. */
    protected static LoginActivity signInScreen(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.usernameField.setText(username);
        login.passwordField.setText(password);
        login.loginButton.performClick();
        return login;
    }

    /** Types the code into the second stage and waits until the screen hands over to the main screen. */
    protected static void verify(LoginActivity login, String code) {
        login.pinField.setText(code);
        login.loginButton.performClick();
        // Handing over finishes the sign-in screen; waitFor idles the looper until then.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Signs in on the sign-in screen as a user does, with the account's PIN or the OTP the server
     * keeps for it; the screen loads the app config before it hands over to the main screen.
     */
    protected static UserSession signIn(String username, String password) {
        LoginActivity login = signInScreen(username, password);
        // The pin field appears only after the server has accepted the password.
        waitFor(() -> login.pinField.getVisibility() == View.VISIBLE);
        JsonObject account = StandInServer.account(username);
        // Accounts whose enable_otp is "4" are verified with their de_pin; all others use the otp
        // the server stores.
        verify(login, account.get("4".equals(account.get("enable_otp").getAsString()) ? "de_pin" : "otp").getAsString());
        return UserSession.getInstance();
    }

    /** Opens an entry of the main screen's drawer. */
    protected static void drawer(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** Taps an item of the latest list dialog. */
    protected static void choose(int item) {
        // The latest alert dialog must be a list dialog; the looper is idled so the chosen item's
        // action has run before this returns.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Points the app at the stand-in with every reply to this path turned into this HTTP error, as
     * a failing server sends it; screens made after this call see it.
     */
    protected static void failing(String path, int code) {
        // Only requests whose encoded path equals path get the made-up response, with an empty
        // body; all others go to the server, so path must be written as OkHttp encodes it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> !chain.request().url().encodedPath().equals(path)
                ? chain.proceed(chain.request())
                : new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("Server Error")
                        .body(ResponseBody.create(null, "")).build()).build();
        // Replaces the shared instance; services made before this keep the old client.
        ApiClient.instance = ApiClient.getInstance().newBuilder().client(client).build();
    }

    /**
     * Runs the steps with the server held, so that the replies to what they send arrive only after
     * them, then waits until those replies have been handled.
     */
    protected static void beforeReplies(Runnable steps) {
        synchronized (StandInServer.class) {
            steps.run();
        }
        // The dispatcher of the current client counts calls still in flight. Zero means every
        // reply has come back, and the final idle runs the callbacks posted for them.
        Dispatcher requests = ((OkHttpClient) ApiClient.getInstance().callFactory()).dispatcher();
        waitFor(() -> requests.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where the server's replies arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // A five-second wall-clock limit; the looper is idled and the condition checked at least
        // once, even past the limit.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds at the deadline still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the server's reply");
            }
            try {
                // Short sleeps let the HTTP threads deliver replies between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Wrapped as an AssertionError so that an interrupted wait fails the test.
                throw new AssertionError(e);
            }
        }
    }
}
