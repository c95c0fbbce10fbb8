/*
 * Finishes the profile update sent by UpdateProfileClickListener. A non-2xx reply or a network
 * failure is toasted through the MainActivity held by the fragment's prefs. A 2xx body is read as
 * text: if it contains "Successfully", a warning alert's button clears LocalDataStore and finishes
 * the activity, and otherwise the body is shown in a "Response" message.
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

public class UpdateProfileCallback implements Callback<ResponseBody> {
    public final ProfileFragment profileFragment;

    public UpdateProfileCallback(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            // The cast requires prefs' stored interface to be a MainActivity, or it throws
            // ClassCastException.
            ActivityInterface myinterface = profileFragment.prefs.getMyinterface();
            String errorMsg = "RESPONSE NOT SUCCESS!!" + response.raw().message();
            DialogUtils.tost((MainActivity) myinterface, errorMsg);
            return;
        }

        try {
            // string() reads and closes the body. An IOException is only printed, so no message
            // appears.
            String responseBody = response.body().string();
            // This is a case-sensitive substring test on the whole body.
            if (responseBody.contains("Successfully")) {
                // After the update the stored data is cleared and the app is closed
                DialogInterface.OnClickListener restartListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getActivity() is read when the button is pressed, so the fragment must
                        // still be attached then.
                        LocalDataStore.getInstance(profileFragment.getActivity()).DeleteAllData();
                        profileFragment.getActivity().finish();
                    }
                };
                String message = responseBody + " You App Need Restart !!!";
                DialogUtils.alert(profileFragment.getActivity(), message, "Warning!!!", restartListener);
            } else {
                DialogUtils.msg(profileFragment.getActivity(), responseBody, "Response");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ActivityInterface myinterface = profileFragment.prefs.getMyinterface();
        DialogUtils.tost((MainActivity) myinterface, t.toString());
    }
}
