/*
 * Shows the notice list. onCreateView sets up a RecyclerView with an empty NoticeAdapter, shows
 * the progress bar and queues the notice request. NoticeCallback later hides the bar and swaps in
 * an adapter over the fetched list.
 */
package notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.R;

import app.recharge.core.AppNotice;
import app.recharge.core.AppState;

import java.util.ArrayList;
import java.util.List;

public class NoticeListFragment  extends Fragment {

    public AppState appState;
    public NoticeAdapter adapter;

    public RecyclerView recyclerView;
    /**
     * Starts empty, so the first adapter has a non-null list and shows zero rows until the reply
     * arrives.
     */
    public List<AppNotice> notices =new ArrayList<>();

    public View rootView;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.layout_notice,container,false);
        appState=AppState.getMyinstance();
        recyclerView=rootView.findViewById(R.id.notice_recyclerview);
        progressBar=rootView.findViewById(R.id.notice_progressbar);
        progressBar.setVisibility(View.GONE);
        // setHasFixedSize lets the RecyclerView skip re-measuring itself when only the item
        // contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter =new NoticeAdapter(notices);
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.VISIBLE);
        // A new request is sent each time the view is created, for example after returning to this
        // screen.
        appState.getService().getAppNotices()
                .enqueue(new NoticeCallback(this));

        return rootView;
    }

}
