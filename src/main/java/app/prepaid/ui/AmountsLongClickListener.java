/*
 * Long-pressing loads the card amounts for the chosen operator, but only once an operator code has
 * been set.
 */
package app.prepaid.ui;

import android.view.View;
import android.widget.Toast;

import com.callero.reseller.ui.preapidcard.PrepaidFragment;

public class AmountsLongClickListener implements View.OnLongClickListener {
    public final PrepaidFragment fragment;

    public AmountsLongClickListener(PrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        if(fragment.operatorCode.equals("")) {
            Toast.makeText(fragment.requireActivity(),"SELECT OPERATOR FIRST!!",Toast.LENGTH_SHORT).show();
            // Both paths return false, so the long press is left unconsumed.
            return false;
        }
        // The reply is handled by AmountsCallback.
        fragment.viewModel.api.getCardAmounts(fragment.operatorCode).enqueue(new AmountsCallback(fragment.viewModel));
        return false;
    }
}
