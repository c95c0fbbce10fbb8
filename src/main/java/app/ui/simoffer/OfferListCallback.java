/*
 * Receives the SIM offer list requested by HistoryFragment and installs it. A non-null body
 * replaces the fragment's list and adapter, while a null body, an HTTP error or a transport
 * failure each show a toast instead.
 */
package app.ui.simoffer;

import android.widget.Toast;

import app.recharge.core.RechargeOffer;

import java.util.List;

public class OfferListCallback implements retrofit2.Callback<List<RechargeOffer>> {
    public final HistoryFragment fragment;


    public OfferListCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<List<RechargeOffer>> call, retrofit2.Response<List<RechargeOffer>> response) {
        if (response.isSuccessful()) {
            List<RechargeOffer> responseBody = response.body();
            if (responseBody != null) {
                fragment.offers = responseBody;
                // A new adapter is built over the new list, reusing the item listener set in
                // onCreateView. The old adapter keeps its own list unchanged.
                fragment.adapter = new OfferAdapter(fragment.offers, fragment.itemListener);
                fragment.recyclerView.setAdapter(fragment.adapter);
                // notify the adapter's observers that the data set changed
                fragment.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(fragment.requireActivity(), "No Offers Found!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.requireActivity(), "Server Problem!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<List<RechargeOffer>> call, Throwable t) {
        Toast.makeText(fragment.requireActivity(), "No Offers Found!!", Toast.LENGTH_SHORT).show();
    }
}
