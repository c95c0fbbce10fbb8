/*
 * Checks the PIN typed into the dialog opened by SubmitClickListener. On a match it copies the
 * fragment's form fields into the shared BillPaymentInfo instance and enqueues the payment
 * request, whose reply BillPayResponseCallback handles. The bill code sent is whatever the
 * provider selection last stored in AppState.
 */
package app.billpay;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.recharge.core.AppState;
import app.recharge.core.BillPaymentInfo;
import app.recharge.core.UserSession;

public class PinConfirmClickListener implements View.OnClickListener {
    public final BillPayFragment fragment;
    public final EditText pinField;
    public final Context context;
    public final Dialog dialog;
    public final UserSession userInfo;

    public PinConfirmClickListener(BillPayFragment fragment, EditText pinField, Context context, Dialog dialog, UserSession userInfo) {
        this.fragment = fragment;
        this.pinField = pinField;
        this.context = context;
        this.dialog = dialog;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View view) {

        // An empty entry gets its own message and is never compared with the stored PIN.
        if (pinField.getText().toString().equals("")) {
            Toast.makeText(context, "Enter Your Pin please", Toast.LENGTH_SHORT).show();
        } else {
            // This is plain string equality, so a PIN with extra spaces counts as a mismatch and
            // the dialog stays open for another try.
            if (pinField.getText().toString().equals(userInfo.getDe_pin())) {
                dialog.dismiss();


                // BillPaymentInfo is one shared instance, so the values set here replace those of
                // any earlier payment.
                final BillPaymentInfo info = BillPaymentInfo.getInstance();

                // Amount and bill number are copied as typed, because SubmitClickListener does not
                // open this dialog when either is empty.
                info.setAmount(fragment.amountField.getText().toString());
                info.setBill_no(fragment.billNoField.getText().toString());

                // Each optional field falls back to the literal "xyz" when it is empty, so every
                // text parameter of the payment call gets a non-empty value. For example, a blank
                // area field sends "xyz" as the area.
                if (!fragment.providerField.getText().toString().equals("")) {
                    info.setProvider(fragment.providerField.getText().toString());
                } else {
                    info.setProvider("xyz");
                }

                if (!fragment.areaField.getText().toString().equals("")) {
                    info.setAc_area(fragment.areaField.getText().toString());
                } else {
                    info.setAc_area("xyz");
                }

                if (!fragment.accountNoField.getText().toString().equals("")) {
                    info.setReceiver(fragment.accountNoField.getText().toString());
                } else {
                    info.setReceiver("xyz");
                }
                if (!fragment.fullNameField.getText().toString().equals("")) {
                    info.setAc_title(fragment.fullNameField.getText().toString());
                } else {
                    info.setAc_title("xyz");
                }

                if (!fragment.phoneField.getText().toString().equals("")) {
                    info.setPhone(fragment.phoneField.getText().toString());
                } else {
                    info.setPhone("xyz");
                }

                if (!fragment.monthField.getText().toString().equals("")) {
                    info.setMonth(fragment.monthField.getText().toString());
                } else {
                    info.setMonth("xyz");
                }

                if (!fragment.yearField.getText().toString().equals("")) {
                    info.setYear(fragment.yearField.getText().toString());
                } else {
                    info.setYear("xyz");
                }

                if (!fragment.remarkField.getText().toString().equals("")) {
                    info.setNote(fragment.remarkField.getText().toString());
                } else {
                    info.setNote("xyz");
                }

                BillPayViewModel viewModel = fragment.viewModel;
                // Refreshes the ViewModel's AppState reference from the singleton before the bill
                // code is read from it.
                viewModel.billHelper = AppState.getMyinstance();
                BillPaymentInfo paymentInfo = BillPaymentInfo.getInstance();
                if (paymentInfo.getBill_no() != null) {
                    // The argument order must match the ApiService.payBill declaration. The user
                    // id and PIN come from the ViewModel's session, and both it and userInfo are
                    // obtained from UserSession.getInstance.
                    viewModel.billPayApi.payBill(paymentInfo.getProvider(), paymentInfo.getAc_title(), paymentInfo.getReceiver(),
                            paymentInfo.getAmount(), paymentInfo.getAc_area(), paymentInfo.getNote(), paymentInfo.getBill_no(),
                            paymentInfo.getPhone(), paymentInfo.getMonth(), paymentInfo.getYear(), viewModel.userSession.getId(),
                            viewModel.userSession.getDe_pin(), viewModel.billHelper.getBillcode())
                            .enqueue(new BillPayResponseCallback(viewModel));
                }


            } else {
                Toast.makeText(context, "Your Pin Mismatch", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
