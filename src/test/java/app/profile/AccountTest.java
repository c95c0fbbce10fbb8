/*
 * Exercises the drawer's account forms against StandInServer, with each test starting signed in on
 * the home screen. The helpers pick a drawer entry, look fields up inside the fragment container
 * and press its submit button. Every form reuses the same three field ids, so the first field's
 * hint tells which form is open. A successful change ends with restart.
 */
package app.profile;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.callero.reseller.R;
import com.callero.reseller.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.recharge.core.LocalDataStore;
import app.ui.HomeTestCase;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's account entries: profile, PIN and password, each sent with the signed-in key. */
public class AccountTest extends HomeTestCase {

    @Before
    public void openMainScreen() {
        openHome("demo", "demo123");
    }

    /** Opens an entry of the drawer's account list. */
    private void account(int item) {
        drawer(main, R.id.nav_account);
        choose(item);
    }

    private EditText field(int id) {
        // Looking up inside the fragment container keeps these shared ids from matching a view
        // elsewhere in the activity.
        return main.findViewById(R.id.Fragment_container).findViewById(id);
    }

    private void submit() {
        main.findViewById(R.id.Fragment_container).findViewById(R.id.SubmitButton).performClick();
    }

    /** Confirms the success dialog: the stored account is cleared, the app closes and opens again on the sign-in form. */
    private void restart() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's click handler finish the activity before the
        // checks run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertNull(LocalDataStore.getInstance(main).getstring("reseller"));
        assertEquals(View.VISIBLE, Robolectric.buildActivity(LoginActivity.class).setup().get().usernameField.getVisibility());
    }

    @Test
    public void profileUpdate() {
        account(0);
        assertEquals("demo", field(R.id.UserName).getText().toString());
        // The username is shown but can't be edited.
        assertFalse(field(R.id.UserName).isEnabled());
        assertEquals("Demo Reseller", field(R.id.FullName).getText().toString());
        assertEquals("demo@example.com", field(R.id.EmailText).getText().toString());

        field(R.id.FullName).setText("");
        submit();
        assertEquals("PLEASE INSERT ALL FIELDS!!", ShadowToast.getTextOfLatestToast());
        // An empty field is refused on the device, so no profile request is recorded.
        assertNull(StandInServer.last("/api/myprofile.php"));

        field(R.id.FullName).setText("Demo Shop");
        field(R.id.Number).setText("01711111112");
        submit();
        assertEquals("Profile Updated Successfully. You App Need Restart !!!", alert("Warning!!!"));
        // The server-side account now holds the new name and number, proving that both fields were
        // sent.
        assertEquals("Demo Shop", StandInServer.account("demo").get("name").getAsString());
        assertEquals("01711111112", StandInServer.account("demo").get("mobile").getAsString());
        restart();
    }

    @Test
    public void pinChange() {
        account(2);
        assertEquals("Old Pin", field(R.id.UserName).getHint().toString());
        submit();
        assertEquals("PLEASE INSERT ALL FIELDS!!", ShadowToast.getTextOfLatestToast());

        // In the PIN form the three shared fields hold the old PIN, the new PIN and its repeat.
        field(R.id.UserName).setText("4321");
        field(R.id.FullName).setText("5555");
        field(R.id.Number).setText("5555");
        submit();
        // Old PIN 4321 doesn't match, so the failure comes back in a Response alert and nothing
        // changes.
        assertEquals("Failed: the old PIN is wrong", alert("Response"));

        field(R.id.UserName).setText("1234");
        submit();
        assertEquals("PIN Changed Successfully. You App Need Restart !!!", alert("Warning!!!"));
        // After the old PIN is corrected to 1234, the account's stored PIN becomes the new 5555.
        assertEquals("5555", StandInServer.account("demo").get("de_pin").getAsString());
        restart();
    }

    @Test
    public void passwordChangeRefusesMismatchBeforeAnyRequest() {
        account(3);
        assertEquals("Old Password", field(R.id.UserName).getHint().toString());
        field(R.id.UserName).setText("demo123");
        field(R.id.FullName).setText("newpass1");
        field(R.id.Number).setText("newpass2");
        submit();
        // Unequal new passwords are caught before sending, so the server records no password
        // request.
        assertEquals("PASSWORD MISMATCH!!!", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.last("/api/change_password.php"));

        field(R.id.Number).setText("newpass1");
        submit();
        assertEquals("Password Changed Successfully. You App Need Restart !!!", alert("Warning!!!"));
        assertEquals("newpass1", StandInServer.account("demo").get("pass").getAsString());
        restart();
    }
}
