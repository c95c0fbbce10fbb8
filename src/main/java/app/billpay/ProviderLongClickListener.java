/*
 * Opens provider selection on a long press of the provider field. The first time it fetches
 * providers from the server, and after that it uses the cached Bill list.
 */
package app.billpay;

import android.view.View;

import app.recharge.core.Bill;

public class ProviderLongClickListener implements View.OnLongClickListener {
    public final BillPayFragment fragment;

    public ProviderLongClickListener(BillPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // The field stays disabled until showProviderList runs, so further presses are blocked
        // while a request is pending.
        fragment.providerField.setEnabled(false);
        if (Bill.myprovider == null) {
            // Providers not loaded yet: fetch them, the list is shown once the request completes
            BillPayViewModel viewModel = fragment.viewModel;
            viewModel.billPayApi.getBills().enqueue(new ProviderListCallback(viewModel));
        } else {
            fragment.showProviderList();

        }
        // Returning false leaves the long press unconsumed, so other long-click handling of the
        // view may still run.
        return false;
    }
}
