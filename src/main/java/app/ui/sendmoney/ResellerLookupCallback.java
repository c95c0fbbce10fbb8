package app.ui.sendmoney;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.recharge.core.UserSession;

import j.c0;
import j.f_2;

public class ResellerLookupCallback implements f_2<UserSession> {
    public final SendMoneyFragment fragment;


    @Override
    public void b(j.d_2<UserSession> call, c0<UserSession> response) {
        fragment.progressBar.setVisibility(View.GONE);
        if (response.a()) {
            Log.e("Fragment_sendmoney", "onResponse: "+response.b.toString() );
            fragment.populateResellerInformation(response.b);
        } else {
            Toast.makeText(fragment.k(), "Server Error: code " + response.a.g, Toast.LENGTH_SHORT).show();
        }
    }

    public ResellerLookupCallback(SendMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j.d_2<UserSession> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        Toast.makeText(fragment.k(), "Error: No Reseller Found!", Toast.LENGTH_SHORT).show();
    }
}
