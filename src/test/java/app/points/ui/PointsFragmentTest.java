package app.points.ui;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;
import com.callero.reseller.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PointsFragmentTest extends ServerTestCase {

    @Test
    public void rewardsListAndClaimOnlyWithEnoughPoints() throws IOException {
        signIn("demo", "demo123"); // 120 points
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.Points).performClick();
        waitFor(() -> activity.findViewById(R.id.poinsrecycler) != null
                && ((RecyclerView) activity.findViewById(R.id.poinsrecycler)).getAdapter() != null);
        assertEquals("120", ((TextView) activity.findViewById(R.id.textView3)).getText().toString());
        assertEquals("Earn points with every SIM offer and swap them for rewards.",
                ((TextView) activity.findViewById(R.id.textView15)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.poinsrecycler);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Newest first: the umbrella (100 points), then the power bank (300 points)
        RecyclerView.ViewHolder umbrella = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder powerBank = list.findViewHolderForAdapterPosition(1);
        assertEquals("Shop umbrella", ((TextView) umbrella.itemView.findViewById(R.id.details)).getText().toString());
        assertTrue(umbrella.itemView.findViewById(R.id.button).isActivated());
        assertFalse(powerBank.itemView.findViewById(R.id.button).isActivated());

        powerBank.itemView.findViewById(R.id.button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("আপনার পয়েন্ট সংখ্যা এই পুরষ্কার এর জন্য উপযুক্ত নয়। ", ShadowToast.getTextOfLatestToast());

        umbrella.itemView.findViewById(R.id.button).performClick();
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        Uri uri = whatsapp.getData();
        assertEquals("api.whatsapp.com", uri.getHost());
        String text = uri.getQueryParameter("text");
        assertTrue(text, text.contains("demo") && text.contains("01711111111") && text.contains("Shop umbrella"));
    }
}
