/*
 * Handles the server's reply to a payment request. A successful HTTP response has its body read as
 * text and shown in a dialog. If that text contains the success phrase, a balance request is
 * chained, and RefreshCallback applies its result. Error codes and transport failures become
 * toasts. The activity is taken from AppState and cast to MainActivity, so it must be registered
 * there before a reply arrives.
 */
package app.billpay;

import android.util.Log;

import com.callero.reseller.MainActivity;

import app.network.api.ActivityInterface;
import app.recharge.core.DialogUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class BillPayResponseCallback implements Callback<ResponseBody> {
    public final BillPayViewModel viewModel;

    public BillPayResponseCallback(BillPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                // The text is read once and kept, so both the dialog and the success check use it.
                String serverResponse = response.body().string();
                Log.e("BILLPAY", "onResponse: " + serverResponse);
                MainActivity activity = (MainActivity) viewModel.billHelper.getMyinterface();
                DialogUtils.msg(activity, serverResponse, "Server Response");
                // This is a plain substring test on the raw text, so a change in the server's
                // wording stops the balance refresh.
                if (serverResponse.contains("Bill Pay Successfully Complete")) {
                    // Reload the account data after a successful payment
                    viewModel.billPayApi.getBalance(viewModel.userSession.getUsername(), viewModel.userSession.getPassword())
                            .enqueue(new RefreshCallback(viewModel));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


        } else {
            ActivityInterface myinterface = viewModel.billHelper.getMyinterface();
            String tostmsg = "ERROR FROM SERVER" + response.code();
            DialogUtils.tost((MainActivity) myinterface, tostmsg);

        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ActivityInterface myinterface = viewModel.billHelper.getMyinterface();

        DialogUtils.tost((MainActivity) myinterface, t.toString());
    }
}
