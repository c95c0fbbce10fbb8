/*
 * TextWatcher that acts only after each edit. It takes the first three characters of the number
 * field and maps them to an operator code and icon on the recharge fragment; the other two
 * callbacks are empty.
 */
package app.recharge;

import android.text.Editable;
import android.text.TextWatcher;

import com.callero.reseller.R;

/**
 * Sets operatorCode and the operator button's icon from the typed number's prefix, as the operator
 * listeners do. Unknown prefixes leave both as they are.
 */
public class PhoneNumberWatcher implements TextWatcher {
    public final RechargeFragment fragment;

    public PhoneNumberWatcher(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text shorter than three characters gives an empty prefix, which matches no case, so
        // substring is never called on too short a string.
        String prefix = s.length() < 3 ? "" : s.toString().substring(0, 3);
        // Example: typing "01712" gives prefix "017", which sets operatorCode to "gp" and the
        // matching icon. Deleting back to "01" changes nothing, so the last choice stays. Because
        // this runs on every edit, a later prefix overwrites a code picked by hand from the
        // operator dialog.
        switch (prefix) {
            case "013":
            case "017":
                fragment.operatorCode = "gp";
                fragment.operatorButton.setImageResource(R.drawable.grameenphonelogo);
                break;
            case "014":
            case "019":
                fragment.operatorCode = "bl";
                fragment.operatorButton.setImageResource(R.drawable.banlalinklogo);
                break;
            case "018":
                fragment.operatorCode = "rb";
                fragment.operatorButton.setImageResource(R.drawable.robi);
                break;
            case "016":
                fragment.operatorCode = "at";
                fragment.operatorButton.setImageResource(R.drawable.airtell);
                break;
            case "015":
                fragment.operatorCode = "tt";
                fragment.operatorButton.setImageResource(R.drawable.telitalk);
                break;
        }
    }
}
