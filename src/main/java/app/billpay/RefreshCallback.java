/*
 * Receives the account balance requested after a successful payment and passes the body text to
 * MainActivity.updateBalance through the activity stored in AppState. A non-success HTTP code is
 * ignored without any message, while a transport failure is shown as a toast.
 */
package app.billpay;

import com.callero.reseller.MainActivity;

import app.network.api.ActivityInterface;
import app.recharge.core.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefreshCallback implements Callback<String> {
    public final BillPayViewModel viewModel;

    public RefreshCallback(BillPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            ActivityInterface myinterface = viewModel.billHelper.getMyinterface();
            ((MainActivity) myinterface).updateBalance(response.body());
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        ActivityInterface myinterface = viewModel.billHelper.getMyinterface();
        // The cast assumes that the interface registered in AppState is a MainActivity.
        DialogUtils.tost((MainActivity) myinterface, t.toString());
    }
}
