/*
 * Shows the user's submitted problems and offers a button for filing a new one. When the view is
 * created it takes the shared AppState and UserSession singletons and binds a linear RecyclerView
 * to a ProblemsAdapter over the problems list. It then requests that list from the server, using
 * the session credentials and problemType. ProblemsLoadCallback later refills the same list and
 * refreshes the adapter, and OpenAddProblemListener uses activityHost to switch screens.
 */
package app.problems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.callero.reseller.R;

import app.network.api.ActivityInterface;
import app.recharge.core.AppState;
import app.recharge.core.Refund;
import app.recharge.core.UserSession;

import java.util.ArrayList;
import java.util.List;

public class ProblemsFragment extends Fragment {

    private View rootView;

    /**
     * Created once in the constructor and never replaced, because the adapter and
     * ProblemsLoadCallback both work on this same instance.
     */
    public List<Refund> problems;
    private RecyclerView problemsRecycler;
    public ProblemsAdapter adapter;
    public UserSession session;

    /**
     * Passed as the last argument of getRefunds; the constructor fixes it to "problem".
     */
    public String problemType;

    AppState apiHelper;

    /**
     * Taken from AppState when the view is created and null before then, so OpenAddProblemListener
     * depends on onCreateView having run.
     */
    public ActivityInterface activityHost;

    private FloatingActionButton addButton;

    public ProblemsFragment() {
        problems = new ArrayList<>();
        problemType = "problem";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_problems, container, false);

        apiHelper = AppState.getMyinstance();
        session = UserSession.getInstance();
        activityHost = apiHelper.getMyinterface();


        problemsRecycler = rootView.findViewById(R.id.problemsRecycler);
        addButton = rootView.findViewById(R.id.addproblems);

        //setting up recycler view-----------------------------------------------------------------------------

        problemsRecycler.setHasFixedSize(true);
        problemsRecycler.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The adapter is bound before the request is enqueued, so the callback always has an
        // adapter to notify. The request is sent on every onCreateView, so returning to this
        // screen reloads the list.
        adapter = new ProblemsAdapter(problems,requireActivity());
        problemsRecycler.setAdapter(adapter);

        //setting on click listeners-----------------------------------------------------------
        addButton.setOnClickListener(new OpenAddProblemListener(this));

        //load the submitted problems from the server------------------------
        apiHelper.getService().getRefunds(session.getUsername(),session.getPassword(),"YOUR_LIST_API_KEY","YOUR_LIST_API_SECRET",problemType).enqueue(new ProblemsLoadCallback(this));

        return rootView;
    }
}
