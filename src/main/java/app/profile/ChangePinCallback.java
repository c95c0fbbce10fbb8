/*
 * Finishes the change-PIN request sent by ChangePinSubmitListener. A non-2xx reply or a network
 * failure is toasted through the activity held by appState, while a 2xx body is read as text. If
 * the body contains "Successfully", a warning alert appears whose button clears LocalDataStore and
 * finishes the activity. Any other body is shown in a "Response" message. Unlike
 * ChangePasswordCallback, this callback touches no progress bar.
 */
package app.profile;

import android.content.DialogInterface;

import com.callero.reseller.MainActivity;

import app.network.api.ActivityInterface;
import app.recharge.core.DialogUtils;
import app.recharge.core.LocalDataStore;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class ChangePinCallback implements Callback<ResponseBody> {
    public final ChangePinFragment changePinFragment;

    public ChangePinCallback(ChangePinFragment changePinFragment) {
        this.changePinFragment = changePinFragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            // Non-2xx replies are toasted through the activity held by appState, which must be a
            // MainActivity.
            ActivityInterface myinterface = changePinFragment.appState.getMyinterface();
            // The HTTP reason phrase is appended directly. It can be empty, which leaves only the
            // prefix.
            String errorMsg = "RESPONSE NOT SUCCESS!!" + response.raw().message();
            DialogUtils.tost((MainActivity) myinterface, errorMsg);
            return;
        }

        try {
            // string() consumes the body in one read. An IOException is only printed, so the user
            // sees nothing.
            String responseBody = response.body().string();
            // This is a case-sensitive substring test, and it decides between the restart alert
            // and a plain message.
            if (responseBody.contains("Successfully")) {
                // After the change the stored data is cleared and the app is closed
                DialogInterface.OnClickListener restartListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getActivity() is read when the button is pressed, so the fragment must
                        // still be attached then.
                        LocalDataStore.getInstance(changePinFragment.getActivity()).DeleteAllData();
                        changePinFragment.getActivity().finish();
                    }
                };
                // For example, the body "Pin Changed Successfully" gives "Pin Changed Successfully
                // You App Need Restart !!!".
                String message = responseBody + " You App Need Restart !!!";
                DialogUtils.alert(changePinFragment.getActivity(), message, "Warning!!!", restartListener);
            } else {
                DialogUtils.msg(changePinFragment.getActivity(), responseBody, "Response");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ActivityInterface myinterface = changePinFragment.appState.getMyinterface();
        DialogUtils.tost((MainActivity) myinterface, t.toString());
    }
}
