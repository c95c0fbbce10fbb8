/*
 * Drives the bank-transfer flow end to end against StandInServer. The Banking card opens a
 * two-item chooser, the form refuses an empty submit, pickers fill the bank and the account type,
 * and a PIN dialog guards the request. The test then checks the sent fields, the server-side
 * balance and the history list, in that order. Each step depends on the one before, because the
 * history row only exists after the transfer is accepted.
 */
package app.banking.ui;

import android.widget.TextView;

import com.callero.reseller.R;
import com.callero.reseller.ui.History.History;

import app.ui.HomeTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BankingFragmentTest extends HomeTestCase {

    @Test
    public void transferGoesWithBankTypeAndPinThenShownInHistory() throws Exception {
        openHome("demo", "demo123");
        main.findViewById(R.id.Bankingn).performClick();
        assertEquals("New Bank Request\nBank History\n", items());
        choose(0);
        BankingFragment form = screen();
        form.submitButton.performClick();
        assertEquals("Please Fillup Every Input", ShadowToast.getTextOfLatestToast());
        form.bankNameField.performLongClick();
        // The bank list arrives from the server after the long click, so the chooser is polled
        // until its three labels show.
        waitFor(() -> items().equals("Dutch-Bangla Bank\nBRAC Bank\nIslami Bank\n"));
        choose(1);
        assertEquals("BRAC Bank", form.bankNameField.getText().toString());
        form.typeField.performLongClick();
        assertEquals("Savings\nCurrent\n", items());
        // Picking the second type, Current, is what makes the request carry type 2 further down.
        choose(1);
        form.accountNameField.setText("Demo Reseller");
        form.accountNumberField.setText("1101234567");
        form.amountField.setText("500");
        form.branchField.setText("Gulshan");
        form.submitButton.performClick();
        enterPin("0000");
        assertEquals("Your Pin Mismatch", ShadowToast.getTextOfLatestToast());
        // A wrong PIN only toasts and sends nothing, so the PIN step runs again with the correct
        // one, which triggers the request.
        enterPin("1234");
        assertTrue(alert("BANKING RESPONSE!!!").startsWith("Bank Transfer Successfully Submitted"));
        assertTrue(form.submitButton.isEnabled());
        Map<String, String> sent = StandInServer.last("/api/banking.php");
        // The request carries the bank's short code, not the label shown in the field.
        assertEquals("BRAC", sent.get("bank_name"));
        assertEquals("2", sent.get("type"));
        // The account's stored bank balance reads 1499.00 once the 500 transfer has been handled.
        assertEquals("1499.00", StandInServer.account("demo").get("bank_balance").getAsString());
        waitFor(() -> "Balance Updated!!".equals(ShadowToast.getTextOfLatestToast()));

        back();
        History history = history(R.id.Bankingn);
        assertEquals("Bank History", history.getTitle().toString());
        waitFor(() -> history.adapter.getItemCount() == 1);
        TextView details = row(history.historyList, 0).findViewById(R.id.history_details);
        assertEquals("Demo Reseller  1101234567  Current", details.getText().toString());
    }
}
