/*
 * Opens the MyReseller screen from a choice dialog. Index 0 starts it with history id 10, and
 * every other index, including any button code, starts it with 11.
 */
package app.listener;

import android.content.DialogInterface;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.reseller.MyReseller;

public class ResellerDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ResellerDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.appState.startWithHistoryid(10, activity, MyReseller.class);
        } else {
            activity.appState.startWithHistoryid(11, activity, MyReseller.class);
        }
    }
}
