package app.ui.simoffer;

import android.widget.Toast;

import com.callero.reseller.MainActivity;

import h.l0;

import j.c0;

import java.io.IOException;

public class OfferPurchaseCallback implements j.f_2<l0> {

    public final HistoryFragment fragment;

    public OfferPurchaseCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j.d_2<l0> call, c0<l0> response) {
        if (response.a()) {
            try {
                String message = response.b.t();
                HistoryFragment.showMessageDialog(fragment, message);
                ((MainActivity) fragment.apiRepository.getBalanceUpdateInterface()).loadBalance();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(fragment.k(), "Request Failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(j.d_2<l0> call, Throwable t) {
        Toast.makeText(fragment.k(), t.toString(), Toast.LENGTH_SHORT).show();
        ((MainActivity) fragment.apiRepository.getBalanceUpdateInterface()).loadBalance();
    }
}
