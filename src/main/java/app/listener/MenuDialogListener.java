package app.listener;

import android.content.DialogInterface;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.History.History;

public class MenuDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MenuDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item indexes map to profile, rates (code 8), change PIN and password. Any other index does
        // nothing. Reordering the dialog items changes which screen each one opens.
        switch (which) {
            case 0:
                MainActivity.showProfileFragment(activity);
                return;
            case 1:
                activity.appState.startWithHistoryid(8, activity, History.class);
                return;
            case 2:
                MainActivity.showChangePinFragment(activity);
                return;
            case 3:
                MainActivity.showChangePasswordFragment(activity);
            default:
                return;
        }
    }
}
