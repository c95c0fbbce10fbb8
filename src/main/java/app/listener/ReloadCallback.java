/*
 * Handles the reply to a profile reload. A successful body replaces the shared UserSession, and
 * the activity switches to that session. The three balances are shown for three seconds before the
 * labels revert, and then the profile is rebound. A failure shows the error text plus a short
 * error toast. A non-2xx reply changes nothing.
 */
package app.listener;

import android.os.Handler;
import android.widget.Toast;

import com.callero.reseller.MainActivity;

import app.network.api.ActivityInterface;
import app.recharge.core.DialogUtils;
import app.recharge.core.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReloadCallback implements Callback<UserSession> {
    public final MainActivity activity;

    public ReloadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFailure(Call<UserSession> call, Throwable t) {
        ActivityInterface myinterface = this.activity.appState.getMyinterface();
        DialogUtils.tost((MainActivity) myinterface, t.toString());
        Toast.makeText(activity, "Reload Error!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<UserSession> call, Response<UserSession> response) {
        if (!response.isSuccessful()) {
            return;
        }

        // The singleton is replaced first so that getInstance() hands back the new object, and the
        // activity and later readers share that same object.
        UserSession.setInstance(response.body());
        activity.session = UserSession.getInstance();

        Toast.makeText(activity, "Reload Success!", Toast.LENGTH_SHORT).show();

        activity.bankBalanceText.setText("Bank: "+activity.session.getBank_balance()+" TK");
        activity.balanceText.setText("Bal: "+activity.session.getBalance()+" TK");
        activity.driveBalanceText.setText("Drive: "+activity.session.getDrive_bal()+" TK");
        // The Handler uses the calling thread's looper, and the task holds the activity until it
        // runs 3000 ms later.
        new Handler().postDelayed(new BalanceLabelResetTask(activity), 3000);

        activity.bindProfile();
    }
}
