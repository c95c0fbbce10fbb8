/*
 * Click handler for the PIN dialog's confirm button. It compares the typed text with the session's
 * stored pin and, on a match, closes the dialog and starts the request chosen by requestId. It
 * uses the AppSettings it was given, which must already hold user, key, number, amount and type.
 */
package app.recharge;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.recharge.core.AppSettings;
import app.recharge.core.UserSession;

/**
 * Checks the typed pin, then sends the recharge: modes 0 and 1 as a flexiload, the wallet modes 2
 * to 6 through RechargeViewModel.sendRecharge with the wallet's name as the module.
 */
public class PinConfirmListener implements View.OnClickListener {
    /**
     * Indexed by requestId. Entries 0 and 1 are empty because those ids take the flexiload path
     * and never read this array; requestId 3, for example, sets the module to the fourth entry.
     */
    public static final String[] WALLET_MODULES = {"", "", "bkash", "rocket", "nagad", "mcash", "ucash"};

    public final RechargeFragment fragment;
    public final EditText pinBox;
    public final Context context;
    public final Dialog dialog;
    public final UserSession session;
    public final int requestId;
    public final AppSettings elements;

    public PinConfirmListener(RechargeFragment fragment, EditText pinBox, Context context, Dialog dialog, UserSession session, int requestId, AppSettings elements) {
        this.fragment = fragment;
        this.pinBox = pinBox;
        this.context = context;
        this.dialog = dialog;
        this.session = session;
        this.requestId = requestId;
        this.elements = elements;
    }

    @Override
    public void onClick(View v) {
        // An empty PIN only shows a toast and leaves the dialog open, so the user can type again.
        if (pinBox.getText().toString().equals("")) {
            Toast.makeText(context, "Enter Your Pin please", Toast.LENGTH_SHORT).show();
        } else if (pinBox.getText().toString().equals(session.getDe_pin())) {
            dialog.dismiss();
            // The operator is copied from the fragment only at confirm time, so a later change to
            // operatorCode does not reach this request.
            elements.setOpcode(fragment.operatorCode);
            RechargeViewModel viewModel = fragment.viewModel;
            if (requestId == 0 || requestId == 1) {
                viewModel.apiService.flexiLoad(elements.getUser(), elements.getKey(), elements.getNumber(),
                        elements.getAmount(), elements.getType(), elements.getOpcode()).enqueue(new RechargeCallback(viewModel));
            } else {
                // requestId must be 0 to 6, as any other value throws
                // ArrayIndexOutOfBoundsException here.
                elements.setModule(WALLET_MODULES[requestId]);
                viewModel.sendRecharge();
            }
        } else {
            // A wrong PIN keeps the dialog open and sends nothing.
            Toast.makeText(context, "Your Pin Mismatch", Toast.LENGTH_SHORT).show();
        }
    }
}
