/*
 * Handles the reply to a recharge history request for the History screen. It uses the view model's
 * repository for the progress bar, the activity that shows error toasts and the screen that lists
 * recharges. Retrofit calls onResponse for any HTTP reply and onFailure when the request yields
 * none. A 2xx body, or null on failure, goes to showRecharges, while other codes end in a toast.
 */
package app.reseller.core.ui.history;

import android.view.View;

import app.history.HistoryViewModel;
import app.network.api.ActivityInterface;
import app.recharge.core.DialogUtils;
import app.recharge.core.HistoryItem;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.History.History;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Passes HistoryItem results to the History screen through showRecharges. The progress bar is
 * hidden first on every path.
 */
public class RechargeHistoryCallback implements Callback<List<HistoryItem>> {
    /**
     * The repository behind this view model is looked up again on each callback, so it must still
     * hold the current History screen.
     */
    public final HistoryViewModel viewModel;
    public RechargeHistoryCallback(HistoryViewModel historyViewModel){
        viewModel = historyViewModel;
    }
    @Override
    public void onResponse(Call<List<HistoryItem>> call, Response<List<HistoryItem>> response) {
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        // Only 2xx codes count as success. A 401, for example, toasts "RESPONSE ERROR401", and the
        // shown recharges stay unchanged.
        if(! response.isSuccessful()){
            // The cast needs the repository's interface to be a MainActivity, or it throws before
            // the toast appears.
            ActivityInterface myinterface = viewModel.repository.getMyinterface();
            DialogUtils.tost((MainActivity) myinterface, "RESPONSE ERROR"+response.code());
        }else{
            // A successful reply with empty content can make this null, the same as the failure
            // path passes.
            List<HistoryItem> recharges  = response.body();
            ((History)viewModel.repository.getHistoryinterface()).showRecharges(recharges);

        }
    }
    @Override
    public void onFailure(Call<List<HistoryItem>> call, Throwable th) {
        // showRecharges is given null here, so it must accept a missing list.
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        ((History)viewModel.repository.getHistoryinterface()).showRecharges(null);
    }
}
