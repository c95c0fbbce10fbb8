/*
 * Closes the dialog on any button press. The activity argument is accepted but not kept.
 */
package app.listener;

import android.content.DialogInterface;

import com.callero.reseller.MainActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(MainActivity mainActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
