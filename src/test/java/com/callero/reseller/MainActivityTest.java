/*
 * Tests the main screen after sign-in: the toolbar's account details, the start-up dialogs, the
 * balance tap, changing the profile photo, and logout. Most tests start with openHome. Home-screen
 * dialogs are found by title among all shown dialogs, while the main screen's own confirm dialogs
 * are answered through answer(). Server replies arrive on the main looper, so tests wait for it or
 * idle it before checking.
 */
package com.callero.reseller;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.callero.reseller.ui.home.HomeFragment;
import com.callero.reseller.ui.login.LoginActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import app.problems.FileImageDecoderShadow;
import app.recharge.core.AppConfig;
import app.recharge.core.LocalDataStore;
import app.recharge.core.UserSession;
import app.ui.HomeTestCase;
import nid.NidFragment;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends HomeTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown alert dialog with this title (the home screen's dialogs), or null. */
    private static android.app.AlertDialog shownAlert(String title) {
        // Scans every shown dialog, not only the latest, since several start-up dialogs are looked
        // for and the one sought may not be the newest.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.AlertDialog && dialog.isShowing()
                    && title.equals(String.valueOf(shadowOf((android.app.AlertDialog) dialog).getTitle()))) {
                return (android.app.AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Clicks a button of the main screen's own latest dialog and returns that dialog's message. */
    private static String answer(int button) {
        // Cast to the androidx AlertDialog, unlike the android.app dialogs that shownAlert looks
        // for.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is read before the click, because the click dismisses the dialog.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(button).performClick();
        // Runs what the click posted, such as finishing or starting an activity, before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    @Test
    public void toolbarShowsAccountAndNoticeShowsOnce() {
        MainActivity activity = openHome("demo", "demo123");
        assertEquals("Demo Reseller", text(activity, R.id.Name));
        assertEquals("01711111111", text(activity, R.id.Phonenumber));
        assertEquals("House", text(activity, R.id.ResellerType));
        assertTrue(screen() instanceof HomeFragment);
        // The first child of the slider's first child is taken as the shown slide image.
        ImageView slide = (ImageView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.image_slider)).getChildAt(0)).getChildAt(0);
        // The picture loads asynchronously, so the test waits for a drawable.
        waitFor(() -> slide.getDrawable() != null);
        // Checks the top-left pixel of the loaded bitmap against the expected colour.
        assertEquals(0xFF7E57C2, ((BitmapDrawable) slide.getDrawable()).getBitmap().getPixel(0, 0));
        android.app.AlertDialog notice = shownAlert("NOTICE !!!");
        assertEquals("Recharges, bill payments and transfers here go to the stand-in server.",
                shadowOf(notice).getMessage().toString());
        notice.dismiss();
        assertNull(shownAlert("UPDATE NEEDED!!"));

        // Returning to home through the drawer must not show the notice a second time.
        drawer(activity, R.id.nav_home);
        assertTrue(screen() instanceof HomeFragment);
        assertNull(shownAlert("NOTICE !!!"));
    }

    @Test
    public void otherAppVersionAsksForUpdate() {
        signIn("demo", "demo123");
        // Set after signIn, so it replaces the config the sign-in screen loaded; with app_version
        // 2.0 the main screen shows the update dialog and not the notice.
        AppConfig.setNotice(new Gson().fromJson("{\"app_version\":\"2.0\",\"noticetext\":\"n\"}", AppConfig.class));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.app.AlertDialog update = shownAlert("UPDATE NEEDED!!");
        assertNull(shownAlert("NOTICE !!!"));
        // The positive button finishes the screen and starts a store intent for the app's package.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("market://details?id=com.callero.reseller", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void unverifiedNidAsksToVerify() {
        // For retail1 the main screen shows a dialog that cannot be cancelled.
        openHome("retail1", "retail123");
        android.app.AlertDialog verify = shownAlert("\u09b8\u09a4\u09b0\u09cd\u0995\u09a4\u09be!");
        assertFalse(shadowOf(verify).isCancelable());
        // The negative button opens NidFragment in the container.
        verify.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen() instanceof NidFragment);
    }

    @Test
    public void balanceTapShowsServerBalancesThenPrompts() throws IOException {
        MainActivity activity = openHome("demo", "demo123");
        // The flexiload changes the server's balance after the screen has loaded, so the tap must
        // fetch it again.
        service().flexiLoad("demo", UserSession.getInstance().getPassword(), "01712345678", "100", "1", "gp").execute();
        activity.findViewById(R.id.Balance).performClick();
        // Both fields show Loading... until the reply is handled.
        assertEquals("Loading...", text(activity, R.id.Balance));
        assertEquals("Loading...", text(activity, R.id.drive_bal));
        waitFor(() -> text(activity, R.id.Balance).startsWith("Bal: "));
        assertEquals("Reload Success!", ShadowToast.getTextOfLatestToast());
        // 4902.50 is what is left after the 97.50 cost of the 100 TK flexiload.
        assertEquals("Bal: 4902.50 TK", text(activity, R.id.Balance));
        assertEquals("Bank: 2000.00 TK", text(activity, R.id.Bank_Balance));
        assertEquals("Drive: 1000.00 TK", text(activity, R.id.drive_bal));
        // idleFor advances the looper's clock: at 2900 ms the balance is still shown, and at 3000
        // ms the prompts are back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals("Bal: 4902.50 TK", text(activity, R.id.Balance));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Tap For Balance", text(activity, R.id.Balance));
        assertEquals("Tap For Bank Bal", text(activity, R.id.Bank_Balance));
        assertEquals("Tap For Drive Bal", text(activity, R.id.drive_bal));
        // The session keeps the fetched balance after the texts reset.
        assertEquals("4902.50", UserSession.getInstance().getBalance());
    }

    @Test
    @Config(shadows = FileImageDecoderShadow.class)
    public void newProfilePhotoIsCroppedAndUploaded() throws IOException {
        MainActivity activity = openHome("demo", "demo123");
        activity.profileImage.performClick();
        assertEquals("Do You Want to Change Your Profile Photo?", answer(DialogInterface.BUTTON_NEGATIVE));
        // Declining asks nothing more and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.profileImage.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // peek leaves the request in place, so crop() below can still take it.
        Intent crop = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("com.canhub.cropper.CropImageActivity", crop.getComponent().getClassName());

        // Result code 204 with no data is handled as a failed crop.
        shadowOf(activity).receiveResult(crop, 204, null);
        assertEquals("Image crop error!", ShadowToast.getTextOfLatestToast());

        crop("face.jpg");
        assertEquals("Uploading ...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "Profile Photo Updated Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores the uploaded file's name as the account's photo.
        assertEquals("face.jpg", StandInServer.account("demo").get("photo").getAsString());
    }

    @Test
    public void logoutClearsStoredAccount() {
        MainActivity activity = openHome("demo", "demo123");
        drawer(activity, R.id.nav_logout);
        // Declining keeps the screen open and the stored password in place.
        assertEquals("Do You Want to Logout?", answer(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());
        assertTrue(LocalDataStore.getInstance(activity).getstring("pass") != null);

        drawer(activity, R.id.nav_logout);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // Confirming finishes the screen and clears the stored pass and reseller entries.
        assertNull(LocalDataStore.getInstance(activity).getstring("pass"));
        assertNull(LocalDataStore.getInstance(activity).getstring("reseller"));

        // Opened again in the same process, the app asks to sign in, and signing in works.
        LoginActivity again = signInScreen("demo", "demo123");
        assertEquals(View.VISIBLE, again.usernameField.getVisibility());
        waitFor(() -> again.pinField.getVisibility() == View.VISIBLE);
        verify(again, "1234");
    }
}
