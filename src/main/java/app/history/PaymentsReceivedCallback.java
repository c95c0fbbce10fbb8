/*
 * Retrofit callback for another list of HistoryRecord entries, shown through the same showPayments
 * method as the other payment callback. The progress bar, activity interface and History screen
 * all come from the view model's repository. That repository must therefore hold them before the
 * call is enqueued, or these lookups fail.
 */
package app.history;

import android.view.View;

import app.network.api.ActivityInterface;
import app.recharge.core.DialogUtils;
import app.recharge.core.HistoryRecord;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.History.History;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Same flow as PaymentHistoryCallback, also feeding showPayments. The progress bar is hidden first
 * on every path.
 */
public class PaymentsReceivedCallback implements Callback<List<HistoryRecord>> {
    /**
     * The view model is shared, not copied, so the screen used is whichever one the repository
     * holds when the reply arrives.
     */
    public final HistoryViewModel viewModel;
    public PaymentsReceivedCallback(HistoryViewModel historyViewModel){
        viewModel = historyViewModel;
    }
    @Override
    public void onResponse(Call<List<HistoryRecord>> call, Response<List<HistoryRecord>> response) {
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        if(! response.isSuccessful()){
            // The cast needs the repository's interface to be a MainActivity, or it throws before
            // the toast appears.
            ActivityInterface myinterface = viewModel.repository.getMyinterface();
            // Example: a 500 reply shows "RESPONSE ERROR500", and the list on screen is not
            // replaced.
            DialogUtils.tost((MainActivity) myinterface, "RESPONSE ERROR"+response.code());
        }else{
            // A success with an empty body, such as a 204, yields null here, which showPayments
            // then receives.
            List<HistoryRecord> payments  = response.body();
            ((History)viewModel.repository.getHistoryinterface()).showPayments(payments);

        }
    }
    @Override
    public void onFailure(Call<List<HistoryRecord>> call, Throwable th) {
        // showPayments is given null here, so it must accept a missing list.
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        ((History)viewModel.repository.getHistoryinterface()).showPayments(null);
    }
}
