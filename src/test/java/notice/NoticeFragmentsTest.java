package notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;
import com.callero.reseller.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NoticeFragmentsTest extends ServerTestCase {

    private static MainActivity home() throws IOException {
        signIn("demo", "demo123");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void listShowsTheServersNotices() throws IOException {
        MainActivity activity = home();
        activity.findViewById(R.id.News).performClick();
        waitFor(() -> activity.findViewById(R.id.notice_progressbar) != null
                && activity.findViewById(R.id.notice_progressbar).getVisibility() == View.GONE);
        RecyclerView list = activity.findViewById(R.id.notice_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Welcome to the stand-in recharge server.", ((TextView) first.findViewById(R.id.notice)).getText().toString());
        assertEquals("2024-06-01", ((TextView) first.findViewById(R.id.noticedate)).getText().toString());
    }

    @Test
    public void detailShowsTheConfigsNotice() throws IOException {
        MainActivity activity = home();
        activity.findViewById(R.id.newnotification_logo).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("Recharges, bill payments and transfers here go to the stand-in server.",
                ((TextView) activity.findViewById(R.id.notificationdetails)).getText().toString());
        assertEquals("2024-06-01", ((TextView) activity.findViewById(R.id.notificationdate)).getText().toString());
    }
}
