/*
 * Operator dialog button handler that sets the fragment's operatorCode to "bl", shows that
 * operator's icon on the operator button, then cancels the dialog it belongs to.
 */
package app.recharge;

import android.app.Dialog;
import android.view.View;

import com.callero.reseller.R;

public class BanglalinkOperatorListener implements View.OnClickListener{
    public final RechargeFragment fragment;
    public final Dialog dialog;
    public BanglalinkOperatorListener(RechargeFragment fragment, Dialog dialog) {
        this.fragment = fragment;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.operatorCode = "bl";
        fragment.operatorButton.setImageResource(R.drawable.banlalinklogo);
        dialog.cancel();
    }
}
