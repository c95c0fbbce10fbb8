package app.pager.insets;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import c.h.m.k;
import c.h.m.n;
import c.h.m.w;

public class PagerInsetsListener implements k {
    public final ViewPager pager;
    public final Rect insetsRect = new Rect();

    public PagerInsetsListener(ViewPager viewPager) {
        this.pager = viewPager;
    }

    @Override // c.h.m.k
    public w a(View view, w windowInsets) {
        w insets = n.L(view, windowInsets);
        if (insets.h()) {
            return insets;
        }
        // Each side starts at the incoming value and drops to the smallest value any child
        // returns. With left = 24 and children returning 24 and 0, left ends at 0. With no
        // children, the values pass through unchanged.
        Rect rect = this.insetsRect;
        rect.left = insets.c();
        rect.top = insets.e();
        rect.right = insets.d();
        rect.bottom = insets.b();
        int childCount = this.pager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            w childInsets = n.e(this.pager.getChildAt(i), insets);
            rect.left = Math.min(childInsets.c(), rect.left);
            rect.top = Math.min(childInsets.e(), rect.top);
            rect.right = Math.min(childInsets.d(), rect.right);
            rect.bottom = Math.min(childInsets.b(), rect.bottom);
        }
        return insets.i(rect.left, rect.top, rect.right, rect.bottom);
    }
}
