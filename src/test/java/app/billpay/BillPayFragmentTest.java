/*
 * Covers the bill-payment form. The first test walks provider choice, field entry, the PIN check,
 * the sent request, the refreshed balance and the history row in order. The second shows that
 * missing fields stop the submit with a warning, and that a wrong PIN sends nothing.
 */
package app.billpay;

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

public class BillPayFragmentTest extends HomeTestCase {

    @Test
    public void billIsPaidWithProviderAndPinThenShownInHistory() throws Exception {
        openHome("demo", "demo123");
        main.findViewById(R.id.BIllpay).performClick();
        assertEquals("New Billpay\nBillpay History\n", items());
        choose(0);
        BillPayFragment form = screen();
        form.providerField.performLongClick();
        // The provider field stays disabled while the provider list loads, so its becoming enabled
        // marks the chooser as ready.
        waitFor(form.providerField::isEnabled);
        assertEquals("DESCO Electricity\nTitas Gas\nDhaka WASA\n", items());
        choose(1);
        assertEquals("Titas Gas", form.providerField.getText().toString());
        form.billNoField.setText("B-778");
        form.fullNameField.setText("Demo Reseller");
        form.amountField.setText("300");
        form.remarkField.setText("June");
        form.monthField.setText("06");
        form.submitButton.performClick();
        enterPin("1234");
        assertTrue(alert("Server Response").startsWith("Bill Pay Successfully Complete"));
        Map<String, String> sent = StandInServer.last("/api/billpay.php");
        // As with banks, the request carries the provider's code rather than the label shown in
        // the field.
        assertEquals("TITAS", sent.get("pcode"));
        assertEquals("B-778", sent.get("bill_no"));
        assertEquals("xyz", sent.get("year"));
        waitFor(() -> "Balance Updated!!".equals(ShadowToast.getTextOfLatestToast()));
        // The home screen's balance follows the server's reply to the 300 payment; the toast
        // awaited just above announces it.
        assertEquals("4690.00 TK", main.balanceText.getText().toString());

        back();
        History history = history(R.id.BIllpay);
        assertEquals("Bill History", history.getTitle().toString());
        waitFor(() -> history.adapter.getItemCount() == 1);
        TextView title = row(history.historyList, 0).findViewById(R.id.history_title);
        assertEquals("Titas Gas  Bill No: B-778", title.getText().toString());
    }

    @Test
    public void formNeedsItsFieldsAndTheRightPin() throws Exception {
        openHome("demo", "demo123");
        main.findViewById(R.id.BIllpay).performClick();
        choose(0);
        BillPayFragment form = screen();
        form.billNoField.setText("B-778");
        form.amountField.setText("300");
        form.submitButton.performClick();
        // Without full name and remark, the form shows a warning alert instead of asking for the
        // PIN.
        assertEquals("Please Enter All Field", alert("Warning!!"));
        form.fullNameField.setText("Demo Reseller");
        form.remarkField.setText("June");
        form.submitButton.performClick();
        enterPin("4321");
        assertEquals("Your Pin Mismatch", ShadowToast.getTextOfLatestToast());
        // A null last request proves that neither the incomplete submit nor the wrong PIN reached
        // the server.
        assertEquals(null, StandInServer.last("/api/billpay.php"));
    }
}
