/*
 * Retrofit callback for a balance request that returns a plain string. A successful response is
 * handed to the main activity's updateBalance. A transport failure is shown as a toast with the
 * throwable's text.
 */
package app.banking.ui;

import com.callero.reseller.MainActivity;

import app.network.api.ActivityInterface;
import app.recharge.core.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceCallback implements Callback<String> {

    private final BankingViewModel viewModel;

    public BalanceCallback(BankingViewModel bankingViewModel) {
        this.viewModel = bankingViewModel;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // An unsuccessful HTTP status is dropped silently, with no balance update and no toast.
        if (!response.isSuccessful()) {
            return;
        }
        ActivityInterface activityInterface = viewModel.bankingData.getMyinterface();
        ((MainActivity) activityInterface).updateBalance(response.body());
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        ActivityInterface activityInterface = viewModel.bankingData.getMyinterface();
        // The cast needs the banking data's interface to be a MainActivity, or it throws before
        // the toast appears.
        DialogUtils.tost((MainActivity) activityInterface, t.toString());
    }
}
