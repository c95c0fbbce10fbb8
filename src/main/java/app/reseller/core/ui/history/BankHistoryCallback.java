/*
 * Handles the reply to a bank history request for the History screen. Everything goes through the
 * HistoryViewModel's repository, which supplies the progress bar, the activity used for error
 * toasts and the screen that shows the rows. Retrofit calls onResponse for any HTTP reply and
 * onFailure when no usable reply arrives. Each path ends in either a toast or a showBanks call.
 */
package app.reseller.core.ui.history;

import android.view.View;

import app.history.HistoryViewModel;
import app.network.api.ActivityInterface;
import app.recharge.core.BankAccount;
import app.recharge.core.DialogUtils;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.History.History;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Passes BankAccount results to the History screen through showBanks. The progress bar is hidden
 * first on every path.
 */
public class BankHistoryCallback implements Callback<List<BankAccount>> {
    /**
     * The only state. Its repository is read on every callback, so it must still hold the current
     * screen when the reply comes.
     */
    public final HistoryViewModel viewModel;
    public BankHistoryCallback(HistoryViewModel historyViewModel){
        viewModel = historyViewModel;
    }
    @Override
    public void onResponse(Call<List<BankAccount>> call, Response<List<BankAccount>> response) {
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        // isSuccessful is true only for 2xx codes. A 404, for example, toasts "RESPONSE ERROR404"
        // with no space, and the shown list is left as it was.
        if(! response.isSuccessful()){
            // The cast needs the repository's interface to be a MainActivity, or it throws before
            // the toast appears.
            ActivityInterface myinterface = viewModel.repository.getMyinterface();
            DialogUtils.tost((MainActivity) myinterface, "RESPONSE ERROR"+response.code());
        }else{
            // A 2xx reply with an empty body can give null here, which showBanks receives just as
            // it does on failure.
            List<BankAccount> banks  = response.body();
            ((History)viewModel.repository.getHistoryinterface()).showBanks(banks);

        }
    }
    @Override
    public void onFailure(Call<List<BankAccount>> call, Throwable th) {
        // showBanks is given null here, so it must accept a missing list.
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        ((History)viewModel.repository.getHistoryinterface()).showBanks(null);
    }
}
