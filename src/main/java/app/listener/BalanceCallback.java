/*
 * Handles the reply to a balance request. On success it stores the returned text in the activity's
 * session and shows it in the balance label. On failure it shows the error text and puts the
 * cached session balance back in the label.
 */
package app.listener;

import android.widget.Toast;

import com.callero.reseller.MainActivity;

import app.network.api.ActivityInterface;
import app.recharge.core.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceCallback implements Callback<String> {
    public final MainActivity activity;
    public BalanceCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The value stored in the app state is cast to MainActivity, so it must be one.
        ActivityInterface myinterface = this.activity.appState.getMyinterface();
        DialogUtils.tost((MainActivity) myinterface, t.toString());
        this.activity.balanceText.setText(this.activity.session.getBalance() + " TK");
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A non-2xx reply returns without a word, leaving the session and the label as they were.
        if (!response.isSuccessful()) {
            return;
        }
        String balance = response.body();
        activity.session.setBalance(balance);
        activity.balanceText.setText(this.activity.session.getBalance() + " TK");
        Toast.makeText(activity, "Balance Updated!!", Toast.LENGTH_SHORT).show();
    }
}
