package com.callero.reseller;

import android.os.Looper;

import com.google.android.material.navigation.NavigationView;

import app.network.api.ApiService;
import app.recharge.core.ApiClient;
import app.recharge.core.AppConfig;
import app.recharge.core.AppState;
import app.recharge.core.LocalDataStore;
import app.recharge.core.UserSession;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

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
        ApiClient.instance = null;
        UserSession.setInstance(null);
        AppConfig.setNotice(null);
        AppState.myinstance = null;
        MainActivity.instance = null;
    }

    protected static ApiService service() {
        return ApiClient.getInstance().create(ApiService.class);
    }

    /**
     * Signs in as LoginActivity does once the account is verified: the account becomes the
     * session and the stored account, and the app config is loaded.
     */
    protected static UserSession signIn(String username, String password) throws IOException {
        UserSession account = service().login(username, password, "1").execute().body();
        UserSession.setInstance(account);
        LocalDataStore store = LocalDataStore.getInstance(RuntimeEnvironment.getApplication());
        store.saveobject("reseller", account);
        store.savestring(password, "pass");
        AppConfig.setNotice(service().getNotice().execute().body());
        return account;
    }

    /** Opens an entry of the main screen's drawer. */
    protected static void drawer(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** Taps an item of the latest list dialog. */
    protected static void choose(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where the server's replies arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the server's reply");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
