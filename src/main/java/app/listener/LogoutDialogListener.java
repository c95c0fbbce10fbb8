/*
 * Logs the user out by wiping every entry in the local data store and then finishing the activity.
 */
package app.listener;

import android.content.DialogInterface;

import com.callero.reseller.MainActivity;

import app.recharge.core.LocalDataStore;

public class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public LogoutDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The wipe runs first, while the activity is still a usable context for the store.
        LocalDataStore.getInstance(activity).DeleteAllData();
        activity.finish();
    }
}
