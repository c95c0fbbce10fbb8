package app.history;

import android.view.View;

import app.network.api.ActivityInterface;
import app.recharge.core.DialogUtils;
import app.recharge.core.Rate;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.History.History;

import j.c0;
import j.d_2;
import j.f_2;

import java.util.List;

/**
 * Passes Rate results to the History screen through showRates. The progress bar is hidden first on
 * every path.
 */
public class HistoryThirdCallback implements f_2<List<Rate>> {
    public final HistoryViewModel viewModel;
    public HistoryThirdCallback(HistoryViewModel historyViewModel){
        viewModel = historyViewModel;
    }
    @Override
    public void b(d_2<List<Rate>> call, c0<List<Rate>> response) {
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        if(! response.a()){
            // The cast needs the repository's interface to be a MainActivity, or it throws before
            // the toast appears.
            ActivityInterface myinterface = viewModel.repository.getMyinterface();
            DialogUtils.tost((MainActivity) myinterface, "RESPONSE ERROR"+response.a.g);
        }else{
            List<Rate> rates  = response.b;
            ((History)viewModel.repository.getHistoryinterface()).showRates(rates);

        }
    }
    @Override
    public void a(d_2<List<Rate>> call, Throwable th) {
        // showRates is given null here, so it must accept a missing list.
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        ((History)viewModel.repository.getHistoryinterface()).showRates(null);
    }
}
