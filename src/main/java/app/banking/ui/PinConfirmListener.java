/*
 * Handles the confirm button of the PIN dialog opened by SubmitClickListener. An empty entry, or
 * one that differs from the PIN in UserSession, only shows a toast and leaves the dialog open. A
 * match closes the dialog, fills the TransferForm from the fragment, sends the transfer and passes
 * the reply to TransferCallback.
 */
package app.banking.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.recharge.core.TransferForm;
import app.recharge.core.UserSession;

public class PinConfirmListener implements View.OnClickListener {

    private final BankingFragment fragment;
    private final Context context;
    private final UserSession userSession;
    private final Dialog dialog;
    private final EditText pinBox;

    public PinConfirmListener(BankingFragment bankingFragment, EditText pinBox, Context context, UserSession userSession, Dialog dialog) {
        this.fragment = bankingFragment;
        this.pinBox = pinBox;
        this.context = context;
        this.userSession = userSession;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (pinBox.getText().toString().equals("")) {
            Toast.makeText(context, "Enter Your Pin please", Toast.LENGTH_SHORT).show();
        } else if (pinBox.getText().toString().equals(userSession.getDe_pin())) {
            dialog.dismiss();
            // The form must be filled before the getters below read it; otherwise the request
            // would carry values from an earlier submit.
            BankingFragment.fillTransferForm(fragment);
            BankingViewModel viewModel = fragment.viewModel;
            TransferForm transferForm = TransferForm.getInstance();
            viewModel.apiService.bankTransfer(transferForm.getUserId(), transferForm.getKey(), transferForm.getPincode(),
                    transferForm.getBank_name(), transferForm.getBranch(), transferForm.getHoldername(),
                    transferForm.getNumber(), transferForm.getAmount(), transferForm.getType(),
                    transferForm.getNote(), transferForm.getCost()).enqueue(new TransferCallback(viewModel));
            // Stays disabled until TransferCallback calls showResponse, so no second transfer can
            // be started while one is pending.
            fragment.submitButton.setEnabled(false); //disbling button.
        } else {
            Toast.makeText(context, "Your Pin Mismatch", Toast.LENGTH_SHORT).show();
        }
    }
}
