/*
 * Dialog button handler that closes the dialog passed to onClick, whichever button index arrives.
 */
package app.recharge;

import android.content.DialogInterface;

/**
 * Cancel button of the plans dialog: closes it without a choice.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public final RechargeFragment fragment;

    public CancelClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // dismiss closes the dialog without firing its cancel listener.
        dialog.dismiss();
    }
}
