package app.listener;

import android.view.View;

import com.callero.reseller.MainActivity;

/**
 * Any tap opens the activity's photo dialog. The clicked view is not used.
 */
public class ActionBClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ActionBClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.showPhotoDialog(activity);
    }
}
