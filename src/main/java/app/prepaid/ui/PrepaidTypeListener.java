/*
 * Stores the card type picked from a list and shows its label in the type field.
 */
package app.prepaid.ui;

import android.content.DialogInterface;

import com.callero.reseller.ui.preapidcard.PrepaidFragment;

import java.util.List;

public class PrepaidTypeListener implements DialogInterface.OnClickListener{

    public final PrepaidFragment fragment;
    public final List labels;

    public PrepaidTypeListener(PrepaidFragment fragment, List labels) {
        this.fragment = fragment;
        this.labels = labels;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.typeField.setText((CharSequence)labels.get(which));
        // The first entry maps to "1" and any other entry maps to "2", so which 1 gives "2".
        // PinConfirmListener sends this code as the purchase type.
        if(which == 0)
            fragment.cardType = "1";
        else
            fragment.cardType = "2";
    }

}
