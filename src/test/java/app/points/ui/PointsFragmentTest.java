/*
 * Checks the rewards screen. The point balance and the notice come from the server, and each
 * reward's button is activated only when the account's points cover its cost. Claiming a reward
 * opens a WhatsApp message carrying the account and the reward. The second test leaves the screen
 * before the server answers.
 */
package app.points.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.ui.HomeTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PointsFragmentTest extends HomeTestCase {

    @Test
    public void rewardsListAndClaimOnlyWithEnoughPoints() {
        MainActivity activity = openHome("demo", "demo123"); // 120 points
        activity.findViewById(R.id.Points).performClick();
        // The list and its adapter appear only after the rewards reply arrives, so both are polled
        // for.
        waitFor(() -> activity.findViewById(R.id.poinsrecycler) != null
                && ((RecyclerView) activity.findViewById(R.id.poinsrecycler)).getAdapter() != null);
        assertEquals("120", ((TextView) activity.findViewById(R.id.textView3)).getText().toString());
        assertEquals("Earn points with every SIM offer and swap them for rewards.",
                ((TextView) activity.findViewById(R.id.textView15)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.poinsrecycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first: the umbrella (100 points), then the power bank (300 points)
        View umbrella = row(list, 0);
        View powerBank = row(list, 1);
        assertEquals("Shop umbrella", ((TextView) umbrella.findViewById(R.id.details)).getText().toString());
        assertTrue(umbrella.findViewById(R.id.button).isActivated());
        // 120 points cover the 100-point umbrella but not the 300-point power bank.
        assertFalse(powerBank.findViewById(R.id.button).isActivated());

        powerBank.findViewById(R.id.button).performClick();
        // A reward the points can't cover starts no activity and only shows the refusal toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("আপনার পয়েন্ট সংখ্যা এই পুরষ্কার এর জন্য উপযুক্ত নয়। ", ShadowToast.getTextOfLatestToast());

        umbrella.findViewById(R.id.button).performClick();
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        Uri uri = whatsapp.getData();
        assertEquals("api.whatsapp.com", uri.getHost());
        String text = uri.getQueryParameter("text");
        // The message text names the username, the account's number and the reward; the assertion
        // prints the text if the check fails.
        assertTrue(text, text.contains("demo") && text.contains("01711111111") && text.contains("Shop umbrella"));
    }

    @Test
    public void leavingBeforeTheRewardsArriveIsQuiet() {
        openHome("demo", "demo123");
        PointsFragment[] left = new PointsFragment[1];
        beforeReplies(() -> {
            left[0] = tapCard(R.id.Points);
            back();
        });
        // The replies are handled after the fragment has been removed, and the test passes only if
        // that happens without an error and leaves the fragment detached.
        assertFalse(left[0].isAdded());
    }
}
