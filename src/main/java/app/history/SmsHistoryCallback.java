/*
 * Retrofit callback for a list of BalanceRecord entries, shown through the History screen's
 * showSms. It looks up the progress bar, activity interface and screen on the view model's
 * repository at reply time. A success shows the list, an error status toasts the code, and a
 * network failure passes null.
 */
package app.history;

import android.view.View;

import app.network.api.ActivityInterface;
import app.recharge.core.BalanceRecord;
import app.recharge.core.DialogUtils;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.History.History;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Passes BalanceRecord results to the History screen through showSms. The progress bar is hidden
 * first on every path.
 */
public class SmsHistoryCallback implements Callback<List<BalanceRecord>> {
    /**
     * The same view model instance is read on every callback, so the repository it points to must
     * stay set up until the reply arrives.
     */
    public final HistoryViewModel viewModel;
    public SmsHistoryCallback(HistoryViewModel historyViewModel){
        viewModel = historyViewModel;
    }
    @Override
    public void onResponse(Call<List<BalanceRecord>> call, Response<List<BalanceRecord>> response) {
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        if(! response.isSuccessful()){
            // The cast needs the repository's interface to be a MainActivity, or it throws before
            // the toast appears.
            ActivityInterface myinterface = viewModel.repository.getMyinterface();
            // Example: a 401 reply shows "RESPONSE ERROR401", and the SMS list is not touched.
            DialogUtils.tost((MainActivity) myinterface, "RESPONSE ERROR"+response.code());
        }else{
            // A success without a body, such as a 204, passes null to showSms.
            List<BalanceRecord> smses  = response.body();
            ((History)viewModel.repository.getHistoryinterface()).showSms(smses);

        }
    }
    @Override
    public void onFailure(Call<List<BalanceRecord>> call, Throwable th) {
        // showSms is given null here, so it must accept a missing list.
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        ((History)viewModel.repository.getHistoryinterface()).showSms(null);
    }
}
