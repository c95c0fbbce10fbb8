/*
 * Long-press handler that opens the prepaid fragment's type dialog through its static
 * showTypeDialog.
 */
package app.prepaid.ui;

import android.view.View;

import com.callero.reseller.ui.preapidcard.PrepaidFragment;

public class TypeLongClickListener implements View.OnLongClickListener {
    public final PrepaidFragment fragment;

    public TypeLongClickListener(PrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        PrepaidFragment.showTypeDialog(fragment);
        // Returning false leaves the long press unconsumed, so the view may also run its normal
        // click handling after it.
        return false;
    }
}
