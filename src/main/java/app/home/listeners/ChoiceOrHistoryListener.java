/*
 * Reacts to a pick in a two-item choice dialog shown from HomeFragment. Index 0 swaps in
 * BillPayFragment through the fragment's navigator, which must be a MainActivity. Any other index
 * sets history id 2 on requestManager and opens the History activity.
 */
package app.home.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.callero.reseller.MainActivity;
import com.callero.reseller.ui.History.History;
import com.callero.reseller.ui.home.HomeFragment;

import app.billpay.BillPayFragment;
import app.network.api.ActivityInterface;

import java.util.List;

public class ChoiceOrHistoryListener implements DialogInterface.OnClickListener {
    public final HomeFragment homeFragment;
    /**
     * These are the dialog's item labels, read only for the log line. get(i) throws if the list is
     * shorter than the dialog's items.
     */
    public final List choice;

    public ChoiceOrHistoryListener(HomeFragment homeFragment, List choice) {
        this.homeFragment = homeFragment;
        this.choice = choice;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Log.e("HomeFragment", "onClick: " + ((String) this.choice.get(i)));
        if (i == 0) {
            ActivityInterface navigator = this.homeFragment.navigator;
            ((MainActivity) navigator).replaceFragment(new BillPayFragment());
            return;
        }
        // Any index other than 0 counts as history. This listener sends id 2, while the prepaid
        // and service listeners send 1 and 3.
        this.homeFragment.requestManager.setHistoryid(2);
        this.homeFragment.startActivity(new Intent(this.homeFragment.getActivity(), History.class));
    }
}
