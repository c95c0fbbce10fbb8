/*
 * Click handler that calls the static MainActivity.showPhotoDialog on the activity it was built
 * with. That activity must still be alive when the tap arrives.
 */
package app.listener;

import android.view.View;

import com.callero.reseller.MainActivity;

/**
 * Any tap opens the activity's photo dialog. The clicked view is not used.
 */
public class ProfilePhotoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ProfilePhotoClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.showPhotoDialog(activity);
    }
}
