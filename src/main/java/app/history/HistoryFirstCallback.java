package app.history;

import android.view.View;

import app.network.api.ActivityInterface;
import app.recharge.core.DialogUtils;
import app.recharge.core.HistoryRecord;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.History.History;

import j.c0;
import j.d_2;
import j.f_2;

import java.util.List;

/**
 * Passes HistoryRecord results to the History screen through showPayments. The progress bar is
 * hidden on every path.
 */
public class HistoryFirstCallback implements f_2<List<HistoryRecord>>  {

    public final HistoryViewModel viewModel;
    public HistoryFirstCallback(HistoryViewModel historyViewModel){
        viewModel = historyViewModel;
    }
    @Override
    public void b(d_2<List<HistoryRecord>> call, c0<List<HistoryRecord>> response) {
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        if(! response.a()){
            // The cast needs the repository's interface to be a MainActivity, or it throws before
            // the toast appears.
            ActivityInterface myinterface = viewModel.repository.getMyinterface();
            DialogUtils.tost((MainActivity) myinterface, "RESPONSE ERROR"+response.a.g);
        }else{
            List<HistoryRecord> payments  = response.b;
            ((History)viewModel.repository.getHistoryinterface()).showPayments(payments);

        }
    }
    @Override
    public void a(d_2<List<HistoryRecord>> call, Throwable th) {
        // showPayments is given null here, so it must accept a missing list.
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        ((History)viewModel.repository.getHistoryinterface()).showPayments(null);
    }
}
