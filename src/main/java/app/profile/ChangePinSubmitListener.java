/*
 * Checks the change-PIN form. When the new, confirm and old PIN fields are all non-empty, it
 * enqueues changePin with the session credentials and hands the reply to ChangePinCallback. No
 * progress indicator is shown, so the callback's toast or dialog is the only feedback.
 */
package app.profile;

import android.view.View;

import app.recharge.core.DialogUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ChangePinSubmitListener implements View.OnClickListener {
    public final ChangePinFragment changePinFragment;

    public ChangePinSubmitListener(ChangePinFragment changePinFragment) {
        this.changePinFragment = changePinFragment;
    }

    @Override
    public void onClick(View view) {
        // Any empty field stops here with a toast. The test uses equals(""), so input made only of
        // whitespace passes.
        if (changePinFragment.new_pin_EditText.getText().toString().equals("") ||
                changePinFragment.confirm_pin_EditText.getText().toString().equals("") ||
                changePinFragment.oldPinInput.getText().toString().equals("")) {
            DialogUtils.tost(changePinFragment.getActivity(), "PLEASE INSERT ALL FIELDS!!");
            return;
        } else {
            if (changePinFragment.new_pin_EditText.getText().toString().equals("") ||
                    changePinFragment.confirm_pin_EditText.getText().toString().equals("") ||
                    changePinFragment.oldPinInput.getText().toString().equals("")) {
                DialogUtils.tost(changePinFragment.getActivity(), "PLEASE INSERT ALL FIELDS!!");
                return;
            }
            // The values are read after validation. For example, old "1234", new "5678" and
            // confirm "5678" are sent as oldPin, newPin and confirmPin.
            String newPin = changePinFragment.new_pin_EditText.getText().toString();
            String confirmPin = changePinFragment.confirm_pin_EditText.getText().toString();
            String oldPin = changePinFragment.oldPinInput.getText().toString();
            // Credentials come from userSession. The arguments go as old PIN, new PIN, confirm
            // PIN after them.
            Call<ResponseBody> call = changePinFragment.service.changePin(changePinFragment.userSession.getUsername(), changePinFragment.userSession.getPassword(), oldPin, newPin, confirmPin);
            call.enqueue(new ChangePinCallback(changePinFragment));
        }
    }
}
