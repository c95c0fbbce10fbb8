/*
 * Lists the SIM offers for the operator code held in AppState and lets the reseller buy one for a
 * number. onCreateView installs an empty adapter at once and then requests the offers.
 * OfferListCallback replaces the list and the adapter when they arrive. A click on an item goes
 * through OfferAdapter's holder and OfferPurchaseListener into purchaseOffer, and
 * OfferPurchaseCallback reports the result with showMessageDialog.
 */
package app.ui.simoffer;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.R;

import app.network.api.OfferItemListener;
import app.recharge.core.AppState;
import app.recharge.core.RechargeOffer;
import app.recharge.core.UserSession;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment implements OfferItemListener {

    public View rootView;
    /**
     * Starts empty, so the first adapter shows nothing until the offer list arrives.
     */
    public List<RechargeOffer> offers = new ArrayList<>();
    public RecyclerView recyclerView;
    public OfferAdapter adapter;
    public OfferItemListener itemListener;
    public UserSession reseller;
    public AppState apiRepository;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.history_frament, container, false);
        apiRepository = AppState.getMyinstance();

        String opcode = apiRepository.getSimoffer_opcode();
        recyclerView = rootView.findViewById(R.id.historyrecycler);
        recyclerView.setHasFixedSize(true);
        // The adapter's holders cast this listener back to HistoryFragment, so it must be this
        // fragment.
        itemListener = this;
        reseller = UserSession.getInstance();

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new OfferAdapter(offers, itemListener);
        recyclerView.setAdapter(adapter);
        apiRepository.getService().getSimOffers(opcode).enqueue(new OfferListCallback(this));
        return rootView;
    }

    /**
     * Buys the offer by its id for the given number, authenticating with the logged-in session's
     * credentials.
     */
    void purchaseOffer(String numbr, RechargeOffer offer) {
        apiRepository.getService().rechargeSimOffer(offer.getId(), numbr, reseller.getUsername(), reseller.getPassword()).enqueue(new OfferPurchaseCallback(this));
    }

    public static void showMessageDialog(HistoryFragment fragment, String message) {
        String title = "ATTENTION!!!";

        new AlertDialog.Builder(fragment.requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton("OK", new DismissListener(fragment)).show();
    }
}
