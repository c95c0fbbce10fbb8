/*
 * Click handler for one button of the operator dialog: it sets the fragment's operatorCode to
 * "at", puts the matching icon on the operator button and closes the dialog.
 */
package app.recharge;

import android.app.Dialog;
import android.view.View;

import com.callero.reseller.R;

public class AirtelOperatorListener implements View.OnClickListener{
    public final RechargeFragment fragment;
    public final Dialog dialog;
    public AirtelOperatorListener(RechargeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
fragment.operatorCode="at";
fragment.operatorButton.setImageResource(R.drawable.airtell);
dialog.cancel();
    }
}
