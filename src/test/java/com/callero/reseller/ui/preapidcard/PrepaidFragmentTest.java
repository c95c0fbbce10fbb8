/*
 * Buys a prepaid card through the home screen's PrepaidCard menu, then finds that card in the card
 * history. A long click on the operator or amount field opens a chooser. Amounts can only be
 * listed once an operator is chosen. Submit asks for the PIN before anything is sent.
 */
package com.callero.reseller.ui.preapidcard;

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

public class PrepaidFragmentTest extends HomeTestCase {

    @Test
    public void cardIsBoughtWithOperatorAmountTypeAndPinThenShownInHistory() throws Exception {
        openHome("demo", "demo123");
        main.findViewById(R.id.PrepaidCard).performClick();
        assertEquals("Buy Prepaid Card\nPrepaid-Card History\n", items());
        choose(0);
        PrepaidFragment form = screen();
        form.operatorField.performLongClick();
        // The operator list comes from the server, so the test waits until its items appear;
        // choose(1) then picks Robi Card.
        waitFor(() -> items().equals("Grameenphone Card\nRobi Card\n"));
        choose(1);
        assertEquals("Robi Card", form.operatorField.getText().toString());
        form.amountField.performLongClick();
        // The amounts depend on the chosen operator; choose(1) picks 200.
        waitFor(() -> items().equals("50\n200\n"));
        choose(1);
        form.typeField.performLongClick();
        assertEquals("Pre-paid\nPost-paid\n", items());
        choose(1);
        assertEquals("Post-paid", form.typeField.getText().toString());
        form.submitButton.performClick();
        enterPin("1111");
        // A wrong PIN stops the purchase with a toast, and the same flow then accepts the right
        // one.
        assertEquals("Your Pin Mismatch", ShadowToast.getTextOfLatestToast());
        enterPin("1234");
        assertTrue(alert("Prepaid Card").startsWith("Request Success!!! Robi Card Post-paid card of 200 TK"));
        Map<String, String> sent = StandInServer.last("/api/prepaidcard.php");
        // Robi and Post-paid were each second in their lists, and both go out as 2.
        assertEquals("2", sent.get("operator"));
        assertEquals("2", sent.get("type"));
        // The balance is read only after the refresh toast, since the update arrives after the
        // purchase reply.
        waitFor(() -> "Balance Updated!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4800.00 TK", main.balanceText.getText().toString());

        back();
        History history = history(R.id.PrepaidCard);
        assertEquals("Card History", history.getTitle().toString());
        waitFor(() -> history.adapter.getItemCount() == 1);
        TextView title = row(history.historyList, 0).findViewById(R.id.history_title);
        assertEquals("Robi Card", title.getText().toString());
    }

    @Test
    public void amountsNeedAnOperatorAndSubmitNeedsAllFields() throws Exception {
        openHome("demo", "demo123");
        main.findViewById(R.id.PrepaidCard).performClick();
        choose(0);
        PrepaidFragment form = screen();
        form.amountField.performLongClick();
        // Without an operator the amount list is refused with a toast, and submit then refuses the
        // incomplete form.
        assertEquals("SELECT OPERATOR FIRST!!", ShadowToast.getTextOfLatestToast());
        form.submitButton.performClick();
        assertEquals("PLEASE INSERT ALL FIELDS!!", ShadowToast.getTextOfLatestToast());
    }
}
