/*
 * Holds the Retrofit service used by the recharge screen and sends its two requests. One is the
 * recharge itself, built from the fields stored in the AppSettings singleton. The other is a
 * balance query whose result goes to BalanceCallback. A recharge reply containing "Success"
 * triggers the balance query, so the activity's balance is refreshed after each accepted recharge.
 * Both paths reach the activity through the AppState singleton, whose registered interface must be
 * a MainActivity.
 */
package app.recharge;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModel;

import com.callero.reseller.MainActivity;

import app.network.api.ActivityInterface;
import app.network.api.ApiService;
import app.recharge.core.ApiClient;
import app.recharge.core.AppSettings;
import app.recharge.core.AppState;
import app.recharge.core.DialogUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;

public class RechargeViewModel extends ViewModel {
    /**
     * Shared Retrofit from ApiClient. apiService below is created from it once per view model, so
     * it must be declared after this field.
     */
    public Retrofit retrofit = ApiClient.getInstance();


    public ApiService apiService = retrofit.create(ApiService.class);
    public AppSettings rechargeParams = AppSettings.getInstance();
    /**
     * Set in the constructor, and set again by the fragment before it browses plans.
     */
    public AppState requestManager;

    public RechargeViewModel() {
        requestManager = AppState.getMyinstance();
    }

    /**
     * Static and given an explicit view model so that callbacks such as RechargeCallback can
     * refresh the balance. The user and key come from rechargeParams, which the fragment fills
     * before a recharge.
     */
    public static void fetchBalance(RechargeViewModel viewModel) {
        viewModel.apiService.getBalance(viewModel.rechargeParams.getUser(), viewModel.rechargeParams.getKey()).enqueue(new BalanceCallback(viewModel));

    }


    public void sendRecharge() {
        // Read again from the singleton just before sending, and all eight request fields are
        // taken from it in the order the service method expects.
        rechargeParams = AppSettings.getInstance();
        apiService.
                mobileBanking(rechargeParams.getUser(),
                        rechargeParams.getKey(),
                        rechargeParams.getNumber(),
                        rechargeParams.getAmount(),
                        rechargeParams.getType(),
                        rechargeParams.getModule(),
                        rechargeParams.getPincode(),
                        rechargeParams.getOpcode())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("REQUSETVIEWMODEL", "onFailure: ", t);
                        if (RechargeFragment.progressBar != null) {
                            RechargeFragment.progressBar.setVisibility(View.GONE);
                        }
                        ActivityInterface anInterface = requestManager.getMyinterface();
                        DialogUtils.tost((MainActivity) anInterface, t.toString());
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A refusal is turned into a failure so that it gets the same bar hiding
                        // and toast.
                        if (!response.isSuccessful()) {
                            //called if there is an error
                            Log.e("REQUSETVIEWMODEL", "onResponse: " + response.code() + response.message());
                            onFailure(call, new HttpException(response));
                            return;
                        } else {
                            try {
                                String data_stirng = response.body().string();
                                Log.e("REQUSETVIEWMODEL", "onResponse: " + data_stirng);
                                MainActivity mainActivity = (MainActivity) requestManager.getMyinterface();
                                ProgressBar progressBar = RechargeFragment.progressBar;
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                DialogUtils.msg(mainActivity, data_stirng, "Recharge Attempt");
                                if (data_stirng.contains("Success")) {
                                    // RechargeViewModel.this is the enclosing view model, because
                                    // a plain this here would be the anonymous callback.
                                    RechargeViewModel.fetchBalance(RechargeViewModel.this);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
