/*
 * Shows the server's text reply to a card purchase in a dialog. When that text reports success, it
 * requests a fresh balance for PrepaidResultCallback. HTTP errors and network failures appear as
 * toasts on the main activity.
 */
package app.prepaid.ui;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.preapidcard.PrepaidFragment;

import app.recharge.core.DialogUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class RechargeCallback implements Callback<ResponseBody> {
    public final PrepaidViewModel viewModel;

    public RechargeCallback(PrepaidViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if(response.isSuccessful()) {
            try {
                // The body is read once as plain text. If reading throws IOException, the stack
                // trace is printed and nothing is shown.
                String result = response.body().string();
                DialogUtils.msg(((PrepaidFragment) viewModel.serviceManager.getMycardinterface()).requireActivity(),result,"Prepaid Card");
                // Refresh the balance once the request went through
                if(result.contains("Request Success!!!")){
                    // The balance is requested with the username and password, not the id used for
                    // the purchase.
                    viewModel.api.getBalance(viewModel.session.getUsername(),viewModel.session.getPassword())
                            .enqueue(new PrepaidResultCallback(viewModel));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            MainActivity activity = (MainActivity) viewModel.serviceManager.getMyinterface();
            DialogUtils.tost(activity, "RESPONSE NOT SUCCESS!!" + response.code());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        MainActivity activity = (MainActivity) viewModel.serviceManager.getMyinterface();
        DialogUtils.tost(activity, t.toString());
    }
}
