/*
 * Receives the provider list requested by ProviderLongClickListener and stores it in the static
 * Bill cache. It then calls onComplete on the request interface registered in AppState, which for
 * BillPayFragment shows the selection dialog. Error codes and failures become toasts on the main
 * activity.
 */
package app.billpay;

import android.util.Log;

import com.callero.reseller.MainActivity;

import app.network.api.ActivityInterface;
import app.recharge.core.Bill;
import app.recharge.core.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class ProviderListCallback implements Callback<List<Bill>> {
    public final BillPayViewModel viewModel;

    public ProviderListCallback(BillPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<Bill>> call, Response<List<Bill>> response) {
        if (response.isSuccessful()) {
            List<Bill> packageList = response.body();
            Log.e("BILLPAY", "onResponse: " + response.body());
            // The cache must be filled before onComplete runs, because showProviderList reads
            // Bill.myprovider directly.
            Bill.setBillProvider(packageList);
            viewModel.billHelper.getRequestInterface().onComplete();

        } else {
            ActivityInterface myinterface = viewModel.billHelper.getMyinterface();
            String tostMsg = "Request Failed!! Code:" + response.code();
            DialogUtils.tost((MainActivity) myinterface, tostMsg);
        }
    }

    @Override
    public void onFailure(Call<List<Bill>> call, Throwable t) {
        ActivityInterface myinterface = viewModel.billHelper.getMyinterface();
        String tostMsg = "Request Failed!!" + t.toString();
        DialogUtils.tost((MainActivity) myinterface, tostMsg);

    }
}
