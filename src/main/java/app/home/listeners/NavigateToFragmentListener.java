/*
 * A dialog button listener that replaces the current screen with a new NidFragment through
 * HomeFragment's navigator, whichever button was pressed.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.home.HomeFragment;

import app.network.api.ActivityInterface;

import nid.NidFragment;

public class NavigateToFragmentListener implements DialogInterface.OnClickListener {
    public final HomeFragment homeFragment;

    public NavigateToFragmentListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The navigator must be a MainActivity, or the cast below throws ClassCastException.
        ActivityInterface navigator = homeFragment.navigator;
        NidFragment fragment = new NidFragment();
        ((MainActivity) navigator).replaceFragment(fragment);
    }
}
