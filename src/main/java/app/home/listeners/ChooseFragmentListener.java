/*
 * Turns a pick in a choice dialog from HomeFragment into a fragment swap. Index 0 opens
 * ManualBalanceFragment and every other index opens BalanceFragment, both through the fragment's
 * navigator cast to MainActivity.
 */
package app.home.listeners;

import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.home.HomeFragment;

import app.balance.BalanceFragment;
import app.balance.ManualBalanceFragment;
import app.network.api.ActivityInterface;

import java.util.List;

public class ChooseFragmentListener implements DialogInterface.OnClickListener {
    public final HomeFragment homeFragment;
    /**
     * These are the item labels, used only to log the picked entry.
     */
    public final List choice;

    public ChooseFragmentListener(HomeFragment homeFragment, List choices) {
        this.homeFragment = homeFragment;
        this.choice = choices;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Log.e("HomeFragment", "onClick: " + ((String) this.choice.get(i)));

        ActivityInterface navigator = this.homeFragment.navigator;
        // For example, with two items, i=1 gives BalanceFragment, and so does any larger index.
        Fragment fragment = i == 0 ? new ManualBalanceFragment() : new BalanceFragment();
        ((MainActivity) navigator).replaceFragment(fragment);
    }
}
