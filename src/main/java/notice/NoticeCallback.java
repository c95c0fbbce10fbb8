/*
 * Handles the reply to the notice-list request for NoticeListFragment. It hides the progress bar
 * in every outcome and reports errors or an empty list with toasts. Otherwise it installs a new
 * NoticeAdapter over the returned list.
 */
package notice;

import android.view.View;
import android.widget.Toast;

import app.recharge.core.AppNotice;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.List;

public class NoticeCallback implements Callback<List<AppNotice>> {
    public final NoticeListFragment fragment;

    public NoticeCallback(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<AppNotice>> call, Response<List<AppNotice>> response) {
        fragment.progressBar.setVisibility(View.GONE);
        if (!response.isSuccessful()){
            Toast.makeText(fragment.requireActivity(), "Request not success!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The fragment's list is replaced by the response body even when the body is null or
        // empty; in that case the adapter set up in onCreateView stays on screen.
        fragment.notices = response.body();
        if (fragment.notices ==null || fragment.notices.size()==0)
            Toast.makeText(fragment.requireActivity(), "No Notice Found", Toast.LENGTH_SHORT).show();
        else {
            // A new adapter is set instead of notifying the old one, because the old one still
            // points at the fragment's first, empty list.
            fragment.adapter =new NoticeAdapter(fragment.notices);
            fragment.recyclerView.setAdapter(fragment.adapter);
        }
    }

    @Override
    public void onFailure(Call<List<AppNotice>> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        Toast.makeText(fragment.requireActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
    }
}
