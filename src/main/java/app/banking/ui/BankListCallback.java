/*
 * Receives the asynchronous result of the bank list request that BankNameLongClickListener
 * enqueues. An HTTP error or a transport failure is reported through DialogUtils.tost, using the
 * activity stored in AppState. On success it either warns that no bank was found or shows a pick
 * list. The rows of that list line up by index with the Bank list, so BankChoiceListener can map a
 * tap back to a Bank.
 */
package app.banking.ui;

import com.callero.reseller.MainActivity;

import app.network.api.ActivityInterface;
import app.network.api.UpdateListener;
import app.recharge.core.Bank;
import app.recharge.core.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class BankListCallback implements Callback<List<Bank>> {

    private final BankingViewModel viewModel;

    public BankListCallback(BankingViewModel bankingViewModel) {
        this.viewModel = bankingViewModel;
    }

    @Override
    public void onResponse(Call<List<Bank>> call, Response<List<Bank>> response) {
        if (!response.isSuccessful()) {
            ActivityInterface activityInterface = viewModel.bankingData.getMyinterface();
            // The stored activity interface is cast to MainActivity, so this path relies on
            // AppState holding that activity.
            DialogUtils.tost((MainActivity) activityInterface, "Request Failed!! Code:" + response.raw().code());//update ui.
            return;
        }
        UpdateListener updateListener = viewModel.bankingData.getBankingInterface();
        List<Bank> bankList = response.body();
        // The banking interface in AppState is the fragment registered in
        // BankingFragment.onCreateView, so casting it back gives access to its fields.
        BankingFragment bankingFragment = (BankingFragment) updateListener;
        if (bankList.isEmpty()) {
            DialogUtils.msg(bankingFragment.getActivity(), "No Bank Found!!", "Warning!!");
        } else {
            // Names are copied in list order, so dialog row i stands for bankList.get(i).
            ArrayList<String> bankNames = new ArrayList<>();
            for (int i = 0; i < bankList.size(); i++) {
                bankNames.add(bankList.get(i).getName());
            }
            BankChoiceListener listener = new BankChoiceListener(bankingFragment, bankList);
            DialogUtils.itemlist(bankingFragment.getActivity(), "Providers", bankNames, listener);
        }
    }

    @Override
    public void onFailure(Call<List<Bank>> call, Throwable t) {
        ActivityInterface activityInterface = viewModel.bankingData.getMyinterface();
        DialogUtils.tost((MainActivity) activityInterface, "Request Failed!!" + t.toString());
    }
}
