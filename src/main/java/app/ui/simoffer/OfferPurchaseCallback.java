/*
 * Reports the outcome of a SIM offer purchase made by HistoryFragment. The body of a successful
 * response is shown through showMessageDialog, and the main activity is asked to reload the
 * balance. An HTTP error only shows a toast, while a transport failure shows the exception and
 * still reloads the balance.
 */
package app.ui.simoffer;

import android.widget.Toast;

import com.callero.reseller.MainActivity;

import okhttp3.ResponseBody;

import retrofit2.Response;

import java.io.IOException;

public class OfferPurchaseCallback implements retrofit2.Callback<ResponseBody> {

    public final HistoryFragment fragment;

    public OfferPurchaseCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                String message = response.body().string();
                // If reading the body throws, both the message and the balance reload are skipped.
                HistoryFragment.showMessageDialog(fragment, message);
                ((MainActivity) fragment.apiRepository.getBalanceUpdateInterface()).loadBalance();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(fragment.requireActivity(), "Request Failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        Toast.makeText(fragment.requireActivity(), t.toString(), Toast.LENGTH_SHORT).show();
        ((MainActivity) fragment.apiRepository.getBalanceUpdateInterface()).loadBalance();
    }
}
