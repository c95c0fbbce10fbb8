/*
 * Turns the card amounts fetched for the selected operator into a pick list. On success it builds
 * one label per amount and opens a dialog whose selections go to AmountSelectListener. An empty
 * list gets a warning dialog instead, and HTTP errors or network failures appear as toasts on the
 * main activity.
 */
package app.prepaid.ui;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.preapidcard.PrepaidFragment;

import app.recharge.core.Amount;
import app.recharge.core.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class AmountsCallback implements Callback<List<Amount>> {
    public final PrepaidViewModel viewModel;

    public AmountsCallback(PrepaidViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<Amount>> call, Response<List<Amount>> response) {
        if (response.isSuccessful()) {
            // The fragment is taken from the shared app state rather than passed in, and the cast
            // relies on the prepaid screen having registered itself there.
            PrepaidFragment fragment = (PrepaidFragment) viewModel.serviceManager.getMycardinterface();
            List<Amount> amounts = response.body();
            if (amounts.isEmpty()) {
                DialogUtils.msg(fragment.requireActivity(), "No Operator Found!!", "Warning!!");
            } else {
                ArrayList<String> labels = new ArrayList<>();
                // Labels follow the order of the amounts so the dialog's index maps back to the
                // same Amount.
                for (int i = 0; i < amounts.size(); i++) {
                    labels.add(amounts.get(i).getAmount());
                }
                AmountSelectListener listener = new AmountSelectListener(fragment, labels, amounts);
                DialogUtils.itemlist(fragment.requireActivity(), "Operators", labels, listener);
            }
        } else {
            MainActivity activity = (MainActivity) viewModel.serviceManager.getMyinterface();
            DialogUtils.tost(activity, "RESPONSE NOT SUCCESS!!" + response.code());
        }
    }

    @Override
    public void onFailure(Call<List<Amount>> call, Throwable t) {
        MainActivity activity = (MainActivity) viewModel.serviceManager.getMyinterface();
        DialogUtils.tost(activity, t.toString());
    }
}
