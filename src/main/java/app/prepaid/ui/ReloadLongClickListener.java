package app.prepaid.ui;

import android.view.View;

import com.callero.reseller.ui.preapidcard.PrepaidFragment;

public class ReloadLongClickListener implements View.OnLongClickListener {
    public final PrepaidFragment fragment;

    public ReloadLongClickListener(PrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        PrepaidFragment.showTypeDialog(fragment);
        return false;
    }
}
