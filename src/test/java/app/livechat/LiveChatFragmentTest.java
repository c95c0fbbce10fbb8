package app.livechat;

import android.content.Intent;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;
import com.callero.reseller.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LiveChatFragmentTest extends ServerTestCase {

    @Test
    public void buttonsOpenTheConfiguredWhatsappAndMessengerLinks() throws IOException {
        signIn("demo", "demo123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.support_logo).performClick();
        waitFor(() -> activity.findViewById(R.id.whatsappsupport) != null);

        activity.findViewById(R.id.whatsappsupport).performClick();
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=8801700000001", whatsapp.getDataString());

        activity.findViewById(R.id.facebookpagesupport).performClick();
        Intent messenger = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, messenger.getAction());
        assertEquals("https://m.me/example", messenger.getDataString());
    }
}
