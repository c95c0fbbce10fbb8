/*
 * Handles the reply to the balance query sent by RechargeViewModel.fetchBalance. A successful body
 * goes to MainActivity.updateBalance, and a transport failure becomes a toast.
 */
package app.recharge;

import com.callero.reseller.MainActivity;

import app.network.api.ActivityInterface;
import app.recharge.core.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceCallback implements Callback<String> {
    public final RechargeViewModel viewModel;

    public BalanceCallback(RechargeViewModel remoteViewModel) {
        viewModel = remoteViewModel;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The activity registered in AppState must be a MainActivity, or this cast fails.
        ActivityInterface anInterface = viewModel.requestManager.getMyinterface();
        DialogUtils.tost((MainActivity) anInterface, t.toString());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A non-2xx reply is dropped silently, and the shown balance stays as it was.
        if (!response.isSuccessful()) {
            return;
        }
        ActivityInterface anInterface = viewModel.requestManager.getMyinterface();
        ((MainActivity) anInterface).updateBalance(response.body());

    }
}
