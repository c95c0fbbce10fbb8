/*
 * Click handler for one entry of the operator picker. It writes straight into the recharge
 * fragment's public operatorCode and operatorButton; PinConfirmListener later copies operatorCode
 * into the settings as the opcode.
 */
package app.recharge;

import android.app.Dialog;
import android.view.View;

import com.callero.reseller.R;

/**
 * Operator choice: sets operatorCode to "adt", shows its icon on the operator button, and closes
 * the picker dialog.
 */
public class BrilliantOperatorListener implements View.OnClickListener {
    public final RechargeFragment fragment;
    public final Dialog dialog;

    public BrilliantOperatorListener(RechargeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.operatorCode = "adt";
        fragment.operatorButton.setImageResource(R.drawable.brilliant);
        // cancel also fires any cancel listener set on the dialog, which dismiss would not.
        dialog.cancel();
    }
}
