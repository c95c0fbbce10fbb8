/*
 * Handles the server's reply to a submission made by ProblemSubmitListener. Every outcome first
 * dismisses the progress dialog the listener showed, then reports through DialogUtils.msg on the
 * fragment's activity. A readable body is shown with one of two titles. An HTTP error shows its
 * status code, and a network failure shows a generic text.
 */
package app.problems;

import android.app.ProgressDialog;

import app.recharge.core.DialogUtils;

import okhttp3.ResponseBody;

import retrofit2.Response;

import java.io.IOException;

public class UploadCallback implements retrofit2.Callback<ResponseBody> {

    private final ProgressDialog progressDialog;
    private final AddProblemFragment fragment;

    public UploadCallback(AddProblemFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {

            progressDialog.dismiss();

            try {
                String serverResponse = response.body().string();

                // Success is judged only by the word success appearing anywhere in the body text,
                // so any reply containing it takes the first title.
                if (serverResponse.contains("success")) {
                    DialogUtils.msg(fragment.requireActivity(), serverResponse, "\u09b0\u09bf\u09ab\u09be\u09a8\u09cd\u09a1 \u09b0\u09bf\u0995\u09c1\u09df\u09c7\u09b8\u09cd\u099f \u09b8\u09ab\u09b2");
                } else {
                    DialogUtils.msg(fragment.requireActivity(), serverResponse, "\u09b0\u09bf\u09ab\u09be\u09a8\u09cd\u09a1 \u09b0\u09bf\u0995\u09c1\u09df\u09c7\u09b8\u09cd\u099f \u09b8\u09be\u09ac\u09ae\u09bf\u099f \u09b9\u09df \u09a8\u09bf");
                }
            } catch (IOException e) {
                // If reading the body fails, the trace is printed and no dialog is shown, although
                // the progress dialog has already been dismissed.
                e.printStackTrace();
            }
        } else {
            progressDialog.dismiss();
            DialogUtils.msg(fragment.requireActivity(), "Server error: code " + response.code(), "\u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be");
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        progressDialog.dismiss();
        DialogUtils.msg(fragment.requireActivity(), "Server error", "\u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be");
    }

}
