/*
 * Retrofit callback for a recharge request. It reports the outcome through the activity held by
 * the view model's AppState and hides the fragment's static progress bar.
 */
package app.recharge;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.callero.reseller.MainActivity;

import app.network.api.ActivityInterface;
import app.recharge.core.DialogUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.io.IOException;

/**
 * Same handling as the inline callback in sendRecharge: show the reply, hide the progress bar, and
 * refresh the balance on success. A refusal or a failure hides the bar and shows the error.
 */
public class RechargeCallback implements Callback<ResponseBody> {
    public final RechargeViewModel viewModel;
    public RechargeCallback(RechargeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e("REQUSETVIEWMODEL", "onFailure: ", t);
        // The bar is null until a RechargeFragment has built its view, hence the check here and
        // below.
        if (RechargeFragment.progressBar != null) {
            RechargeFragment.progressBar.setVisibility(View.GONE);
        }
        ActivityInterface anInterface = viewModel.requestManager.getMyinterface();
        DialogUtils.tost((MainActivity) anInterface, t.toString());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            //called if there is an error
            Log.e("REQUSETVIEWMODEL", "onResponse: " + response.code());
            // Wrapping the reply in an HttpException sends refusals down the failure path, so the
            // bar is hidden there and the toast shows that exception's text.
            onFailure(call, new HttpException(response));
            return;
        } else {
            try {
                // An OkHttp body can be read only once, so its text is kept for the log, the
                // dialog and the success test.
                String data_stirng = response.body().string();
                Log.e("REQUSETVIEWMODEL", "onResponse: " + data_stirng);
                MainActivity mainActivity = (MainActivity) viewModel.requestManager.getMyinterface();
                ProgressBar progressBar = RechargeFragment.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                DialogUtils.msg(mainActivity, data_stirng, "Recharge Attempt");
                // This is a plain, case-sensitive substring test: a reply such as "Recharge
                // Success" refreshes the balance, but "success" would not.
                if (data_stirng.contains("Success")) {
                    RechargeViewModel.fetchBalance(viewModel);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
