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
        if (response.a()) {
            PrepaidFragment fragment = (PrepaidFragment) viewModel.serviceManager.getMycardinterface();
            List<Amount> amounts = response.b;
            if (amounts.isEmpty()) {
                DialogUtils.msg(fragment.k(), "No Operator Found!!", "Warning!!");
            } else {
                ArrayList<String> labels = new ArrayList<>();
                for (int i = 0; i < amounts.size(); i++) {
                    labels.add(amounts.get(i).getAmount());
                }
                AmountSelectListener listener = new AmountSelectListener(fragment, labels, amounts);
                DialogUtils.itemlist(fragment.k(), "Operators", labels, listener);
            }
        } else {
            MainActivity activity = (MainActivity) viewModel.serviceManager.getMyinterface();
            DialogUtils.tost(activity, "RESPONSE NOT SUCCESS!!" + response.a.g);
        }
    }

    @Override
    public void onFailure(Call<List<Amount>> call, Throwable t) {
        MainActivity activity = (MainActivity) viewModel.serviceManager.getMyinterface();
        DialogUtils.tost(activity, t.toString());
    }
}
