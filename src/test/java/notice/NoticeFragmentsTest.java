/*
 * Checks the two notice views reached from the home screen. The News card opens a list filled from
 * the server. The notification icon opens a detail showing the notice from the loaded config.
 */
package notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;

import org.junit.Test;

import app.ui.HomeTestCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NoticeFragmentsTest extends HomeTestCase {

    @Test
    public void listShowsTheServersNotices() {
        MainActivity activity = openHome("demo", "demo123");
        activity.findViewById(R.id.News).performClick();
        // The progress bar exists only once the notice fragment is attached, so the wait checks
        // for it before reading its visibility.
        waitFor(() -> activity.findViewById(R.id.notice_progressbar) != null
                && activity.findViewById(R.id.notice_progressbar).getVisibility() == View.GONE);
        RecyclerView list = activity.findViewById(R.id.notice_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Welcome to the stand-in recharge server.", ((TextView) first.findViewById(R.id.notice)).getText().toString());
        assertEquals("2024-06-01", ((TextView) first.findViewById(R.id.noticedate)).getText().toString());
    }

    @Test
    public void detailShowsTheConfigsNotice() {
        MainActivity activity = openHome("demo", "demo123");
        activity.findViewById(R.id.newnotification_logo).performClick();
        // Idling runs the pending fragment transaction, so the detail views exist before they are
        // read.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("Recharges, bill payments and transfers here go to the stand-in server.",
                ((TextView) activity.findViewById(R.id.notificationdetails)).getText().toString());
        assertEquals("2024-06-01", ((TextView) activity.findViewById(R.id.notificationdate)).getText().toString());
    }
}
