/*
 * Receives the reply to the bank transfer request. An HTTP error, a transport failure or a
 * successfully read body is always passed to the fragment's showResponse, which also re-enables
 * submit. A successful HTTP status alone is not treated as a completed transfer. Only a body
 * containing a fixed success phrase triggers a balance refresh through BalanceCallback.
 */
package app.banking.ui;

import android.util.Log;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.api.UpdateListener;

import java.io.IOException;

public class TransferCallback implements Callback<ResponseBody> {

    private final BankingViewModel viewModel;

    public TransferCallback(BankingViewModel bankingViewModel) {
        this.viewModel = bankingViewModel;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            UpdateListener updateListener = viewModel.bankingData.getBankingInterface();
            ((BankingFragment) updateListener).showResponse("Request Failed!! Code:" + response.raw().code());
            return;
        }
        try {
            // string() reads the whole body. If it throws IOException, showResponse is skipped and
            // the submit button stays disabled.
            String bodyString = response.body().string();
            Log.e("Response", "onResponse: " + bodyString);
            UpdateListener updateListener = viewModel.bankingData.getBankingInterface();
            ((BankingFragment) updateListener).showResponse(bodyString);
            // The match is by substring, so any reply text that includes this phrase counts as
            // success.
            if (bodyString.contains("Bank Transfer Successfully"))  //check if success
            {
                // The username and password for the balance request come from UserSession, not
                // from the TransferForm.
                viewModel.apiService.getBalance(viewModel.userSession.getUsername(), viewModel.userSession.getPassword())
                        .enqueue(new BalanceCallback(viewModel));//retrieve balance
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        UpdateListener updateListener = viewModel.bankingData.getBankingInterface();
        ((BankingFragment) updateListener).showResponse("Request Failed!!" + t.toString());
    }
}
