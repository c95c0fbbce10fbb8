/*
 * Applies window insets to a ViewPager's children and returns what remains. The pager's own
 * default handling runs first, and insets it consumed are returned as they are. Otherwise each
 * child receives the same unreduced insets, and the result keeps, for each side, the smallest
 * system-window inset that any child left.
 */
package app.pager.insets;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class PagerInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewPager pager;
    /**
     * Scratch rectangle reused on every call; while the children are visited it holds the per-side
     * minimum, starting from the pager's own insets.
     */
    public final Rect insetsRect = new Rect();

    public PagerInsetsListener(ViewPager viewPager) {
        this.pager = viewPager;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat insets = ViewCompat.onApplyWindowInsets(view, windowInsets);
        if (insets.isConsumed()) {
            return insets;
        }
        Rect rect = this.insetsRect;
        rect.left = insets.getSystemWindowInsetLeft();
        rect.top = insets.getSystemWindowInsetTop();
        rect.right = insets.getSystemWindowInsetRight();
        rect.bottom = insets.getSystemWindowInsetBottom();
        int childCount = this.pager.getChildCount();
        // Example: a top inset of 24 with two children returning 0 and 24 gives a top of 0; with
        // no children the original values come back unchanged.
        for (int i = 0; i < childCount; i++) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(this.pager.getChildAt(i), insets);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        return insets.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }
}
