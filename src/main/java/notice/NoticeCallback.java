package notice;

import android.view.View;
import android.widget.Toast;

import app.recharge.core.AppNotice;

import j.c0;
import j.d_2;
import j.f_2;

import java.util.List;

/**
 * Fills NoticeListFragment from the notices request.
 */
public class NoticeCallback implements f_2<List<AppNotice>> {
    public final NoticeListFragment fragment;

    public NoticeCallback(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(d_2<List<AppNotice>> call, c0<List<AppNotice>> response) {
        // The progress bar is hidden first on every path, including failures, so it never stays
        // visible.
        fragment.progressBar.setVisibility(View.GONE);
        if (!response.a()){
            Toast.makeText(fragment.k(), "Request not success!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The reply list replaces the fragment's list even when it is null.
        fragment.notices = response.b;
        // On null or empty, the adapter from onCreateView stays attached and no new adapter is
        // made.
        if (fragment.notices ==null || fragment.notices.size()==0)
            Toast.makeText(fragment.k(), "No Notice Found", Toast.LENGTH_SHORT).show();
        else {
            fragment.adapter =new NoticeAdapter(fragment.notices);
            fragment.recyclerView.setAdapter(fragment.adapter);
        }
    }

    @Override
    public void a(d_2<List<AppNotice>> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        Toast.makeText(fragment.k(), "Something went wrong!", Toast.LENGTH_SHORT).show();
    }
}
