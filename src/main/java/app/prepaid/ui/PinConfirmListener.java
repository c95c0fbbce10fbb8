/*
 * Checks the PIN typed into the confirmation dialog against the one held in the session. On a
 * match it records the form's amount, operator code and card type in the shared transaction and
 * sends the prepaid card purchase. Empty or wrong input only shows a toast and leaves the dialog
 * open for another try.
 */
package app.prepaid.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.callero.reseller.ui.preapidcard.PrepaidFragment;

import app.recharge.core.Transaction;
import app.recharge.core.UserSession;

public class PinConfirmListener implements View.OnClickListener {
    public final PrepaidFragment fragment;
    public final EditText pinInput;
    public final Context context;
    public final UserSession session;
    public final Dialog dialog;

    public PinConfirmListener(PrepaidFragment fragment, EditText pinInput, Context context, UserSession session, Dialog dialog) {
        this.fragment = fragment;
        this.pinInput = pinInput;
        this.context = context;
        this.session = session;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (pinInput.getText().toString().equals("")) {
            Toast.makeText(context, "Enter Your Pin please", Toast.LENGTH_SHORT).show();
        } else if (pinInput.getText().toString().equals(session.getDe_pin())) {
            // The dialog is closed before the request is sent, so its confirm button cannot be
            // pressed again.
            dialog.dismiss();
            Transaction transaction = Transaction.getInstance();
            transaction.setAmount(fragment.amountField.getText().toString());
            transaction.setOpcode(fragment.operatorCode);
            transaction.setType(fragment.cardType);
            PrepaidViewModel viewModel = fragment.viewModel;
            // The view model points at the same shared Transaction, so the values just set are the
            // ones sent.
            viewModel.transaction = Transaction.getInstance();
            // The purchase sends the session id and password, and RechargeCallback handles the
            // reply.
            viewModel.api.buyPrepaidCard(viewModel.transaction.getAmount(), viewModel.transaction.getType(),
                    viewModel.transaction.getOpcode(), viewModel.session.getId(), viewModel.session.getPassword())
                    .enqueue(new RechargeCallback(viewModel));
        } else {
            Toast.makeText(context, "Your Pin Mismatch", Toast.LENGTH_SHORT).show();
        }
    }
}
