/*
 * Click handler for a balance label that calls the static MainActivity.refreshBalance with the
 * activity given at construction. A tap on any view it is set on does the same thing.
 */
package app.listener;

import android.view.View;

import com.callero.reseller.MainActivity;

/**
 * Any tap runs the same balance refresh as the other two balance labels' listeners. The view is
 * not used.
 */
public class DriveBalanceClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DriveBalanceClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.refreshBalance(activity);
    }
}
