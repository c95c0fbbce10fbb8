/*
 * Handles a tap in the bank pick list by showing the chosen bank's name in the read-only field and
 * storing its code in bankCode.
 */
package app.banking.ui;

import android.content.DialogInterface;

import app.recharge.core.Bank;

import java.util.List;

public class BankChoiceListener implements DialogInterface.OnClickListener {

    private final List banks;
    private final BankingFragment fragment;

    public BankChoiceListener(BankingFragment bankingFragment, List banks) {
        this.fragment = bankingFragment;
        this.banks = banks;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row; it matches banks because BankListCallback builds the dialog
        // rows from the same list in the same order.
        fragment.bankNameField.setText(((Bank) banks.get(which)).getName());
        fragment.bankCode = ((Bank) banks.get(which)).getBcode();
    }
}
