/*
 * Checks that the support screen's two buttons each start a view intent for the link the app is
 * configured with: one for a WhatsApp chat and one for a Messenger page.
 */
package app.livechat;

import android.content.Intent;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;

import org.junit.Test;

import app.ui.HomeTestCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LiveChatFragmentTest extends HomeTestCase {

    @Test
    public void buttonsOpenTheConfiguredWhatsappAndMessengerLinks() {
        MainActivity activity = openHome("demo", "demo123");
        activity.findViewById(R.id.support_logo).performClick();
        // The support screen is shown after the tap, so its buttons are polled for before they are
        // clicked.
        waitFor(() -> activity.findViewById(R.id.whatsappsupport) != null);

        activity.findViewById(R.id.whatsappsupport).performClick();
        // Each click is read back as the next started activity, so the two checks must stay in
        // click order.
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=8801700000001", whatsapp.getDataString());

        activity.findViewById(R.id.facebookpagesupport).performClick();
        Intent messenger = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, messenger.getAction());
        assertEquals("https://m.me/example", messenger.getDataString());
    }
}
