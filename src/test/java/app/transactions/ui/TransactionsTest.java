/*
 * Checks the two transaction lists that open from home cards: the monthly list and the bank list.
 * Each test first makes transactions through the API, using the login key, then signs in through
 * the UI and taps a card. It waits for the list's progress bar to go away, then checks the row
 * count, one row's texts and the totals dialog. It checks the same totals again after leaving for
 * home and coming back. The last test makes the server refuse the key the app holds, then leaves
 * both lists before their replies are handled.
 */
package app.transactions.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.callero.reseller.R;

import app.recharge.core.UserSession;
import app.ui.HomeTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class TransactionsTest extends HomeTestCase {

    /** The totals dialog's lines: sent, received, flexiload, commission, banking, bill pay, account cost. */
    private static String totals(View summaryButton) {
        summaryButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        for (int id : new int[]{R.id.sendmoney_summery, R.id.receivedMoneySummery, R.id.flexisummery, R.id.commisionsummery,
                R.id.banksummery, R.id.billpaysummery, R.id.accountcostsummery}) {
            // Every value is followed by '|', so the expected strings end with one too; a view
            // missing from the dialog makes getText throw here.
            out.append(((TextView) dialog.findViewById(id)).getText()).append('|');
        }
        return out.toString();
    }

    @Test
    public void monthlyListAndItsTotals() throws Exception {
        // The password field of the login reply is the key that every later call in this test
        // passes.
        String key = service().login("demo", "demo123", "1").execute().body().getPassword();
        service().flexiLoad("demo", key, "01712345678", "100", "1", "gp").execute();
        service().sendMoney("demo", key, "50", "01822222222", "1234", "Topup SendMoney").execute();
        service().makePayment("demo", key, "20", "3", "1234").execute();
        service().returnPayment("demo", key, "10", "3", "1234").execute();
        // retail1 sends 5 to 01711111111, the phone shown for demo in MainActivityTest, so it
        // appears as money received on demo's list.
        String retailKey = service().login("retail1", "retail123", "1").execute().body().getPassword();
        service().sendMoney("retail1", retailKey, "5", "01711111111", "4321", "Topup SendMoney").execute();
        openHome("demo", "demo123");
        TransactionListFragment list = tapCard(R.id.Transaction);
        waitFor(() -> list.progressBar.getVisibility() == View.GONE);
        // Five rows: the four calls demo made itself and the one from retail1.
        assertEquals(5, list.adapter.getItemCount());
        // The flexiload was made first and sits at position 4, the last of the five rows.
        TextView service = row(list.recyclerView, 4).findViewById(R.id.servicenametext);
        TextView cost = row(list.recyclerView, 4).findViewById(R.id.transcost);
        assertEquals("FlexiLoad", service.getText().toString());
        assertEquals("Cost: 97.50", cost.getText().toString());
        // Sent 70.0 adds the 50 sent and the 20 paid; received 15.0 adds the 5 from retail1 and
        // the 10 returned; commission 2.5 is 100 less the 97.50 cost.
        assertEquals("70.0 TK|15.0 TK|97.5 TK|2.5 TK|0.0 TK|0.0 TK|0.0 TK|", totals(list.summaryButton));
        // Back from another screen, the list loads again and its totals are the same.
        drawer(main, R.id.nav_home);
        back();
        // The same fragment object is checked after back(), so it is the one that reloaded.
        waitFor(() -> list.progressBar.getVisibility() == View.GONE);
        assertEquals("70.0 TK|15.0 TK|97.5 TK|2.5 TK|0.0 TK|0.0 TK|0.0 TK|", totals(list.summaryButton));
    }

    @Test
    public void bankTransactionsAndTheirTotals() throws Exception {
        String key = service().login("demo", "demo123", "1").execute().body().getPassword();
        // The last argument, 1.00, shows up in the totals below: banking 501.0 is the 500 plus
        // 1.00, and commission is -1.0.
        service().bankTransfer("demo", key, "1234", "DBBL", "Motijheel", "Demo Reseller", "1101234567", "500", "1", "", "1.00").execute();
        service().sendMoney("demo", key, "100", "01822222222", "1234", "Bank SendMoney").execute();
        // This flexiload is left out of the bank list: there are only two rows, and the flexiload
        // total is 0.0.
        service().flexiLoad("demo", key, "01712345678", "100", "1", "gp").execute();
        openHome("demo", "demo123");
        TransactionSummaryFragment list = tapCard(R.id.TransactionBank);
        waitFor(() -> list.progressBar.getVisibility() == View.GONE);
        assertEquals(2, list.adapter.getItemCount());
        // The transfer was made first and is at position 1 of the two rows.
        TextView service = row(list.recyclerView, 1).findViewById(R.id.servicenametext);
        assertEquals("Banking", service.getText().toString());
        assertEquals("100.0 TK|0.0 TK|0.0 TK|-1.0 TK|501.0 TK|0.0 TK|0.0 TK|", totals(list.summaryButton));
        drawer(main, R.id.nav_home);
        back();
        waitFor(() -> list.progressBar.getVisibility() == View.GONE);
        assertEquals("100.0 TK|0.0 TK|0.0 TK|-1.0 TK|501.0 TK|0.0 TK|0.0 TK|", totals(list.summaryButton));
    }

    @Test
    public void leavingBeforeAListIsRefusedIsQuiet() throws Exception {
        openHome("demo", "demo123");
        // A new password gives a new key, so the lists refuse the one the app holds.
        service().changePassword("demo", UserSession.getInstance().getPassword(), "demo123", "other1", "other1").execute();
        // An array holds the fragments because the lambda can only capture effectively final
        // locals.
        Fragment[] left = new Fragment[2];
        // Both screens are opened and popped before any reply is handled, so the refusals reach
        // fragments that are no longer added; a throw while handling them would fail the test from
        // the looper.
        beforeReplies(() -> {
            left[0] = tapCard(R.id.Transaction);
            back();
            left[1] = tapCard(R.id.TransactionBank);
            back();
        });
        assertFalse(left[0].isAdded() || left[1].isAdded());
    }
}
