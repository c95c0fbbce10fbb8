/*
 * Handles the confirm button of the send-money dialog. It checks that PIN and amount are filled in
 * and closes the dialog. If the typed PIN equals the session's stored PIN, it records the chosen
 * type on the fragment and asks the fragment to send the amount to the number found by the last
 * lookup.
 */
package app.ui.sendmoney;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.recharge.core.UserSession;

public class SendMoneyConfirmListener implements View.OnClickListener {
    public final EditText pinText;
    public final EditText amountText;
    public final Dialog dialog;

    /**
     * The logged-in session whose stored PIN the typed one is compared against.
     */
    public final UserSession reseller;

    public final Spinner typeSpinner;
    public final SendMoneyFragment fragment;


    public SendMoneyConfirmListener(SendMoneyFragment fragment, EditText pinText, EditText amountText, Dialog dialog, UserSession reseller, Spinner typeSpinner) {
        this.fragment = fragment;
        this.pinText = pinText;
        this.amountText = amountText;
        this.dialog = dialog;

        this.reseller = reseller;

        this.typeSpinner = typeSpinner;
    }

    @Override
    public void onClick(View v) {
        if (pinText.getText().toString().equals("") || amountText.getText().toString().equals("")) {
            Toast.makeText(fragment.requireActivity(), "Enter All Inputs", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog closes before the PIN check, so after a mismatch the user must press send
            // again to retry.
            dialog.dismiss();
            if (pinText.getText().toString().equals(reseller.getDe_pin())) {
                fragment.sendType = typeSpinner.getSelectedItem().toString();
                String amount = amountText.getText().toString();
                String mobile = fragment.mobile;
                fragment.sendAmountToReseller(amount, mobile, fragment.sendType);
            } else {
                Toast.makeText(fragment.requireActivity(), "Your Pin Mismatch", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
