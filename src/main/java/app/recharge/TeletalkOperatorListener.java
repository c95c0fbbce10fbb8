/*
 * Operator dialog button handler that records "tt" as the fragment's operatorCode, swaps the
 * operator button's icon to match and then cancels the dialog.
 */
package app.recharge;

import android.app.Dialog;
import android.view.View;

import com.callero.reseller.R;

public class TeletalkOperatorListener implements View.OnClickListener{
    public final RechargeFragment fragment;
    public final Dialog dialog;

    public TeletalkOperatorListener(RechargeFragment fragment, Dialog dialog) {
        this.fragment = fragment;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.operatorCode="tt";
        fragment.operatorButton.setImageResource(R.drawable.telitalk);
        dialog.cancel();

    }

}
