/*
 * Operator dialog button handler that records "rb" as the fragment's operatorCode, sets the
 * matching icon on the operator button and cancels the dialog.
 */
package app.recharge;

import android.app.Dialog;
import android.view.View;

import com.callero.reseller.R;

public class RobiOperatorListener implements View.OnClickListener {
    public final RechargeFragment fragment;
    public final Dialog dialog;
    public RobiOperatorListener (RechargeFragment fragment, Dialog dialog) {
        this.fragment = fragment;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.operatorCode="rb";
        fragment.operatorButton.setImageResource(R.drawable.robi);
        dialog.cancel();
    }
}
