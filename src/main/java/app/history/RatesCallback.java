/*
 * Retrofit callback for a list of Rate entries. Every path reaches the UI through the view model's
 * repository: it hides that repository's progress bar, then either shows the rates, toasts the
 * HTTP status, or clears the rates with null on a network failure.
 */
package app.history;

import android.view.View;

import app.network.api.ActivityInterface;
import app.recharge.core.DialogUtils;
import app.recharge.core.Rate;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.History.History;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Passes Rate results to the History screen through showRates. The progress bar is hidden first on
 * every path.
 */
public class RatesCallback implements Callback<List<Rate>> {
    /**
     * The repository is read from here at reply time, so its views must still be attached when the
     * reply comes back.
     */
    public final HistoryViewModel viewModel;
    public RatesCallback(HistoryViewModel historyViewModel){
        viewModel = historyViewModel;
    }
    @Override
    public void onResponse(Call<List<Rate>> call, Response<List<Rate>> response) {
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        if(! response.isSuccessful()){
            // The cast needs the repository's interface to be a MainActivity, or it throws before
            // the toast appears.
            ActivityInterface myinterface = viewModel.repository.getMyinterface();
            // Example: a 403 reply shows "RESPONSE ERROR403", and showRates is not called.
            DialogUtils.tost((MainActivity) myinterface, "RESPONSE ERROR"+response.code());
        }else{
            // Any status from 200 to 299 lands here, and a body-less success gives null rates.
            List<Rate> rates  = response.body();
            ((History)viewModel.repository.getHistoryinterface()).showRates(rates);

        }
    }
    @Override
    public void onFailure(Call<List<Rate>> call, Throwable th) {
        // showRates is given null here, so it must accept a missing list.
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        ((History)viewModel.repository.getHistoryinterface()).showRates(null);
    }
}
