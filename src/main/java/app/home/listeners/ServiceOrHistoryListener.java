/*
 * Handles a pick in the service choice dialog from HomeFragment. Index 0 shows BankingFragment
 * through the navigator cast to MainActivity. Any other index sets history id 3 on requestManager
 * and starts the History activity.
 */
package app.home.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.History.History;
import com.callero.reseller.ui.home.HomeFragment;

import app.banking.ui.BankingFragment;
import app.network.api.ActivityInterface;

import java.util.List;

public class ServiceOrHistoryListener implements DialogInterface.OnClickListener {
    public final HomeFragment homeFragment;
    /**
     * These are the item labels, used only for logging. get(which) throws if the list is shorter
     * than the dialog.
     */
    public final List choices;

    public ServiceOrHistoryListener(HomeFragment homeFragment, List choices) {
        this.homeFragment = homeFragment;
        this.choices = choices;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String choice = (String) this.choices.get(which);
        Log.e("HomeFragment", "onClick: " + choice);

        if (which == 0) {
            ActivityInterface navigator = homeFragment.navigator;
            ((MainActivity) navigator).replaceFragment(new BankingFragment());
        } else {
            // Id 3 marks this history request. The prepaid and bill-pay listeners use 1 and 2.
            this.homeFragment.requestManager.setHistoryid(3);
            this.homeFragment.startActivity(new Intent(this.homeFragment.getActivity(), History.class));
        }
    }
}
