package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;
import com.callero.reseller.ServerTestCase;
import com.callero.reseller.ui.History.History;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** Opens the main screen signed in, as the sign-in screen leaves it, and drives its home cards. */
public abstract class HomeTestCase extends ServerTestCase {
    protected MainActivity main;

    protected MainActivity openHome(String username, String password) throws IOException {
        signIn(username, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /** The fragment in the main screen's container. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T screen() {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.Fragment_container);
    }

    /** Goes back to the previous screen, as the back key does. */
    protected void back() {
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
        choose(1);
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(History.class, started).setup().get();
    }

    /** The items of the latest list dialog, one per line. */
    protected static String items() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        StringBuilder out = new StringBuilder();
        for (CharSequence item : shadowOf(dialog).getItems()) out.append(item).append('\n');
        return out.toString();
    }

    /** Waits for an alert with this title, closes it and returns its message. */
    protected static String alert(String title) {
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.dismiss();
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Lays the list out and returns its row at this position. */
    protected static View row(RecyclerView list, int position) {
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
}
