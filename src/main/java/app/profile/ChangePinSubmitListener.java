package app.profile;

import android.view.View;

import app.recharge.core.DialogUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ChangePinSubmitListener implements View.OnClickListener {
    public final ProfileFragment2 changePinFragment;

    public ChangePinSubmitListener(ProfileFragment2 changePinFragment) {
        this.changePinFragment = changePinFragment;
    }

    @Override
    public void onClick(View view) {
        // All three PIN fields must be non-empty. New and confirm PIN are not compared here; both
        // are sent as typed.
        if (changePinFragment.newPinInput.getText().toString().equals("") ||
                changePinFragment.confirmPinInput.getText().toString().equals("") ||
                changePinFragment.oldPinInput.getText().toString().equals("")) {
            DialogUtils.tost(changePinFragment.getActivity(), "PLEASE INSERT ALL FIELDS!!");
            return;
        } else {
            if (changePinFragment.newPinInput.getText().toString().equals("") ||
                    changePinFragment.confirmPinInput.getText().toString().equals("") ||
                    changePinFragment.oldPinInput.getText().toString().equals("")) {
                DialogUtils.tost(changePinFragment.getActivity(), "PLEASE INSERT ALL FIELDS!!");
                return;
            }
            String pass = changePinFragment.newPinInput.getText().toString();
            String cpass = changePinFragment.confirmPinInput.getText().toString();
            String oldPass = changePinFragment.oldPinInput.getText().toString();
            // Credentials come from profileStore. The arguments go as old PIN, new PIN, confirm
            // PIN after them.
            Call<ResponseBody> call = changePinFragment.profileViewModel.changePin(changePinFragment.profileStore.getUsername(), changePinFragment.profileStore.getPassword(), oldPass, pass, cpass);
            call.enqueue(new ChangePinCallback(changePinFragment));
        }
    }
}
