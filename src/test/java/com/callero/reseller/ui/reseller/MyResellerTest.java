/*
 * Exercises the reseller screens reached from the drawer while signed in as demo. It covers adding
 * a reseller with permissions and an OTP type, and listing demo's two resellers. It also covers
 * payment, return and activation from a row. Each of these row actions needs the PIN. An empty or
 * wrong PIN stops the action before any request, which the tests show by a null last request in
 * StandInServer. Rows are read only after the adapter exists and the main looper has idled.
 */
package com.callero.reseller.ui.reseller;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.callero.reseller.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.HomeTestCase;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyResellerTest extends HomeTestCase {

    @Before
    public void openMainScreen() {
        openHome("demo", "demo123");
    }

    /** Opens an entry of the drawer's reseller list: 0 adds one, 1 lists them. */
    private MyReseller open(int item) {
        drawer(main, R.id.nav_reseller);
        choose(item);
        // The built MyReseller receives the intent the chosen drawer item started, with whatever
        // extras that item sets.
        return Robolectric.buildActivity(MyReseller.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Opens the list and returns the row of retail1, the second of demo's resellers. */
    private static View retail1(MyReseller screen) {
        // adapter stays null until the list reply is handled, so the test waits for it before
        // idling and reading rows.
        waitFor(() -> screen.adapter != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 is retail1 because dealer1 is listed first.
        View row = row(screen.recyclerView, 1);
        assertEquals("retail1", ((TextView) row.findViewById(R.id.username)).getText().toString());
        return row;
    }

    @Test
    public void addResellerWithPermissionsAndOtpType() {
        MyReseller screen = open(0);
        assertEquals(4, screen.resellerTypePicker.getMaxValue());
        // An empty form is refused on the device, so nothing is posted.
        screen.submitButton.performClick();
        assertEquals("Insert Every THing", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.last("/api/addreseller.php"));

        screen.permissionsField.performClick();
        // The permission dialog only appears once its items are ready, so the test waits for an
        // AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog permissions = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = permissions.getListView();
        assertEquals(6, list.getCount());
        // performItemClick toggles each item as a tap would. The positive button then writes the
        // chosen names into the field, each followed by " , ".
        for (int i = 2; i < 6; i++) {
            list.performItemClick(null, i, i);
        }
        permissions.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Flexiload , Mobile Banking , ", screen.permissionsField.getText().toString());

        screen.otpTypeField.performClick();
        // Item 2 of the OTP type list is Pin Verification, which the server stores as enable_otp
        // 4.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("Pin Verification", screen.otpTypeField.getText().toString());

        screen.userNameField.setText("shop2");
        screen.passwordField.setText("shop123");
        screen.pinField.setText("2468");
        screen.fullNameField.setText("Shop Two");
        screen.phoneField.setText("01900000002");
        screen.emailField.setText("shop2@example.com");
        screen.deviceNumberField.setText("1");
        // Picker value 2 becomes type reseller2 on the server; 4 is the picker's highest value.
        screen.resellerTypePicker.setValue(2);
        // A checked box makes the new account Active, and its parent is the signed-in demo.
        screen.activeCheckBox.setChecked(true);
        screen.submitButton.performClick();
        assertEquals("Reseller shop2 Added Successfully", alert("Response: "));
        JsonObject added = StandInServer.account("shop2");
        assertEquals("4", added.get("enable_otp").getAsString());
        assertEquals("[\"1\",\"2\"]", added.get("per").toString());
        assertEquals("reseller2", added.get("type").getAsString());
        assertEquals("Active", added.get("status").getAsString());
        assertEquals("demo", added.get("parent").getAsString());
    }

    @Test
    public void listShowsTheAccountsResellers() {
        MyReseller screen = open(1);
        View row = retail1(screen);
        assertEquals(2, screen.adapter.getItemCount());
        // The top-up and drive balances are joined into one text with no separator.
        assertEquals("Topup: 500.00Drive: 100.00TK", ((TextView) row.findViewById(R.id.balance)).getText().toString());
        // The button names the action it will take: the active retail1 offers Deactive, and the
        // inactive dealer1 offers Active.
        assertEquals("Deactive", ((Button) row.findViewById(R.id.deactivatebtn)).getText().toString());
        View dealer = row(screen.recyclerView, 0);
        assertEquals("dealer1", ((TextView) dealer.findViewById(R.id.username)).getText().toString());
        assertEquals("Inactive", ((TextView) dealer.findViewById(R.id.created)).getText().toString());
        assertEquals("Active", ((Button) dealer.findViewById(R.id.deactivatebtn)).getText().toString());
    }

    @Test
    public void paymentAndReturnNeedThePin() {
        View row = retail1(open(1));
        row.findViewById(R.id.paymentButton).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.paymentbox)).setText("100");
        // An amount with no PIN gives Enter All Inputs, and a wrong PIN gives the mismatch toast;
        // neither posts a payment.
        enterPin("");
        assertEquals("Enter All Inputs", ShadowToast.getTextOfLatestToast());
        enterPin("9999");
        assertEquals("Your Pin Mismatch", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.last("/api/payment.php"));

        row.findViewById(R.id.paymentButton).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.paymentbox)).setText("100");
        enterPin("1234");
        // Payment ids count from 1 on this server, so the return below gets id 2.
        assertEquals("Payment of 100.00 TK from demo to retail1 done. ID: 1", alert("Response "));
        row.findViewById(R.id.PaymentReturn).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.paymentbox)).setText("30");
        enterPin("1234");
        assertEquals("Payment Return of 30.00 TK from retail1 to demo done. ID: 2", alert("Response "));
        // retail1 ends at 570.00: its listed top-up of 500.00, plus the 100 payment, less the 30
        // returned.
        assertEquals("570.00", StandInServer.account("retail1").get("balance").getAsString());
    }

    @Test
    public void activeDeactiveNeedsThePin() {
        View row = retail1(open(1));
        row.findViewById(R.id.deactivatebtn).performClick();
        enterPin("");
        assertEquals("Enter Your Pin please", ShadowToast.getTextOfLatestToast());
        enterPin("9999");
        assertEquals("Your Pin Mismatch", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.last("/api/active.php"));

        // The PIN dialog is kept so the test can check that the correct PIN closes it.
        Dialog pin = ShadowDialog.getLatestDialog();
        enterPin("1234");
        assertFalse(pin.isShowing());
        assertEquals("Reseller retail1 Deactivated Successfully", alert("Response "));
        // Deactivating sets the account's status on the server to Inactive.
        assertEquals("Inactive", StandInServer.account("retail1").get("status").getAsString());
    }
}
