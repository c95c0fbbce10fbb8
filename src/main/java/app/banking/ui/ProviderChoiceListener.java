/*
 * Handles a tap in the account type list built by showTypeList: it shows the chosen label in the
 * type field and sets typeCode.
 */
package app.banking.ui;

import android.content.DialogInterface;

import java.util.List;

public class ProviderChoiceListener implements DialogInterface.OnClickListener {

    private final BankingFragment fragment;
    private final List providers;

    public ProviderChoiceListener(BankingFragment bankingFragment, List providers) {
        this.fragment = bankingFragment;
        this.providers = providers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.typeField.setText((CharSequence) providers.get(which));
        // Index 0 ("Savings") gives "1"; any other index, here only 1 ("Current"), gives "2".
        fragment.typeCode = (which == 0) ? "1" : "2";
    }
}
