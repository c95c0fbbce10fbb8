/*
 * Tests buying SIM offers from the Offer home card. The card opens a list dialog of operators,
 * with Drive Pack first. Choosing one opens a screen whose adapter fills from the server, and the
 * test waits on the item count. Tapping an offer row opens a dialog that checks the number, then
 * that a PIN is present, then that it matches, before sending the request. The second test shows
 * that a row costing more than the balance it draws on gives a toast instead of the dialog.
 */
package app.ui.simoffer;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.callero.reseller.R;

import app.recharge.core.UserSession;
import app.ui.HomeTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SimOfferTest extends HomeTestCase {

    /**
     * Opens the offers of the operator at this index in the list dialog and waits until exactly
     * count offers have loaded; any other count times out.
     */
    private HistoryFragment offersOf(int operator, int count) {
        main.findViewById(R.id.Offer_logo).performClick();
        choose(operator);
        HistoryFragment offers = screen();
        waitFor(() -> offers.adapter.getItemCount() == count);
        return offers;
    }

    @Test
    public void offerIsBoughtWithNumberAndPin() throws Exception {
        openHome("demo", "demo123");
        main.findViewById(R.id.Offer_logo).performClick();
        assertEquals("Drive Pack\nGrameen Phone\nBanglalink\nRobi\nAirtel\nTeletalk\nSkitto\n", items());
        // Index 3 is Robi in the list above.
        choose(3);
        HistoryFragment offers = screen();
        waitFor(() -> offers.adapter.getItemCount() == 1);
        TextView amount = row(offers.recyclerView, 0).findViewById(R.id.amountText);
        assertEquals("Amount: 198", amount.getText().toString());
        // Clicking the laid-out row opens the purchase dialog.
        row(offers.recyclerView, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Offer Cost : 198 TK", ((TextView) dialog.findViewById(R.id.textView2)).getText().toString());
        EditText number = dialog.findViewById(R.id.numberoremail);
        EditText pin = dialog.findViewById(R.id.offerpin);
        // Each empty or wrong field stops at its own toast, in this order: number, PIN present,
        // PIN matching.
        dialog.findViewById(R.id.submitpinid).performClick();
        assertEquals("Enter Number !!", ShadowToast.getTextOfLatestToast());
        number.setText("01812345678");
        dialog.findViewById(R.id.submitpinid).performClick();
        assertEquals("Enter PIN!!", ShadowToast.getTextOfLatestToast());
        pin.setText("1111");
        dialog.findViewById(R.id.submitpinid).performClick();
        assertEquals("PIN Miss Matched!!", ShadowToast.getTextOfLatestToast());
        pin.setText("1234");
        dialog.findViewById(R.id.submitpinid).performClick();
        assertTrue(alert("ATTENTION!!!").startsWith("Offer Request Success"));
        // The request carries the offer id the server lists for this row and the number typed.
        Map<String, String> sent = StandInServer.last("/api/sim_offer_recharge.php");
        assertEquals("4", sent.get("offerid"));
        assertEquals("01812345678", sent.get("number"));
        // After the success alert the app reloads the balance and shows a toast when done; the
        // toolbar then shows the new balance.
        waitFor(() -> "Balance Updated!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4808.00 TK", main.balanceText.getText().toString());
    }

    @Test
    public void balanceLowPastTheDriveBalanceForDrivePacksAndTheMainOneElse() throws Exception {
        // retail1 has 500 TK and, after sending 10 TK of it, 90 TK of drive balance.
        UserSession retail = service().login("retail1", "retail123", "1").execute().body();
        service().sendMoney("retail1", retail.getPassword(), "10", "01711111111", "4321", "Drive SendMoney").execute();
        openHome("retail1", "retail123");
        // Operator 0, Drive Pack, lists one offer; tapping it gives Balance Low, since the drive
        // balance of 90 does not cover it.
        HistoryFragment offers = offersOf(0, 1);
        row(offers.recyclerView, 0).performClick();
        assertEquals("Balance Low!!!", ShadowToast.getTextOfLatestToast());
        // Pops the offers screen so the Offer card on home can be tapped again.
        back();
        // Clears the last toast, so a null below means the tap raised none.
        ShadowToast.reset();
        // Operator 1 lists two offers; the first costs 499, within the 500 TK main balance, so its
        // dialog opens.
        offers = offersOf(1, 2);
        row(offers.recyclerView, 0).performClick();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("Offer Cost : 499 TK", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView2)).getText().toString());
    }
}
