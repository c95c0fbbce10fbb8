/*
 * Drives the History activity from the main screen's drawer and checks what it lists against
 * replies from the test server. Each test first signs in as demo. Server rows come from direct
 * ApiService calls or from flexiload(). history() builds a History from the intent the main screen
 * last started, so a drawer or row click must come right before each call. Rows are read only
 * after the progress bar hides and the main looper idles, because until then the RecyclerView may
 * be empty or unbound.
 */
package com.callero.reseller.ui.History;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import app.network.api.ApiService;
import app.recharge.core.UserSession;
import app.ui.HomeTestCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends HomeTestCase {

    @Before
    public void openMainScreen() {
        openHome("demo", "demo123");
    }

    /** Opens the History screen that the main screen started and waits for its first reply. */
    private History history() {
        // getNextStartedActivity hands over the queued intent once, so each drawer click is good
        // for exactly one history() call; a second call without a new click would find no intent.
        History history = Robolectric.buildActivity(History.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The progress bar hides when the first reply has been handled; reading the adapter before
        // that could see an empty list.
        waitFor(() -> history.progressBar.getVisibility() == View.GONE);
        // Idling runs the posted layout passes, so row(...) finds bound item views.
        shadowOf(Looper.getMainLooper()).idle();
        return history;
    }

    /**
     * Consumes one started intent through history(), so it must follow exactly one drawer
     * navigation.
     */
    private void assertList(String title, int rows, String first) {
        History history = history();
        assertEquals(title, history.getSupportActionBar().getTitle().toString());
        assertEquals(rows, history.adapter.getItemCount());
        assertEquals(first, ((TextView) row(history.historyList, 0).findViewById(R.id.history_title)).getText().toString());
    }

    @Test
    public void drawerHistoriesListServerRows() throws IOException {
        ApiService api = service();
        // The session's password is sent as the key on the direct calls below, so the rows they
        // create belong to the signed-in demo account.
        String key = UserSession.getInstance().getPassword();
        flexiload();
        // The flexiload above and this request make two recharge rows. This one is listed first
        // and is the only one under Pendings.
        api.mobileBanking("demo", key, "01898765432", "200", "1", "bkash", "1234", "").execute();
        // This payment and the return below give one row each: Payment History shows demo ->
        // retail1 and Payment Recived shows retail1 -> demo.
        api.makePayment("demo", key, "100", "3", "1234").execute();
        api.returnPayment("demo", key, "40", "3", "1234").execute();
        api.withdrawMoney("demo", key, "500", "TX1001", "01755555555", "bkash", "", "").execute();

        drawer(main, R.id.nav_recharge_history);
        assertList("Recharge History", 2, "01898765432");
        drawer(main, R.id.nav_pending);
        assertList("Pendings", 1, "01898765432");
        drawer(main, R.id.nav_payment_history);
        assertList("Payment History", 1, "demo -> retail1");
        drawer(main, R.id.nav_payment_received);
        assertList("Payment Recived", 1, "retail1 -> demo");
        drawer(main, R.id.nav_sms_history);
        assertList("SMS History", 1, "01755555555");
        drawer(main, R.id.nav_account);
        // The account entry opens a chooser; item 1 leads to the rates list, which has six rows
        // headed by All.
        choose(1);
        assertList("My Rates", 6, "All");
    }

    @Test
    public void refreshButtonReloads() throws IOException {
        drawer(main, R.id.nav_recharge_history);
        History history = history();
        // A fresh demo account has no recharges, so the first load shows the empty-list toast and
        // leaves the adapter empty.
        assertEquals("No History Found!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, history.adapter.getItemCount());

        flexiload();
        // The floating button starts a reload and shows the progress bar again before the new
        // reply arrives.
        history.floatingButton.performClick();
        assertEquals(View.VISIBLE, history.progressBar.getVisibility());
        waitFor(() -> history.adapter.getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01712345678", ((TextView) row(history.historyList, 0).findViewById(R.id.history_title)).getText().toString());
    }

    @Test
    public void rechargeRowLeadsToFilledRefundForm() throws IOException {
        // flexiload returns the request id that the refund form is expected to be prefilled with.
        String id = flexiload();
        drawer(main, R.id.nav_recharge_history);
        History history = history();
        row(history.historyList, 0).performClick();

        // A row click starts MainActivity with that row's data. Building it from that intent shows
        // a confirm dialog, and its positive button fills the refund form.
        MainActivity refund = Robolectric.buildActivity(MainActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(id, ((EditText) refund.findViewById(R.id.editTextreqid)).getText().toString());
        assertEquals("01712345678", ((EditText) refund.findViewById(R.id.editTextPhone)).getText().toString());
        // The signed-in session is still demo's after the hand-off to the refund form.
        assertEquals("demo", UserSession.getInstance().getUsername());
    }
}
