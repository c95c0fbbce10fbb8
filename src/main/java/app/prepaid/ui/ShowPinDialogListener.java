/*
 * Starts a purchase by asking for the PIN, but only when the operator, amount and type fields are
 * all filled; otherwise it shows a toast.
 */
package app.prepaid.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.callero.reseller.R;
import com.callero.reseller.ui.preapidcard.PrepaidFragment;

import app.recharge.core.DialogUtils;
import app.recharge.core.UserSession;

public class ShowPinDialogListener implements View.OnClickListener {
    public final PrepaidFragment fragment;

    public ShowPinDialogListener(PrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(!fragment.operatorField.getText().toString().equals("") && !fragment.amountField.getText().toString().equals("") && !fragment.typeField.getText().toString().equals("")) {
            androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
            UserSession session = UserSession.getInstance();
            // A new PIN dialog is built on each tap.
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.pindialog);
            EditText PIN = dialog.findViewById(R.id.pinbox);
            Button confirm_pin_button = dialog.findViewById(R.id.buttonpin);
            // The listener receives the dialog so it can close it after a correct PIN.
            confirm_pin_button.setOnClickListener(new PinConfirmListener(fragment, PIN, activity, session, dialog));
            dialog.show();
        }else {
            DialogUtils.tost(fragment.requireActivity(),"PLEASE INSERT ALL FIELDS!!");
        }
    }
}
