/*
 * Completes the forgot-password request started from ForgotPassword. Every reply clears the
 * username, number and PIN fields. A 2xx body containing "Success" records in sessionStore that a
 * reset was requested and for which username, sets the screen's requested flag and calls
 * showPasswordReset, all before the body is displayed. A network failure only hides the progress
 * bar and shows the exception text.
 */
package app.forgotpass;

import android.view.View;

import com.callero.reseller.ui.forgotpass.ForgotPassword;

import app.recharge.core.DialogUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class ForgotPasswordCallback implements Callback<ResponseBody> {
    public final ForgotPassword forgotPassword;
    /**
     * This is the username captured when the request was sent. On success it is passed to
     * savestring together with "REQUESTED_USERNAME".
     */
    public final String username;

    public ForgotPasswordCallback(ForgotPassword forgotPassword, String username) {
        this.forgotPassword = forgotPassword;
        this.username = username;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        forgotPassword.progressBar.setVisibility(View.GONE);
        // The fields are cleared before the status check, so even a non-2xx reply empties the
        // form.
        forgotPassword.usernameField.setText("");
        forgotPassword.numberField.setText("");
        forgotPassword.pinField.setText("");

        if (!response.isSuccessful()) {
            return;
        }

        try {
            String responseBody = response.body().string();
            // This is a case-sensitive substring test. The flag is set before showPasswordReset
            // runs, so that method sees requested as true.
            if (responseBody.contains("Success")) {
                forgotPassword.sessionStore.saveboolean("IS_REQUESTED", true);
                forgotPassword.sessionStore.savestring(username, "REQUESTED_USERNAME");
                forgotPassword.requested = true;
                forgotPassword.showPasswordReset();
            }
            DialogUtils.msg(forgotPassword, responseBody, "SERVER RESPONSE!");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        forgotPassword.progressBar.setVisibility(View.GONE);
        DialogUtils.msg(forgotPassword, t.toString(), "SERVER RESPONSE!");
    }
}
