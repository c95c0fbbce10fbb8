/*
 * Applies the user's pick from the amount list by putting the chosen label into the fragment's
 * amount field and briefly showing that amount's id.
 */
package app.prepaid.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.callero.reseller.ui.preapidcard.PrepaidFragment;

import app.recharge.core.Amount;

import java.util.List;

public class AmountSelectListener implements DialogInterface.OnClickListener {
    public final PrepaidFragment fragment;
    public final List labels;
    public final List amounts;

    public AmountSelectListener(PrepaidFragment fragment, List labels, List amounts) {
        this.fragment = fragment;
        this.labels = labels;
        this.amounts = amounts;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // AmountsCallback builds the labels in the same order as the amounts, so the index which
        // selects both the text and its Amount.
        fragment.amountField.setText((CharSequence)labels.get(which));
        Toast.makeText(fragment.requireActivity(),((Amount)amounts.get(which)).getId(),Toast.LENGTH_SHORT).show();

    }
}
