/*
 * View click listener that ignores every click and drops the activity it is given.
 */
package app.listener;

import android.view.View;

import com.callero.reseller.MainActivity;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(MainActivity mainActivity) {
    }

    @Override
    public void onClick(View v) {
    }
}
