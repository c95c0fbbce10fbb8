package app.transactions.ui;

import app.recharge.core.TransactionRecord;

import j.c0;

import java.util.List;

/**
 * Sends the history result to viewModel.view. The fragment sets that field before it starts the
 * request, and every path here uses it.
 */
public class TransactionHistoryCallback implements j.f_2<List<TransactionRecord>> {
    public final TransactionSummaryViewModel viewModel;
    public TransactionHistoryCallback(TransactionSummaryViewModel vModel) {
        this.viewModel = vModel;
    }

    @Override
    public void b(j.d_2<List<TransactionRecord>> call, c0<List<TransactionRecord>> response) {
        if (response.a()) {
            viewModel.view.onTransactionsLoaded(response.b);

        } else {

            viewModel.view.onFailure("SERVER PROBLEM!");

        }
    }

    @Override
    public void a(j.d_2<List<TransactionRecord>> call, Throwable t) {
        viewModel.view.onFailure("No Transaction History Found!");
    }
}
