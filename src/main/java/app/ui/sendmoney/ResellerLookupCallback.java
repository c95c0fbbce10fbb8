/*
 * Receives the reseller lookup started by SendMoneyFragment's search button and feeds the result
 * back into that fragment. Both outcomes hide the fragment's progress bar. A successful response
 * goes to populateResellerInformation, an HTTP error shows its status code, and a transport
 * failure shows a not-found message.
 */
package app.ui.sendmoney;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.recharge.core.UserSession;

import retrofit2.Response;
import retrofit2.Callback;

public class ResellerLookupCallback implements Callback<UserSession> {
    public final SendMoneyFragment fragment;


    @Override
    public void onResponse(retrofit2.Call<UserSession> call, Response<UserSession> response) {
        fragment.progressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            Log.e("Fragment_sendmoney", "onResponse: "+response.body() );
            // The body may be null, in which case populateResellerInformation leaves the result
            // card hidden and nothing can be sent.
            fragment.populateResellerInformation(response.body());
        } else {
            Toast.makeText(fragment.requireActivity(), "Server Error: code " + response.code(), Toast.LENGTH_SHORT).show();
        }
    }

    public ResellerLookupCallback(SendMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(retrofit2.Call<UserSession> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        Toast.makeText(fragment.requireActivity(), "Error: No Reseller Found!", Toast.LENGTH_SHORT).show();
    }
}
