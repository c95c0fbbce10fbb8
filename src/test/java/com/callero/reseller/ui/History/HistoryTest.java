package com.callero.reseller.ui.History;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;
import com.callero.reseller.ServerTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import app.network.api.ApiService;
import app.recharge.core.UserSession;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends ServerTestCase {

    private MainActivity main;
    private String key;

    @Before
    public void openMainScreen() throws IOException {
        key = signIn("demo", "demo123").getPassword();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String flexiload(String number) throws IOException {
        String reply = service().flexiLoad("demo", key, number, "50", "1", "gp").execute().body().string();
        return reply.replaceAll(".*ID: (\\d+),.*", "$1");
    }

    /** Opens the History screen that the main screen started and waits for its first reply. */
    private History history() {
        History history = Robolectric.buildActivity(History.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> history.progressBar.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        return history;
    }

    private static String row(History history, int position) {
        RecyclerView.ViewHolder row = history.historyList.findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(R.id.history_title)).getText().toString();
    }

    private void assertList(String title, int rows, String first) {
        History history = history();
        assertEquals(title, history.getTitle().toString());
        assertEquals(rows, history.adapter.getItemCount());
        assertEquals(first, row(history, 0));
    }

    @Test
    public void drawerHistoriesListServerRows() throws IOException {
        ApiService api = service();
        flexiload("01712345678");
        api.mobileBanking("demo", key, "01898765432", "200", "1", "bkash", "1234", "").execute();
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
        choose(1);
        assertList("My Rates", 6, "All");
    }

    @Test
    public void homeHistoriesListServerRows() throws IOException {
        ApiService api = service();
        api.buyPrepaidCard("100", "1", "1", "2", key).execute();
        api.payBill("DESCO", "Demo Home", "", "300", "Dhaka", "", "778899", "01711111111", "6", "2024", "2", "1234", "DESCO").execute();
        api.bankTransfer("demo", key, "1234", "DBBL", "Gulshan", "Demo Reseller", "1234567890", "700", "1", "", "10").execute();

        main.findViewById(R.id.PrepaidCard).performClick();
        choose(1);
        assertList("Card History", 1, "Grameenphone Card");
        main.findViewById(R.id.BIllpay).performClick();
        choose(1);
        assertList("Bill History", 1, "DESCO Electricity  Bill No: 778899");
        main.findViewById(R.id.Bankingn).performClick();
        choose(1);
        assertList("Bank History", 1, "Dutch-Bangla Bank (Gulshan)");
    }

    @Test
    public void refreshButtonReloads() throws IOException {
        drawer(main, R.id.nav_recharge_history);
        History history = history();
        assertEquals("No History Found!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, history.adapter.getItemCount());

        flexiload("01712345678");
        history.floatingButton.performClick();
        assertEquals(View.VISIBLE, history.progressBar.getVisibility());
        waitFor(() -> history.adapter.getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01712345678", row(history, 0));
    }

    @Test
    public void rechargeRowLeadsToFilledRefundForm() throws IOException {
        String id = flexiload("01712345678");
        drawer(main, R.id.nav_recharge_history);
        History history = history();
        history.historyList.findViewHolderForAdapterPosition(0).itemView.performClick();

        MainActivity refund = Robolectric.buildActivity(MainActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(id, ((EditText) refund.findViewById(R.id.editTextreqid)).getText().toString());
        assertEquals("01712345678", ((EditText) refund.findViewById(R.id.editTextPhone)).getText().toString());
        assertEquals("demo", UserSession.getInstance().getUsername());
    }
}
