/*
 * Handles the reply to the balance request started by BalanceSubmitListener. It closes the
 * progress dialog in every case, then shows the server's text in a dialog on success, or a short
 * error toast on an error status or a failed call. UI steps are guarded by isAdded because
 * requireActivity throws when the fragment is detached.
 */
package app.balance;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.io.IOException;

public class BalanceResponseCallback implements Callback<ResponseBody> {

    public final BalanceFragment fragment;
    public final ProgressDialog progressDialog;

    public BalanceResponseCallback(BalanceFragment balanceFragment,ProgressDialog dialog){
        fragment = balanceFragment;
        progressDialog = dialog;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Dismissed before the attach check so the spinner never outlives the request, even when
        // nothing else is shown.
        progressDialog.dismiss();
        // A reply that comes after the user has left the screen has nowhere to show.
        if (!fragment.isAdded()) {
            return;
        }

        if (! response.isSuccessful() ) {
            // The HTTP status is appended directly, so a 500 reply reads as the message followed
            // by 500 with no space.
            Toast.makeText(fragment.requireActivity(), "Something went wrong" + response.code(), Toast.LENGTH_SHORT).show();
        }
        else {

            try {
                // string() reads the whole body once. A read failure lands in the catch below, and
                // then no dialog is shown.
                String responseBody = response.body().string();
                new AlertDialog.Builder(fragment.requireActivity())
                        .setTitle("Server Response: ")
                        .setMessage(responseBody)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        }).show();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        progressDialog.dismiss();
        if (fragment.isAdded()) {
            Toast.makeText(fragment.requireActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }

    }
}
