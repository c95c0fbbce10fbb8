/*
 * Stores the picked SIM offer label as the operator code on requestManager. It then shows a
 * HistoryFragment in Fragment_container through the activity's support fragment manager.
 */
package app.home.listeners;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.callero.reseller.R;
import com.callero.reseller.ui.home.HomeFragment;

import app.ui.simoffer.HistoryFragment;

import java.util.List;

public class SetOfferListener implements DialogInterface.OnClickListener {
    public final HomeFragment homeFragment;
    public final List choice;

    public SetOfferListener(HomeFragment homeFragment, List choices) {
        this.homeFragment = homeFragment;
        this.choice = choices;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item's label itself is stored, not its index. For example, picking the second item
        // stores choice.get(1).
        String simoffer = (String) this.choice.get(which);
        this.homeFragment.requestManager.setSimoffer_opcode(simoffer);
        FragmentManager fragmentManager = this.homeFragment.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.Fragment_container, new HistoryFragment());
        // The transaction goes on the back stack under "SECOND", so Back pops it and restores the
        // previous fragment in the container.
        transaction.addToBackStack("SECOND");
        transaction.commit();
    }
}
