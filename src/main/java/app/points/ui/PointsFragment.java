/*
 * Shows the user's point balance, a description from the app configuration and the list of offers,
 * and starts the request that fills that list. The views and the shared state, session and config
 * singletons are kept in public fields. This lets PointsCallback set the adapter and reach the
 * list.
 */
package app.points.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.R;

import app.recharge.core.AppConfig;
import app.recharge.core.AppState;
import app.recharge.core.UserSession;

public class PointsFragment extends Fragment {


    public PointsAdapter adapter;
    public RecyclerView pointsList;
    public TextView descriptionText;
    public TextView balanceText;
    public AppState serviceManager;
    public AppConfig pointInfo;
    public UserSession session;
    public View rootView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.points_fragment, container, false);
        requireActivity().setTitle("My Balance");
        serviceManager = AppState.getMyinstance();
        session = UserSession.getInstance();
        pointInfo = AppConfig.getInstance();
        descriptionText = rootView.findViewById(R.id.textView15);
        descriptionText.setText(pointInfo.getPoint_description());
        balanceText = rootView.findViewById(R.id.textView3);
        // The balance string is shown exactly as the session holds it.
        balanceText.setText(session.getPoints());
        pointsList = rootView.findViewById(R.id.poinsrecycler);
        // With a fixed size the list does not have to measure itself again when its contents
        // change.
        pointsList.setHasFixedSize(true);
        pointsList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The request runs asynchronously, so the view is returned with an empty list and
        // PointsCallback installs the adapter later.
        serviceManager.getService().getPoints(session.getUsername(),session.getPassword()).enqueue(new PointsCallback(this));
        return rootView;
    }

}
