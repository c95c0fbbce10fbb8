/*
 * Handles the submit button of the offer purchase dialog. It requires a number and then a PIN, and
 * compares the PIN with the session's stored one. On a match it starts the purchase through
 * HistoryFragment and closes the dialog.
 */
package app.ui.simoffer;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.recharge.core.RechargeOffer;

public class OfferPurchaseListener implements View.OnClickListener {
    public final HistoryFragment fragment;
    public final EditText numberText;
    public final EditText pinText;
    public final RechargeOffer offer;
    public final Dialog dialog;

    public OfferPurchaseListener(HistoryFragment fragment, EditText numberText, EditText pinText, RechargeOffer offer, Dialog dialog) {
        this.fragment = fragment;
        this.numberText = numberText;
        this.pinText = pinText;
        this.offer = offer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (numberText.getText().toString().equals("")) {
            Toast.makeText(fragment.requireActivity(), "Enter Number !!", Toast.LENGTH_SHORT).show();
        } else if (pinText.getText().toString().equals("")) {
            Toast.makeText(fragment.requireActivity(), "Enter PIN!!", Toast.LENGTH_SHORT).show();
        } else {
            // On a mismatch the dialog stays open, so the user can correct the PIN and press
            // submit again. The empty checks above run first, so an empty PIN never reaches this
            // comparison.
            if (pinText.getText().toString().equals(fragment.reseller.getDe_pin())) {
                String mobile = numberText.getText().toString();
                fragment.purchaseOffer(mobile, offer);
                dialog.dismiss();
            } else {
                Toast.makeText(fragment.requireActivity(), "PIN Miss Matched!!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
