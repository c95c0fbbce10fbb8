package app.balance;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import h.l0;

import j.c0;
import j.d_2;
import j.f_2;

import java.io.IOException;

/**
 * Closes the progress dialog opened by BalanceSubmitListener and shows the server's reply body in
 * an alert.
 */
public class BalanceResponseCallback implements f_2<l0> {

    public final BalanceFragment fragment;
    public final ProgressDialog progressDialog;

    public BalanceResponseCallback(BalanceFragment balanceFragment,ProgressDialog dialog){
        fragment = balanceFragment;
        progressDialog = dialog;
    }

    @Override
    public void b(d_2<l0> call, c0<l0> response) {
        // This is dismissed before branching, so it closes whichever branch follows.
        progressDialog.dismiss();

        if (! response.a() ) {
            Toast.makeText(fragment.k(), "Something went wrong" + response.a.g, Toast.LENGTH_SHORT).show();
        }
        else {

            try {
                // Reading the body can throw IOException. In that case only a stack trace is
                // printed and no dialog appears.
                String responseBody = response.b.t();
                new AlertDialog.Builder(fragment.k())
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
    public void a(d_2<l0> call, Throwable t) {

        // This shows the same toast text as the other error branch, but without the response
        // detail.
        progressDialog.dismiss();
        Toast.makeText(fragment.k(), "Something went wrong", Toast.LENGTH_SHORT).show();

    }
}
