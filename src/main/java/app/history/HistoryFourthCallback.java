package app.history;

import android.view.View;

import app.network.api.ActivityInterface;
import app.recharge.core.BalanceRecord;
import app.recharge.core.DialogUtils;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.History.History;

import j.c0;
import j.d_2;
import j.f_2;

import java.util.List;

/**
 * Passes BalanceRecord results to the History screen through showSms. The progress bar is hidden
 * first on every path.
 */
public class HistoryFourthCallback implements f_2<List<BalanceRecord>> {
    public final HistoryViewModel viewModel;
    public HistoryFourthCallback(HistoryViewModel historyViewModel){
        viewModel = historyViewModel;
    }
    @Override
    public void b(d_2<List<BalanceRecord>> call, c0<List<BalanceRecord>> response) {
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        if(! response.a()){
            // The cast needs the repository's interface to be a MainActivity, or it throws before
            // the toast appears.
            ActivityInterface myinterface = viewModel.repository.getMyinterface();
            DialogUtils.tost((MainActivity) myinterface, "RESPONSE ERROR"+response.a.g);
        }else{
            List<BalanceRecord> smses  = response.b;
            ((History)viewModel.repository.getHistoryinterface()).showSms(smses);

        }
    }
    @Override
    public void a(d_2<List<BalanceRecord>> call, Throwable th) {
        // showSms is given null here, so it must accept a missing list.
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        ((History)viewModel.repository.getHistoryinterface()).showSms(null);
    }
}
