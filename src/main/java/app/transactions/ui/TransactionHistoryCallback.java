/*
 * Hands the outcome of a transaction request to the listener in TransactionSummaryViewModel.view.
 * That field is read when the reply arrives, not when the callback is built.
 */
package app.transactions.ui;

import app.recharge.core.TransactionRecord;

import retrofit2.Response;

import java.util.List;

public class TransactionHistoryCallback implements retrofit2.Callback<List<TransactionRecord>> {
    public final TransactionSummaryViewModel viewModel;
    public TransactionHistoryCallback(TransactionSummaryViewModel vModel) {
        this.viewModel = vModel;
    }

    @Override
    public void onResponse(retrofit2.Call<List<TransactionRecord>> call, Response<List<TransactionRecord>> response) {
        // Replies with HTTP codes outside 200–299 still come to onResponse, so they are reported
        // here as a server problem.
        if (response.isSuccessful()) {
            viewModel.view.onTransactionsLoaded(response.body());

        } else {

            viewModel.view.onFailure("SERVER PROBLEM!");

        }
    }

    @Override
    public void onFailure(retrofit2.Call<List<TransactionRecord>> call, Throwable t) {
        // Runs when no HTTP reply was obtained, and the throwable is dropped.
        viewModel.view.onFailure("No Transaction History Found!");
    }
}
