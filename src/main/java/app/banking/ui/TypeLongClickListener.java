/*
 * Opens the account type pick list when the read-only type field is long-pressed; returning false
 * leaves the press unconsumed.
 */
package app.banking.ui;

import android.view.View;

public class TypeLongClickListener implements View.OnLongClickListener {

    private final BankingFragment fragment;

    public TypeLongClickListener(BankingFragment bankingFragment) {
        this.fragment = bankingFragment;
    }

    @Override
    public boolean onLongClick(View v) {
        BankingFragment.showTypeList(fragment);
        return false;
    }
}
