/*
 * Validates the change-password form and sends it. An empty new or confirm field, then an empty
 * old field, then a new/confirm mismatch each stop the request with a toast. Only when all three
 * checks pass is the spinner shown and changePassword enqueued with the session credentials, with
 * the reply going to ChangePasswordCallback.
 */
package app.profile;

import android.view.View;

import app.recharge.core.DialogUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ChangePasswordClickListener implements View.OnClickListener {
    public final ChangePasswordFragment changePasswordFragment;

    public ChangePasswordClickListener(ChangePasswordFragment changePasswordFragment) {
        this.changePasswordFragment = changePasswordFragment;
    }

    @Override
    public void onClick(View view) {
        // equals("") does not trim, so a field holding only spaces passes these checks.
        if (changePasswordFragment.newPasswordField.getText().toString().equals("") ||
                changePasswordFragment.confirmPasswordField.getText().toString().equals("")) {
            DialogUtils.tost(changePasswordFragment.getActivity(), "PLEASE INSERT ALL FIELDS!!");
            return;
        }

        // The first two tests are repeated with the old password added. In practice only an empty
        // old field reaches this toast.
        if (changePasswordFragment.oldPasswordField.getText().toString().equals("") ||
                changePasswordFragment.newPasswordField.getText().toString().equals("") ||
                changePasswordFragment.confirmPasswordField.getText().toString().equals("")) {
            DialogUtils.tost(changePasswordFragment.getActivity(), "Please Insert All input");
            return;
        }

        String oldPassword = changePasswordFragment.oldPasswordField.getText().toString();
        String pass = changePasswordFragment.newPasswordField.getText().toString();
        String cpass = changePasswordFragment.confirmPasswordField.getText().toString();

        // The comparison is exact and case-sensitive, so "abc" and "abc " count as a mismatch.
        if (!pass.equals(cpass)) {
            DialogUtils.tost(changePasswordFragment.getActivity(), "PASSWORD MISMATCH!!!");
            return;
        }

        // The spinner is shown just before enqueue, and ChangePasswordCallback hides it in both
        // outcomes.
        changePasswordFragment.progressBar.setVisibility(View.VISIBLE);
        // The session username and stored password go first, then the old, new and confirm values
        // as typed.
        Call<ResponseBody> call = changePasswordFragment.api.changePassword(
                changePasswordFragment.user.getUsername(),
                changePasswordFragment.user.getPassword(),
                oldPassword,
                pass,
                cpass);
        call.enqueue(new ChangePasswordCallback(changePasswordFragment));
    }
}
