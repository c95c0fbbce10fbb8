/*
 * Exercises the recharge form opened from the home cards; one fragment serves mobile top-up,
 * packages and the wallets, with labels and visible controls changing per card. The tests follow
 * the form's number-to-operator detection, its refusals on number length, amount range and
 * balance, the PIN step, the sent request and the refreshed balance. They also cover the plan
 * browser, the offer list, contact picking and a failing server.
 */
package app.recharge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.callero.reseller.R;
import com.wafflecopter.multicontactpicker.ContactResult;
import com.wafflecopter.multicontactpicker.MultiContactPickerActivity;
import com.wafflecopter.multicontactpicker.PhoneNumber;

import app.recharge.core.AppState;
import app.ui.HomeTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeFragmentTest extends HomeTestCase {

    @Test
    public void flexiloadSendsRechargeAndRefreshesBalance() throws Exception {
        openHome("demo", "demo123");
        RechargeFragment form = tapCard(R.id.Flexiload);
        assertEquals("Recharge Now", form.rechargeButton.getText().toString());
        assertEquals(View.GONE, form.browsePlansText.getVisibility());

        form.operatorButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rbbtn).performClick();
        // Choosing an operator in the dialog sets the form's code directly.
        assertEquals("rb", form.operatorCode);
        form.myNumberText.performClick();
        assertEquals("01711111111", form.phoneNumberInput.getText().toString());
        // Filling in the account's own number detects the operator again from its prefix,
        // replacing the rb chosen by hand.
        assertEquals("gp", form.operatorCode);
        form.phoneNumberInput.setText("01912345678");
        // Typing a number detects the operator too: the 019 prefix gives bl, as 017 gave gp.
        assertEquals("bl", form.operatorCode);
        form.amountInput.setText("100");
        form.rechargeButton.performClick();
        enterPin("9999");
        assertEquals("Your Pin Mismatch", ShadowToast.getTextOfLatestToast());
        enterPin("1234");
        assertTrue(alert("Recharge Attempt").startsWith("Recharge Request Success"));
        Map<String, String> sent = StandInServer.last("/api/flexiload.php");
        assertEquals("01912345678", sent.get("number"));
        assertEquals("bl", sent.get("opcode"));
        assertEquals("1", sent.get("type"));
        waitFor(() -> "Balance Updated!!".equals(ShadowToast.getTextOfLatestToast()));
        // The home balance refreshes after the reply and is checked only once the balance toast
        // has appeared.
        assertEquals("4902.60 TK", main.balanceText.getText().toString());
    }

    @Test
    public void rulesOnNumberAmountAndBalance() throws Exception {
        openHome("demo", "demo123");
        RechargeFragment form = tapCard(R.id.Flexiload);
        // The refusals come in this order: empty input, a number other than 11 digits, an amount
        // outside 9 to 50000, then an amount above the balance.
        assertEquals("Please Insert number and amount", refused(form, "", "100"));
        assertEquals("Enter A valid Number", refused(form, "0171234567", "100"));
        assertEquals("Enter A valid Number", refused(form, "017123456789", "100"));
        assertEquals("Min BDT 9 and MAX BDT 50000", refused(form, "01712345678", "8"));
        assertEquals("Min BDT 9 and MAX BDT 50000", refused(form, "01712345678", "12345678901"));
        // 5001 passes the range but exceeds the account's balance, while 9, the lowest allowed
        // amount, reaches the PIN dialog.
        assertEquals("Insufficient Amount.", refused(form, "01712345678", "5001"));
        assertEquals(null, refused(form, "01712345678", "9"));
        back();
        // Rocket numbers have 12 digits, and the wallets skip the balance check.
        form = tapCard(R.id.Rocket);
        assertEquals("Enter A valid Number", refused(form, "01712345678", "100"));
        // 50001 is one over the limit, while 50000 reaches the PIN dialog even though the top-up
        // form refused 5001 on balance.
        assertEquals("Min BDT 9 and MAX BDT 50000", refused(form, "017123456789", "50001"));
        assertEquals(null, refused(form, "017123456789", "50000"));

        // These spellings, with dashes, spaces or a +88 or +880 prefix, all reduce to the same
        // local 11-digit number.
        assertEquals("01712345678", form.validateNumber("017-1234-5678"));
        assertEquals("01712345678", form.validateNumber("+8801712345678"));
        assertEquals("01712345678", form.validateNumber("+88001712345678"));
        assertEquals("01712345678", form.validateNumber("+880 1712345678"));
        // This 10-digit input comes back exactly as typed, dash included.
        assertEquals("0171-234567", form.validateNumber("0171-234567"));
    }

    /** Types the number and amount, taps the button and gives the toast, or null when the PIN is asked. */
    private static String refused(RechargeFragment form, String number, String amount) {
        // Resetting first means a toast left over from an earlier attempt can't be read as this
        // attempt's refusal.
        ShadowToast.reset();
        form.phoneNumberInput.setText(number);
        form.amountInput.setText(amount);
        form.rechargeButton.performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        // The PIN dialog is recognised by its pinbox view; dismissing it keeps it from being taken
        // for the next attempt's dialog.
        boolean asked = pin != null && pin.isShowing() && pin.findViewById(R.id.pinbox) != null;
        if (asked) pin.dismiss();
        // Exactly one outcome must occur: either the PIN is asked for or a toast refuses.
        assertEquals(asked, ShadowToast.getTextOfLatestToast() == null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void browsingPlansListsOperatorPackagesAndPickFillsAmount() throws Exception {
        openHome("demo", "demo123");
        RechargeFragment form = tapCard(R.id.Package);
        // The package card hides the postpaid choice.
        assertEquals(View.GONE, form.postpaidRadio.getVisibility());
        // Before a number or an operator is chosen, the form's operator is the one its button shows, GP.
        form.browsePlansText.performClick();
        // The link stays disabled while the plans load, so its re-enabling is awaited as the sign
        // that the plan list has arrived.
        assertFalse(form.browsePlansText.isEnabled());
        waitFor(form.browsePlansText::isEnabled);
        assertEquals("Operator : gp", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertEquals("GP 1GB 7 Days\nGP 100 Minutes 7 Days\n", items());
        choose(1);
        // Picking the second plan copies its price, 96, into the amount.
        assertEquals("96", form.amountInput.getText().toString());
    }

    @Test
    public void walletsSendTheirServiceWithTypeAndPin() throws Exception {
        openHome("demo", "demo123");
        RechargeFragment form = tapCard(R.id.Bkash);
        assertEquals("Bkash Now", form.rechargeButton.getText().toString());
        assertEquals(View.GONE, form.operatorButton.getVisibility());
        assertEquals("Agent", form.agentRadio.getText().toString());
        // Checking Agent is what makes the request carry type 2 below.
        form.agentRadio.setChecked(true);
        form.phoneNumberInput.setText("01712345678");
        form.amountInput.setText("100");
        form.rechargeButton.performClick();
        enterPin("1234");
        assertTrue(alert("Recharge Attempt").startsWith("Bkash Request Success"));
        Map<String, String> sent = StandInServer.last("/api/mbanking.php");
        assertEquals("bkash", sent.get("service"));
        assertEquals("2", sent.get("type"));
        assertEquals("01712345678", sent.get("number"));
        waitFor(() -> "Balance Updated!!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusedWalletRequestEndsTheSpinnerWithTheError() {
        // The wallet endpoint is made to answer HTTP 500 before the app signs in.
        failing("/api/mbanking.php", 500);
        openHome("demo", "demo123");
        RechargeFragment form = tapCard(R.id.Nagad);
        form.phoneNumberInput.setText("01712345678");
        form.amountInput.setText("100");
        form.rechargeButton.performClick();
        enterPin("1234");
        // The static progress bar is hidden once the error arrives, and the toast then shows the
        // exception's text.
        waitFor(() -> RechargeFragment.progressBar.getVisibility() == View.GONE);
        assertEquals("retrofit2.HttpException: HTTP 500 Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void powerloadListsOffersOfTheFormsOperator() throws Exception {
        openHome("demo", "demo123");
        RechargeFragment form = tapCard(R.id.Flexiload);
        form.phoneNumberInput.setText("01812345678");
        form.powerloadButton.performClick();
        PowerloadFragment offers = screen();
        // The 018 number resolves to rb and is stored in AppState before the offers screen loads,
        // which then lists only that operator's one offer.
        assertEquals("rb", AppState.getMyinstance().getSimoffer_opcode());
        waitFor(() -> offers.adapter.getItemCount() == 1);
        assertEquals("Robi 10GB 7 Days", offers.offers.get(0).getOffer());
    }

    @Test
    public void contactPickFillsTheNumberOrAsksWhichOne() throws Exception {
        openHome("demo", "demo123");
        RechargeFragment form = tapCard(R.id.Flexiload);
        // Contact permission is granted up front so that the button goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        form.contactButton.performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MultiContactPickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, picked("Ann", "+8801812345678"));
        // A single number is filled in directly with its +880 prefix removed, and its 018 prefix
        // sets rb.
        assertEquals("01812345678", form.phoneNumberInput.getText().toString());
        assertEquals("rb", form.operatorCode);

        form.contactButton.performClick();
        picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, picked("Bob", "01712345678", "017-1234-5679"));
        // Two numbers bring up a chooser that lists them as stored, dashes included.
        assertEquals("Select One Number:-", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertEquals("01712345678\n017-1234-5679\n", items());
        choose(1);
        // The chosen dashed number is filled in without its dashes.
        assertEquals("01712345679", form.phoneNumberInput.getText().toString());
    }

    /** The result intent the contact picker returns for one contact. */
    private static Intent picked(String name, String... numbers) {
        ArrayList<PhoneNumber> phones = new ArrayList<>();
        for (String number : numbers) phones.add(new PhoneNumber(number));
        ArrayList<ContactResult> selection = new ArrayList<>();
        selection.add(new ContactResult(name, phones));
        // The selection travels under the extra key the picker's result uses, as a parcelable list
        // holding one contact.
        return new Intent().putParcelableArrayListExtra("extra_result_selection", selection);
    }
}
