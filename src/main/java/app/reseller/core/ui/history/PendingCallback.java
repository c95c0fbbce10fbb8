/*
 * Handles the reply to a pending request list for the History screen. The view model's repository
 * supplies the progress bar, the activity that shows error toasts and the History screen itself.
 * Retrofit sends each HTTP reply to onResponse and a call that produced none to onFailure. Only a
 * 2xx reply or a failure passes a list, or null, to showPendings.
 */
package app.reseller.core.ui.history;

import android.view.View;

import app.history.HistoryViewModel;
import app.network.api.ActivityInterface;
import app.recharge.core.DialogUtils;
import app.recharge.core.PendingRequest;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.History.History;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Passes PendingRequest results to the History screen through showPendings. The progress bar is
 * hidden first on every path.
 */
public class PendingCallback implements Callback<List<PendingRequest>> {
    /**
     * Its repository is read on every callback, not captured at construction, so it must refer to
     * the live History screen when the reply lands.
     */
    public final HistoryViewModel viewModel;
    public PendingCallback(HistoryViewModel historyViewModel){
        viewModel = historyViewModel;
    }
    @Override
    public void onResponse(Call<List<PendingRequest>> call, Response<List<PendingRequest>> response) {
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        // A non-2xx code only toasts, e.g. "RESPONSE ERROR502" for a 502. showPendings is skipped,
        // so the previous rows remain.
        if(! response.isSuccessful()){
            // The cast needs the repository's interface to be a MainActivity, or it throws before
            // the toast appears.
            ActivityInterface myinterface = viewModel.repository.getMyinterface();
            DialogUtils.tost((MainActivity) myinterface, "RESPONSE ERROR"+response.code());
        }else{
            // A 2xx reply without a body can leave this null, matching what onFailure hands over.
            List<PendingRequest> pendings  = response.body();
            ((History)viewModel.repository.getHistoryinterface()).showPendings(pendings);

        }
    }
    @Override
    public void onFailure(Call<List<PendingRequest>> call, Throwable th) {
        // showPendings is given null here, so it must accept a missing list.
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        ((History)viewModel.repository.getHistoryinterface()).showPendings(null);
    }
}
