/*
 * Starts the bank lookup when the read-only bank field is long-pressed. The request runs
 * asynchronously, and BankListCallback shows the result.
 */
package app.banking.ui;

import android.view.View;

public class BankNameLongClickListener implements View.OnLongClickListener {

    private final BankingFragment fragment;

    public BankNameLongClickListener(BankingFragment bankingFragment) {
        this.fragment = bankingFragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // fetch the bank list; the callback shows it for picking
        BankingViewModel viewModel = fragment.viewModel;
        viewModel.apiService.getBanks().enqueue(new BankListCallback(viewModel));
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
