package app.login.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.callero.reseller.ui.login.LoginActivity;

import app.recharge.core.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LoginCallback implements Callback<UserSession> {
    public final LoginActivity loginActivity;

    public LoginCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onResponse(Call<UserSession> call, Response<UserSession> response) {
        if (response.isSuccessful()) {
            // On success the session becomes the global UserSession instance and is stored under
            // "reseller" before any navigation.
            UserSession reseller = response.body();
            UserSession.setInstance(reseller);
            loginActivity.reseller = reseller;
            loginActivity.storage.saveobject("reseller", loginActivity.reseller);
            // The main screen opens only when the reply carries a password.
            if (loginActivity.reseller.getPassword() != null) {
                loginActivity.openMainActivity();
            }
        } else {
            Log.e("LOGIN", "onResponse: NOT SUCCESS");
            // A refused stored sign-in brings the form back, as a failed request does.
            onFailure(call, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<UserSession> call, Throwable t) {
        // After a network failure or a refusal the spinner is hidden and the login controls are
        // shown again so the user can retry.
        loginActivity.progressBar.setVisibility(View.GONE);
        loginActivity.usernameField.setVisibility(View.VISIBLE);
        loginActivity.passwordField.setVisibility(View.VISIBLE);
        loginActivity.loginButton.setVisibility(View.VISIBLE);
        Log.e("LOGIN", "onFailure: Failled", t);
        Toast.makeText(loginActivity, t.toString(), Toast.LENGTH_SHORT).show();
    }
}
