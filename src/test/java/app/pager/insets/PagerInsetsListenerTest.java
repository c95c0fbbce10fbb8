/*
 * Verifies that PagerInsetsListener hands each pager child the incoming insets and returns, side
 * by side, the smallest value any child gave back.
 */
package app.pager.insets;

import android.content.Context;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PagerInsetsListenerTest {

    /**
     * Builds a child whose insets listener ignores what it receives and replies with fixed
     * system-window insets, so the pager sees known results from each child.
     */
    private static View child(Context context, int left, int top, int right, int bottom) {
        View view = new View(context);
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> insets.replaceSystemWindowInsets(left, top, right, bottom));
        return view;
    }

    @Test
    public void eachSideBecomesTheSmallestAChildReturns() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        pager.addView(child(context, 24, 0, 24, 10));
        pager.addView(child(context, 0, 24, 12, 24));
        ViewCompat.setOnApplyWindowInsetsListener(pager, new PagerInsetsListener(pager));

        WindowInsetsCompat in = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(24, 24, 24, 24)).build();
        WindowInsetsCompat out = ViewCompat.dispatchApplyWindowInsets(pager, in);
        // Per side the minimum of the two children wins: left min(24, 0) = 0, top min(0, 24) = 0,
        // right min(24, 12) = 12, bottom min(10, 24) = 10.
        assertEquals(Insets.of(0, 0, 12, 10), out.getSystemWindowInsets());
    }
}
