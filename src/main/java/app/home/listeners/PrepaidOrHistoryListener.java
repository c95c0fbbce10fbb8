/*
 * Handles a pick in the prepaid choice dialog from HomeFragment. Index 0 shows PrepaidFragment
 * through the navigator cast to MainActivity. Any other index sets history id 1 on requestManager
 * and starts the History activity.
 */
package app.home.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.History.History;
import com.callero.reseller.ui.home.HomeFragment;
import com.callero.reseller.ui.preapidcard.PrepaidFragment;

import app.network.api.ActivityInterface;

import java.util.List;

public class PrepaidOrHistoryListener implements DialogInterface.OnClickListener {
    public final HomeFragment homeFragment;
    /**
     * These are the labels shown in the dialog, used only in the log line. Their order must match
     * the dialog's items.
     */
    public final List choice;

    public PrepaidOrHistoryListener(HomeFragment homeFragment, List choices) {
        this.homeFragment = homeFragment;
        this.choice = choices;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        Log.e("HomeFragment", "onClick: " + ((String) this.choice.get(i)));
        if (i == 0) {
            ActivityInterface navigator = this.homeFragment.navigator;
            ((MainActivity) navigator).replaceFragment(new PrepaidFragment());
            return;
        }
        // Id 1 marks this history request. The bill-pay and service listeners send 2 and 3.
        this.homeFragment.requestManager.setHistoryid(1);
        this.homeFragment.startActivity(new Intent(this.homeFragment.getActivity(), History.class));
    }
}
