/*
 * Operator dialog button handler that switches the fragment back to "gp", the code the fragment
 * also starts with, updates the operator button's icon and closes the dialog.
 */
package app.recharge;

import android.app.Dialog;
import android.view.View;

import com.callero.reseller.R;

public class GrameenphoneOperatorListener implements View.OnClickListener {
    public final RechargeFragment fragment;
    public final Dialog dialog;

    public GrameenphoneOperatorListener(RechargeFragment fragment, Dialog dialog) {
        this.fragment = fragment;

        this.dialog = dialog;
    }

   @Override
   public void onClick(View v) {
       fragment.operatorCode = "gp";
       fragment.operatorButton.setImageResource(R.drawable.grameenphonelogo);
       dialog.cancel();
   }
}
