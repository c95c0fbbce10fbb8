package app.problems;

import android.app.ProgressDialog;

import app.recharge.core.DialogUtils;

import h.l0;

import j.c0;

import java.io.IOException;

public class UploadCallback implements j.f_2<l0> {

    private final ProgressDialog progressDialog;
    private final AddProblemFragment fragment;

    public UploadCallback(AddProblemFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void b(j.d_2<l0> call, c0<l0> response) {
        if (response.a()) {

            progressDialog.dismiss();

            try {
                String serverResponse = response.b.t();

                if (serverResponse.contains("success")) {
                    DialogUtils.msg(fragment.k(), serverResponse, "\u09b0\u09bf\u09ab\u09be\u09a8\u09cd\u09a1 \u09b0\u09bf\u0995\u09c1\u09df\u09c7\u09b8\u09cd\u099f \u09b8\u09ab\u09b2");
                } else {
                    DialogUtils.msg(fragment.k(), serverResponse, "\u09b0\u09bf\u09ab\u09be\u09a8\u09cd\u09a1 \u09b0\u09bf\u0995\u09c1\u09df\u09c7\u09b8\u09cd\u099f \u09b8\u09be\u09ac\u09ae\u09bf\u099f \u09b9\u09df \u09a8\u09bf");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            progressDialog.dismiss();
            DialogUtils.msg(fragment.k(), "Server error: code " + response.a.g, "\u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be");
        }
    }

    @Override
    public void a(j.d_2<l0> call, Throwable t) {
        progressDialog.dismiss();
        DialogUtils.msg(fragment.k(), "Server error", "\u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be");
    }

}
