/*
 * Checks that bill number, full name, amount and remark are filled in. It then opens a PIN dialog
 * whose button is wired to PinConfirmClickListener with the fragment, the dialog and the current
 * user session. The payment is sent only after the PIN is confirmed there.
 */
package app.billpay;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.callero.reseller.R;

import app.recharge.core.DialogUtils;
import app.recharge.core.UserSession;

public class SubmitClickListener implements View.OnClickListener {
    public final BillPayFragment fragment;

    public SubmitClickListener(BillPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only these four fields are required. Provider, account, area, phone, month and year may
        // be blank, and PinConfirmClickListener later sends them as "xyz".
        if (fragment.billNoField.getText().toString().equals("") ||
                fragment.fullNameField.getText().toString().equals("") ||
                fragment.amountField.getText().toString().equals("") ||
                fragment.remarkField.getText().toString().equals("")) {

            DialogUtils.msg(fragment.requireActivity(), "Please Enter All Field", "Warning!!");
        } else {
            final Context context = fragment.requireActivity();
            final UserSession userInfo = UserSession.getInstance();
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.pindialog);
            final EditText pinField;
            Button button;
            // The views are looked up only after setContentView, because findViewById on the
            // dialog searches the layout that was just set.
            pinField = (EditText) dialog.findViewById(R.id.pinbox);
            button = (Button) dialog.findViewById(R.id.buttonpin);

            button.setOnClickListener(new PinConfirmClickListener(fragment, pinField, context, dialog, userInfo));
            dialog.show();

        }
    }
}
