/*
 * Handles the reply to a request started from the ForgotPassword screen. It hides the progress
 * bar, and when a 2xx body contains "Success" it wipes sessionStore before showing the body to the
 * user. A network failure shows the exception text instead.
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

public class ClearDataCallback implements Callback<ResponseBody> {
    public final ForgotPassword forgotPassword;

    public ClearDataCallback(ForgotPassword forgotPassword) {
        this.forgotPassword = forgotPassword;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        forgotPassword.progressBar.setVisibility(View.GONE);
        // A non-2xx reply ends here with only the spinner hidden, and no dialog is shown.
        if (!response.isSuccessful()) {
            return;
        }

        try {
            // string() reads the whole body in one go. An IOException is only printed, so the user
            // sees nothing in that case.
            String responseBody = response.body().string();
            // This is a case-sensitive substring test, so "Successfully" also matches. The body is
            // displayed whether or not it matched.
            if (responseBody.contains("Success")) {
                forgotPassword.sessionStore.DeleteAllData();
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
