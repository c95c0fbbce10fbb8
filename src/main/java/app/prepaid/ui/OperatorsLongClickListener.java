/*
 * Long-pressing requests the card operator list for OperatorsCallback to show, and returns false
 * so the press is not consumed.
 */
package app.prepaid.ui;

import android.view.View;

import com.callero.reseller.ui.preapidcard.PrepaidFragment;

public class OperatorsLongClickListener implements View.OnLongClickListener {
    public final PrepaidFragment fragment;

    public OperatorsLongClickListener(PrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.viewModel.api.getCardOperators().enqueue(new OperatorsCallback(fragment.viewModel));
        return false;
    }
}
