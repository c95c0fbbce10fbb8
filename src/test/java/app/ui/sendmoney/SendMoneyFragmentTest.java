/*
 * Tests the send-money screen opened from a home card: a number is searched, the found reseller is
 * shown, and money is sent through a dialog that takes type, amount and PIN. Results are checked
 * on screen, in the alert and toasts, and in what StandInServer recorded per path and holds per
 * account. The second test walks through the refusals: an empty number, a short one, an unknown
 * one, empty inputs and a wrong PIN. It checks that none of them sends a request or leaves a
 * reseller to send to.
 */
package app.ui.sendmoney;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.callero.reseller.R;

import app.ui.HomeTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SendMoneyFragmentTest extends HomeTestCase {

    @Test
    public void foundResellerIsSentMoneyWithTypeAndPin() throws Exception {
        openHome("demo", "demo123");
        SendMoneyFragment form = tapCard(R.id.sendmoney_logo);
        form.searchBar.setText("01822222222");
        form.searchButton.performClick();
        // Search replies arrive on the main looper; the card becomes visible only once a reply has
        // been handled.
        waitFor(() -> form.resultCard.getVisibility() == View.VISIBLE);
        assertEquals("Name: Corner Shop, Retailer", form.resellerNameText.getText().toString());
        assertEquals("Balance: 500.00 TK| Drive: 100.00", form.balanceText.getText().toString());
        assertEquals("Phone: 01822222222", form.phoneText.getText().toString());

        form.sendButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Number: 01822222222", ((TextView) dialog.findViewById(R.id.smdialog_numberview)).getText().toString());
        ((Spinner) dialog.findViewById(R.id.smdialog_spinner)).setSelection(1);
        ((EditText) dialog.findViewById(R.id.smdialogamount)).setText("50");
        ((EditText) dialog.findViewById(R.id.smdialog_pintext)).setText("1234");
        // Selection 1 of the type spinner is sent as "Drive SendMoney", as the recorded type below
        // shows.
        dialog.findViewById(R.id.smdialog_sendbutton).performClick();
        // The alert shows that 01822222222 is the account retail1.
        assertTrue(alert("Response ").startsWith("Drive SendMoney of 50.00 TK from demo to retail1 done"));
        Map<String, String> sent = StandInServer.last("/api/newsendmoney.php");
        assertEquals("01822222222", sent.get("number"));
        assertEquals("Drive SendMoney", sent.get("type"));
        // retail1's drive balance was 100.00, as shown above; the 50 sent makes it 150.00.
        assertEquals("150.00", StandInServer.account("retail1").get("drive_bal").getAsString());
    }

    @Test
    public void searchRefusesShortNumbersAndSendingAWrongPin() throws Exception {
        openHome("demo", "demo123");
        SendMoneyFragment form = tapCard(R.id.sendmoney_logo);
        form.searchButton.performClick();
        assertEquals("Please Insert A Number !", ShadowToast.getTextOfLatestToast());
        form.searchBar.setText("0182222222");
        form.searchButton.performClick();
        assertEquals("Number Must Be Greater than 11 Digit", ShadowToast.getTextOfLatestToast());
        // Ten digits are refused before any request is made, so the search path has no recorded
        // call.
        assertEquals(null, StandInServer.last("/api/searchreseller.php"));
        form.searchBar.setText("01899999999");
        form.searchButton.performClick();
        // The server answers 404 for a number with no reseller, and the screen shows that as a
        // toast.
        waitFor(() -> "Server Error: code 404".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, form.resultCard.getVisibility());
        // Clears the latest dialog, so a null below means the send button opened none.
        ShadowDialog.reset();
        form.sendButton.performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());

        form.searchBar.setText("01822222222");
        form.searchButton.performClick();
        waitFor(() -> form.resultCard.getVisibility() == View.VISIBLE);
        form.sendButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.smdialog_sendbutton).performClick();
        assertEquals("Enter All Inputs", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.smdialogamount)).setText("50");
        ((EditText) dialog.findViewById(R.id.smdialog_pintext)).setText("0000");
        // 1234 is the PIN the first test sends with; 0000 is refused, and nothing reaches the send
        // path.
        dialog.findViewById(R.id.smdialog_sendbutton).performClick();
        assertEquals("Your Pin Mismatch", ShadowToast.getTextOfLatestToast());
        assertEquals(null, StandInServer.last("/api/newsendmoney.php"));

        // A search that finds no one leaves nobody to send to, not the reseller found before.
        form.searchBar.setText("01899999999");
        form.searchButton.performClick();
        waitFor(() -> "Server Error: code 404".equals(ShadowToast.getTextOfLatestToast()));
        // Reset again, so a dialog from earlier cannot satisfy the null check.
        ShadowDialog.reset();
        form.sendButton.performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
