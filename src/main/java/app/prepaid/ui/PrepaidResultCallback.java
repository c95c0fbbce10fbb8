/*
 * Receives the balance fetched after a successful card purchase and hands the returned text to the
 * main activity's updateBalance.
 */
package app.prepaid.ui;

import com.callero.reseller.MainActivity;

import app.recharge.core.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrepaidResultCallback implements Callback<String> {
    public final PrepaidViewModel viewModel;

    public PrepaidResultCallback(PrepaidViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A non-success status is dropped without notice, and only network failures are reported.
        if(response.isSuccessful()) {
            ((MainActivity) viewModel.serviceManager.getMyinterface()).updateBalance(response.body());
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        MainActivity activity = (MainActivity) viewModel.serviceManager.getMyinterface();
        DialogUtils.tost(activity, t.toString());
    }
}
