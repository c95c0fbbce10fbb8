/*
 * Click handler for the add-balance button on BalanceFragment. When phone, transaction id and
 * amount are all non-empty, it shows a progress dialog and sends a withdrawMoney request with the
 * session user's name and password. Otherwise it shows a toast. The dialog is passed on to
 * BalanceResponseCallback, which dismisses it when the call ends.
 */
package app.balance;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import app.recharge.core.AppState;

public class BalanceSubmitListener implements View.OnClickListener {
    public final BalanceFragment fragment;

    public BalanceSubmitListener(BalanceFragment balanceFragment)
    {
        fragment  = balanceFragment;
    }
    @Override
    public void onClick(View v) {
        // Only exact empty strings are rejected; input made of spaces passes.
        if(!fragment.phoneNumberInput.getText().toString().equals("") && !fragment.transactionIdInput.getText().toString().equals("") && !fragment.amountInput.getText().toString().equals("")){

            String phoneNumber = fragment.phoneNumberInput.getText().toString();
            String transactionId = fragment.transactionIdInput.getText().toString();
            String amount = fragment.amountInput.getText().toString();
            String userName = fragment.userSession.getUsername();
            String PhoneNumner = fragment.userSession.getMobile();
            String id = fragment.userSession.getId();

            // Shown before the call is enqueued so it stays visible for the whole request.
            final ProgressDialog dialog = new ProgressDialog(fragment.requireActivity());
            dialog.setTitle("\u09a6\u09df\u09be \u0995\u09b0\u09c7 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8");
            dialog.setMessage("তথ্য যাচাই করা হচ্ছে ...");
            dialog.show();
            // The repository is fetched on each tap and stored back on the fragment before use.
            fragment.repository = AppState.getMyinstance();
            // paymentType is read at click time, so it reflects the last radio change. The
            // argument order must match the service method withdrawMoney.
            fragment.repository.getService().withdrawMoney(userName,fragment.userSession.getPassword(),amount,transactionId,phoneNumber,fragment.paymentType,"YOUR_API_SECRET","com.example.app").enqueue(new BalanceResponseCallback(fragment,dialog));

        }else{
            Toast.makeText(fragment.requireActivity(), "Please Insert All Input", Toast.LENGTH_SHORT).show();

        }
    }
}
