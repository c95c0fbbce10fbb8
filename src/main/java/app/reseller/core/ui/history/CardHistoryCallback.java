/*
 * Handles the reply to a card history request for the History screen. The view model's repository
 * provides the progress bar, the activity for error toasts and the screen that lists the cards.
 * Retrofit calls onResponse whenever an HTTP reply arrives and onFailure when the call fails
 * outright. A non-2xx code leads only to a toast, and the other outcomes call showCards.
 */
package app.reseller.core.ui.history;

import android.view.View;

import app.history.HistoryViewModel;
import app.network.api.ActivityInterface;
import app.recharge.core.CardHistory;
import app.recharge.core.DialogUtils;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.History.History;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Passes CardHistory results to the History screen through showCards. The progress bar is hidden
 * first on every path.
 */
public class CardHistoryCallback implements Callback<List<CardHistory>> {
    /**
     * Read on every callback for its repository, so the repository must still point at the live
     * History screen when the reply comes back.
     */
    public final HistoryViewModel viewModel;
    public CardHistoryCallback(HistoryViewModel historyViewModel){
        viewModel = historyViewModel;
    }
    @Override
    public void onResponse(Call<List<CardHistory>> call, Response<List<CardHistory>> response) {
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        // A non-2xx code such as 403 becomes the toast "RESPONSE ERROR403", with no space and no
        // change to the shown list.
        if(! response.isSuccessful()){
            // The cast needs the repository's interface to be a MainActivity, or it throws before
            // the toast appears.
            ActivityInterface myinterface = viewModel.repository.getMyinterface();
            DialogUtils.tost((MainActivity) myinterface, "RESPONSE ERROR"+response.code());
        }else{
            // A successful reply with no content can yield null here, the same value showCards
            // gets on failure.
            List<CardHistory> cards  = response.body();
            ((History)viewModel.repository.getHistoryinterface()).showCards(cards);

        }
    }
    @Override
    public void onFailure(Call<List<CardHistory>> call, Throwable th) {
        // showCards is given null here, so it must accept a missing list.
        viewModel.repository.getHistoryProgressbar().setVisibility(View.GONE);
        ((History)viewModel.repository.getHistoryinterface()).showCards(null);
    }
}
