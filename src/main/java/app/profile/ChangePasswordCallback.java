/*
 * Finishes the change-password request sent by ChangePasswordClickListener. The progress bar is
 * hidden on every outcome. A non-2xx reply or a network failure is toasted through the
 * MainActivity held by AppState, while a 2xx body is read as text. A body containing
 * "Successfully" raises a warning whose button wipes LocalDataStore and finishes the activity. Any
 * other body is shown in a plain "Response" message.
 */
package app.profile;

import android.content.DialogInterface;
import android.view.View;

import com.callero.reseller.MainActivity;

import app.network.api.ActivityInterface;
import app.recharge.core.DialogUtils;
import app.recharge.core.LocalDataStore;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class ChangePasswordCallback implements Callback<ResponseBody> {
    public final ChangePasswordFragment changePasswordFragment;

    public ChangePasswordCallback(ChangePasswordFragment changePasswordFragment) {
        this.changePasswordFragment = changePasswordFragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        changePasswordFragment.progressBar.setVisibility(View.GONE);
        if (!response.isSuccessful()) {
            // The error toast goes through AppState's stored interface, not this fragment, so that
            // interface must be a MainActivity or the cast throws.
            ActivityInterface myinterface = changePasswordFragment.prefs.getMyinterface();
            // For example, a 500 with reason "Internal Server Error" gives "RESPONSE NOT
            // SUCCESS!!Internal Server Error", with no space inserted.
            String errorMsg = "RESPONSE NOT SUCCESS!!" + response.raw().message();
            DialogUtils.tost((MainActivity) myinterface, errorMsg);
            return;
        }

        try {
            String responseBody = response.body().string();
            // This is a case-sensitive substring match on the raw body. "Success" alone does not
            // pass here, unlike in the forgot-password callbacks.
            if (responseBody.contains("Successfully")) {
                // After the change the stored data is cleared and the app is closed
                DialogInterface.OnClickListener restartListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This runs only when the alert's button is pressed. getActivity() is read
                        // at that moment, so the fragment must still be attached.
                        LocalDataStore.getInstance(changePasswordFragment.getActivity()).DeleteAllData();
                        changePasswordFragment.getActivity().finish();
                    }
                };
                String message = responseBody + " You App Need Restart !!!";
                DialogUtils.alert(changePasswordFragment.getActivity(), message, "Warning!!!", restartListener);
            } else {
                DialogUtils.msg(changePasswordFragment.getActivity(), responseBody, "Response");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        changePasswordFragment.progressBar.setVisibility(View.GONE);
        ActivityInterface myinterface = changePasswordFragment.prefs.getMyinterface();
        DialogUtils.tost((MainActivity) myinterface, t.toString());
    }
}
