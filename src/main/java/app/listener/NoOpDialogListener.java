/*
 * Dialog click listener with an empty body, so a press does nothing beyond the dialog's own
 * handling.
 */
package app.listener;

import android.content.DialogInterface;

import com.callero.reseller.MainActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(MainActivity mainActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
