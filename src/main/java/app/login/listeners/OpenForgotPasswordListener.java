/*
 * A login-screen click listener that starts the ForgotPassword activity. Nothing finishes
 * LoginActivity, so it stays below the new screen.
 */
package app.login.listeners;

import android.content.Intent;
import android.view.View;

import com.callero.reseller.ui.forgotpass.ForgotPassword;
import com.callero.reseller.ui.login.LoginActivity;

public class OpenForgotPasswordListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public OpenForgotPasswordListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        loginActivity.startActivity(new Intent(loginActivity, ForgotPassword.class));
    }
}
