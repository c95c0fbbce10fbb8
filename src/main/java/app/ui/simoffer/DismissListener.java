/*
 * Dismisses the dialog whose button was pressed; it serves as the OK button of HistoryFragment's
 * message dialog.
 */
package app.ui.simoffer;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener{

    public DismissListener(HistoryFragment historyFragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
       dialog.dismiss();
    }
}
