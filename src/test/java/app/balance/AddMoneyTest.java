/*
 * Robolectric tests of the add-money flow, starting from the home screen after signing in. The
 * first dialog choice opens ManualBalanceFragment, which builds a WhatsApp message and starts a
 * VIEW intent with it. The second opens BalanceFragment, which posts to withdrawmoney.php on
 * StandInServer and shows the reply in an alert. The tests check the validation toasts, which
 * payment methods appear, the exact message text, the fields sent and the balance the server holds
 * afterwards.
 */
package app.balance;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.callero.reseller.R;

import com.google.gson.Gson;

import app.recharge.core.AppConfig;
import app.ui.HomeTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddMoneyTest extends HomeTestCase {

    private static final String WHATSAPP = "https://api.whatsapp.com/send?phone=8801700000001&text=";

    /**
     * Walks the manual form. bKash is checked at the start and all four methods show, and an empty
     * submit toasts. Then Bkash, Rocket and Nagad each send a message, and the bank method hides
     * the transaction id field and needs only an amount.
     */
    @Test
    public void manualScreenSendsWhatsAppMessageForEachMethod() throws Exception {
        openHome("demo", "demo123");
        main.findViewById(R.id.addMoney).performClick();
        choose(0);
        ManualBalanceFragment form = screen();
        assertTrue(form.bkashRadio.isChecked());
        for (View method : new View[]{form.bkashRadio, form.bankRadio, form.rocketRadio, form.nagadRadio}) {
            assertEquals(View.VISIBLE, method.getVisibility());
        }
        form.addBalanceButton.performClick();
        assertEquals("Please Insert All Input", ShadowToast.getTextOfLatestToast());
        form.amountInput.setText("500");
        form.phoneNumberInput.setText("01755555555");
        form.transactionIdInput.setText("TX9");
        // Each row pairs a method with the balance label expected at the end of its message. Nagad
        // comes last because it checks the top-up radio, which stays checked afterwards and
        // changes the label.
        String[][] methods = {{"Bkash", "ড্রাইভ ব্যালেন্স"}, {"Rocket", "ড্রাইভ ব্যালেন্স"}, {"Nagad", "টপ-আপ ব্যালেন্স"}};
        for (String[] method : methods) {
            // Bkash needs no click because it is already checked.
            if (method[0].equals("Rocket")) form.rocketRadio.setChecked(true);
            if (method[0].equals("Nagad")) {
                form.nagadRadio.setChecked(true);
                form.topupRadio.setChecked(true);
            }
            assertEquals(method[0] + " Number", form.phoneNumberInput.getHint().toString());
            form.addBalanceButton.performClick();
            // The decoded message lists the transaction id, the method's number and the amount,
            // then a blank line, the username, the phone and the balance label.
            assertEquals(WHATSAPP + "Trans ID: TX9\n" + method[0] + " No: 01755555555\nAmount: 500\n\nUserName: demo\n"
                    + "Phone: 01711111111 বেলেন্সঃ " + method[1], whatsApp());
        }
        form.bankRadio.setChecked(true);
        assertEquals(View.GONE, form.transactionIdInput.getVisibility());
        form.amountInput.setText("");
        form.addBalanceButton.performClick();
        assertEquals("Please Insert amount Input", ShadowToast.getTextOfLatestToast());
        form.amountInput.setText("700");
        form.addBalanceButton.performClick();
        // Bank messages have no transaction id line and begin with the user lines, so only the
        // start is compared.
        assertTrue(whatsApp().startsWith(WHATSAPP + "\nUserName: demo\nPhone: 01711111111\n\n \u0986\u09ae\u09bf Bank \u098f 700 "));
    }

    /**
     * Takes the next activity that main started, checks it is a VIEW intent and returns its data
     * URI decoded for plain text comparison. It throws if nothing was started.
     */
    private String whatsApp() {
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return Uri.decode(started.getData().toString());
    }

    /**
     * With the config listing only rocket and nagad, the bKash and bank options are hidden and
     * Rocket starts checked.
     */
    @Test
    public void manualScreenShowsOnlyTheConfiguredMethods() throws Exception {
        openHome("demo", "demo123");
        // The app's config as notice.php would send it with two methods.
        AppConfig.setNotice(new Gson().fromJson("{\"app_paymentMethod\": \"rocket,nagad\"}", AppConfig.class));
        main.findViewById(R.id.addMoney).performClick();
        choose(0);
        ManualBalanceFragment form = screen();
        assertEquals(View.GONE, form.bkashRadio.getVisibility());
        assertEquals(View.GONE, form.bankRadio.getVisibility());
        assertEquals(View.VISIBLE, form.nagadRadio.getVisibility());
        assertTrue(form.rocketRadio.isChecked());
    }

    /**
     * The automatic form validates empty input, sends the request and shows the server's reply.
     * The account then moves from 5000.00 by 500 to 5500.00.
     */
    @Test
    public void autoScreenSendsRequestAndShowsReply() throws Exception {
        openHome("demo", "demo123");
        main.findViewById(R.id.addMoney).performClick();
        assertEquals("\u09ae\u09c7\u09a8\u09c1\u09df\u09be\u09b2 \u0985\u09cd\u09af\u09be\u09a1 \u09ae\u09be\u09a8\u09bf\n"
                + "\u0985\u099f\u09cb \u0985\u09cd\u09af\u09be\u09a1 \u09ae\u09be\u09a8\u09bf\n", items());
        choose(1);
        BalanceFragment form = screen();
        assertEquals("5000.00 TAKA", form.balanceText.getText().toString());
        form.addBalanceButton.performClick();
        assertEquals("Please Insert All Input", ShadowToast.getTextOfLatestToast());
        form.topupRadio.setChecked(true);
        form.amountInput.setText("500");
        form.transactionIdInput.setText("TX1001");
        form.phoneNumberInput.setText("01755555555");
        form.addBalanceButton.performClick();
        assertEquals("500.00 TK added to your Balance wallet. TrxID: TX1001", alert("Server Response: "));
        Map<String, String> sent = StandInServer.last("/autobalanceapp/withdrawmoney.php");
        // The top-up radio is sent as the type "Topup Balance", and the phone field goes out as
        // sender.
        assertEquals("Topup Balance", sent.get("type"));
        assertEquals("01755555555", sent.get("sender"));
        assertEquals("5500.00", StandInServer.account("demo").get("balance").getAsString());
    }

    @Test
    public void leavingBeforeTheReplyIsQuiet() {
        openHome("demo", "demo123");
        main.findViewById(R.id.addMoney).performClick();
        choose(1);
        BalanceFragment form = screen();
        form.topupRadio.setChecked(true);
        form.amountInput.setText("500");
        form.transactionIdInput.setText("TX1001");
        form.phoneNumberInput.setText("01755555555");
        // Both the submit and back() run inside beforeReplies. Afterwards the form is no longer
        // added, yet the server still shows the 500 applied.
        beforeReplies(() -> {
            form.addBalanceButton.performClick();
            back();
        });
        assertFalse(form.isAdded());
        assertEquals("5500.00", StandInServer.account("demo").get("balance").getAsString());
    }
}
