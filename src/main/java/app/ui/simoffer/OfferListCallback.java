package app.ui.simoffer;

import android.widget.Toast;

import app.recharge.core.RechargeOffer;

import java.util.List;

public class OfferListCallback implements j.f_2<List<RechargeOffer>> {
    public final HistoryFragment fragment;


    public OfferListCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j.d_2<List<RechargeOffer>> call, j.c0<List<RechargeOffer>> response) {
        if (response.a()) {
            List<RechargeOffer> responseBody = response.b;
            if (responseBody != null) {
                fragment.offers = responseBody;
                fragment.adapter = new OfferAdapter(fragment.offers, fragment.itemListener);
                fragment.recyclerView.setAdapter(fragment.adapter);
                // notify the adapter's observers that the data set changed
                fragment.adapter.e.b();
            } else {
                Toast.makeText(fragment.k(), "No Offers Found!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.k(), "Server Problem!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(j.d_2<List<RechargeOffer>> call, Throwable t) {
        Toast.makeText(fragment.k(), "No Offers Found!!", Toast.LENGTH_SHORT).show();
    }
}
