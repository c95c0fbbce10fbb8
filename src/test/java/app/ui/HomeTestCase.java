/*
 * Test base that drives the signed-in main screen. openHome must run first: it signs in through
 * the sign-in screen and keeps the resulting MainActivity in main, which every other instance
 * helper reads. Card helpers click views, then screen() idles the main looper so fragment
 * transactions commit before the container is read. The static helpers read Robolectric's latest
 * dialog, so each must be called right after the action that opened that dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;
import com.callero.reseller.ServerTestCase;
import com.callero.reseller.ui.History.History;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.recharge.core.UserSession;

import static org.robolectric.Shadows.shadowOf;

/** Opens the main screen signed in, as the sign-in screen leaves it, and drives its home cards. */
public abstract class HomeTestCase extends ServerTestCase {
    /**
     * The folder that crop writes its picture into; JUnit creates it and removes it around each
     * test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Null until openHome runs; each test gets a new activity.
     */
    protected MainActivity main;

    /** Signs in on the sign-in screen and opens the main screen it hands over to. */
    protected MainActivity openHome(String username, String password) {
        signIn(username, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /** The fragment in the main screen's container. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T screen() {
        // Fragment transactions run on the main looper; without idling, the container could still
        // hold the previous screen.
        shadowOf(Looper.getMainLooper()).idle();
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.Fragment_container);
    }

    /** Goes back to the previous screen, as the back key does. */
    protected void back() {
        // Pops synchronously, so the previous fragment is back in the container when this returns.
        main.getSupportFragmentManager().popBackStackImmediate();
    }

    /** Taps a home card and returns the screen it opened. */
    protected <T extends Fragment> T tapCard(int card) {
        main.findViewById(card).performClick();
        return screen();
    }

    /** Taps a home card's history choice and opens the History screen it starts. */
    protected History history(int card) {
        main.findViewById(card).performClick();
        // Index 1 is the second item of the list dialog the card opened.
        choose(1);
        // The History activity is built from the intent the main screen started, so it gets that
        // intent's extras.
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(History.class, started).setup().get();
    }

    /** The items of the latest list dialog, one per line. */
    protected static String items() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        StringBuilder out = new StringBuilder();
        // Every item, the last one too, is followed by a newline.
        for (CharSequence item : shadowOf(dialog).getItems()) out.append(item).append('\n');
        return out.toString();
    }

    /** Waits for an alert with this title, closes it and returns its message. */
    protected static String alert(String title) {
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The title is checked too, so a dialog shown earlier under another title does not end
            // the wait.
            return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.dismiss();
        // String.valueOf gives "null" when the dialog has no message.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Lays the list out and returns its row at this position. */
    protected static View row(RecyclerView list, int position) {
        // A RecyclerView binds rows only once it is laid out; this fixed 1080 by 4000 pixel size
        // creates them. A position whose row falls outside that area has no view holder, so
        // itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types the PIN into the latest PIN dialog and confirms it. */
    protected static void enterPin(String pin) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.pinbox)).setText(pin);
        dialog.findViewById(R.id.buttonpin).performClick();
    }

    /** A flexiload of 50 TK to 01712345678 by the signed-in account; returns its id. */
    protected static String flexiload() throws IOException {
        UserSession me = UserSession.getInstance();
        // Sent synchronously on the test thread with the session's key; body().string() reads the
        // whole reply.
        String reply = service().flexiLoad(me.getUsername(), me.getPassword(), "01712345678", "50", "1", "gp").execute().body().string();
        // Keeps the digits between "ID: " and the next comma, so "Done ID: 42, ok" gives "42"; a
        // reply without that pattern comes back unchanged.
        return reply.replaceAll(".*ID: (\\d+),.*", "$1");
    }

    /** Answers the cropper the main screen started with a file:// uri of a small picture of this name, as it returns its crop. */
    protected void crop(String name) throws IOException {
        File file = temp.newFile(name);
        try (OutputStream out = new FileOutputStream(file)) {
            // A 4 by 4 PNG is enough to put a real image file behind the uri.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Takes the cropper request the main screen started and removes it from the queue, so this
        // works once per request.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", Uri.fromFile(file)));
    }
}
