/*
 * Turns the card operators fetched from the server into a pick list. On success it collects each
 * operator's name and opens a dialog whose selections go to OperatorSelectListener. An empty list
 * gets a warning dialog instead, and HTTP errors or network failures appear as toasts on the main
 * activity.
 */
package app.prepaid.ui;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.preapidcard.PrepaidFragment;

import app.recharge.core.CardOperator;
import app.recharge.core.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class OperatorsCallback implements Callback<List<CardOperator>> {
    public final PrepaidViewModel viewModel;

    public OperatorsCallback(PrepaidViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<CardOperator>> call, Response<List<CardOperator>> response) {
        if(response.isSuccessful()) {
            // The fragment comes from the shared app state, and the cast relies on the prepaid
            // screen having registered itself there.
            PrepaidFragment fragment = (PrepaidFragment) viewModel.serviceManager.getMycardinterface();
            List<CardOperator> operators = response.body();
            if (operators.isEmpty()) {
                DialogUtils.msg(fragment.requireActivity(), "No Operator Found!!", "Warning!!");
            } else {
                ArrayList<String> labels = new ArrayList<>();
                // Names are added in list order so the dialog index picks the matching
                // CardOperator.
                for (int i = 0; i < operators.size(); i++) {
                    labels.add(operators.get(i).getName());
                }
                OperatorSelectListener listener = new OperatorSelectListener(fragment, labels, operators);
                DialogUtils.itemlist(fragment.requireActivity(), "Operators", labels, listener);
            }
        }else {
            MainActivity activity = (MainActivity) viewModel.serviceManager.getMyinterface();
            DialogUtils.tost(activity, "RESPONSE NOT SUCCESS!!" + response.code());
        }
    }

    @Override
    public void onFailure(Call<List<CardOperator>> call, Throwable t) {
        MainActivity activity = (MainActivity) viewModel.serviceManager.getMyinterface();
        DialogUtils.tost(activity, t.toString());
    }
}
