/*
 * Closes the hosting activity when the dialog button it is attached to is pressed. getActivity()
 * returns null if HomeFragment is detached by then.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.callero.reseller.ui.home.HomeFragment;

public class ExitAppListener implements DialogInterface.OnClickListener {
    public final HomeFragment homeFragment;

    public ExitAppListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        homeFragment.getActivity().finish();
    }
}
