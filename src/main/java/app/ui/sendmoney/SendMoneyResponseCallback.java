/*
 * Shows the server's reply to a send-money request. The body text of a successful response appears
 * in a dialog, an HTTP error shows its code in a toast, and a transport failure shows the
 * exception text.
 */
package app.ui.sendmoney;

import android.widget.Toast;

import app.recharge.core.DialogUtils;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Callback;

import java.io.IOException;

public class SendMoneyResponseCallback implements Callback<ResponseBody> {

    public final SendMoneyFragment fragment;

    public SendMoneyResponseCallback(SendMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                // string() reads the whole body and can be called only once. A read error is only
                // printed, so the user then sees nothing.
                String message = response.body().string();
                DialogUtils.msg(fragment.requireActivity(), message, "Response ");

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(fragment.requireActivity(), "Response Failed Code:" + response.code(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        Toast.makeText(fragment.requireActivity(), "Failed: " + t.toString(), Toast.LENGTH_SHORT).show();
    }
}
