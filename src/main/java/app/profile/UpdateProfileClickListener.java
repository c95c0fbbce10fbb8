/*
 * Validates the profile form and sends updateProfile with the session username and password plus
 * the edited name, email and mobile, handing the reply to UpdateProfileCallback.
 */
package app.profile;

import android.view.View;

import app.recharge.core.DialogUtils;

public class UpdateProfileClickListener implements View.OnClickListener {
    public final ProfileFragment profileFragment;

    public UpdateProfileClickListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View view) {
        // Any empty field stops the request with a toast. The username is not checked, because its
        // field is disabled and the value comes from the session.
        if (profileFragment.fullNameField.getText().toString().equals("") ||
                profileFragment.numberField.getText().toString().equals("") ||
                profileFragment.emailField.getText().toString().equals("")) {
            DialogUtils.tost(profileFragment.getActivity(), "PLEASE INSERT ALL FIELDS!!");
            return;
        }

        String fullName = profileFragment.fullNameField.getText().toString();
        String mobile = profileFragment.numberField.getText().toString();
        String email = profileFragment.emailField.getText().toString();

        // The argument order differs from the form: name, then email, then mobile.
        profileFragment.api.updateProfile(
                profileFragment.user.getUsername(),
                profileFragment.user.getPassword(),
                fullName,
                email,
                mobile
        ).enqueue(new UpdateProfileCallback(profileFragment));
    }
}
