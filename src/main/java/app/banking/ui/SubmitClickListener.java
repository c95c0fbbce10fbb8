/*
 * Runs when the submit button is tapped. It refuses to continue until all six form fields hold
 * text. It then opens a PIN dialog whose confirm button is handled by PinConfirmListener. The
 * transfer itself is only ever sent from there.
 */
package app.banking.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.callero.reseller.R;

import app.recharge.core.DialogUtils;
import app.recharge.core.UserSession;

public class SubmitClickListener implements View.OnClickListener {

    private final BankingFragment fragment;

    public SubmitClickListener(BankingFragment bankingFragment) {
        this.fragment = bankingFragment;
    }

    @Override
    public void onClick(View v) {
        // Only empty text is rejected, so whitespace or an amount of zero passes this check.
        if (fragment.bankNameField.getText().toString().equals("") ||
                fragment.accountNameField.getText().toString().equals("") ||
                fragment.accountNumberField.getText().toString().equals("") ||
                fragment.amountField.getText().toString().equals("") ||
                fragment.branchField.getText().toString().equals("") ||
                fragment.typeField.getText().toString().equals("")) {
            DialogUtils.tost(fragment.getActivity(), "Please Fillup Every Input");
        } else {
            // ask for the PIN before sending the transfer
            FragmentActivity activity = fragment.getActivity();
            UserSession userSession = UserSession.getInstance();
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.pindialog);
            // The dialog, its PIN box and the session are handed to PinConfirmListener so that it
            // can compare the entry and dismiss the dialog on success.
            EditText pinBox = (EditText) dialog.findViewById(R.id.pinbox);
            ((Button) dialog.findViewById(R.id.buttonpin)).setOnClickListener(
                    new PinConfirmListener(fragment, pinBox, activity, userSession, dialog));
            dialog.show();
        }
    }
}
