/*
 * Applies the user's pick from the operator list. It shows the operator's name, briefly shows its
 * id and stores that id as the fragment's operator code.
 */
package app.prepaid.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.callero.reseller.ui.preapidcard.PrepaidFragment;

import app.recharge.core.CardOperator;

import java.util.List;

public class OperatorSelectListener implements DialogInterface.OnClickListener {

    public final PrepaidFragment fragment;
    public final List labels;
    public final List operators;

    public OperatorSelectListener(PrepaidFragment fragment, List labels, List operators) {
        this.fragment = fragment;
        this.labels = labels;
        this.operators = operators;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.operatorField.setText((CharSequence)labels.get(which));
        Toast.makeText(fragment.requireActivity(),((CardOperator)operators.get(which)).getId(),Toast.LENGTH_SHORT).show();
        // AmountsLongClickListener checks this code before loading amounts, and PinConfirmListener
        // sends it with the purchase.
        fragment.operatorCode = ((CardOperator)operators.get(which)).getId();
    }
}
