/*
 * Fragment that inflates the profile form and reuses its inputs and submit button to collect an
 * old PIN, a new PIN and a confirmation. onCreateView finds the views, takes the shared AppState,
 * UserSession and Retrofit instances, and builds the ApiService from that Retrofit. It then hands
 * the fragment itself to ChangePinSubmitListener, which reads these public fields when the button
 * is pressed.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import com.callero.reseller.R;

import app.network.api.ApiService;
import app.prepaid.ui.PrepaidViewModel;
import app.recharge.core.ApiClient;
import app.recharge.core.AppState;
import app.recharge.core.UserSession;

import retrofit2.Retrofit;

/**
 * Change-PIN screen built on the shared profile layout, with its fields given new roles.
 */
public class ChangePinFragment  extends Fragment {

    /**
     * The inflated root is kept so that the views stay reachable after onCreateView returns.
     */
    public View root;
    public UserSession userSession;
    public Retrofit retrofit;
    public AppState appState;
    public EditText emailInput,new_pin_EditText,confirm_pin_EditText;
    public EditText oldPinInput;
    public Button confirm;
    /**
     * Null until onCreateView has run, so a listener reading it before the view exists gets null.
     */
    public ApiService service;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PrepaidViewModel viewModel = new ViewModelProvider(this).get(PrepaidViewModel.class);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; inflating into it here would add it twice.
        root= inflater.inflate(R.layout.fragment_myprofile,container,false);
        // The layout ids do not match their roles here: EmailText is hidden, UserName holds the
        // old PIN, FullName the new PIN and Number the confirmation.
        emailInput=root.findViewById(R.id.EmailText);
        emailInput.setVisibility(View.GONE);
        oldPinInput=root.findViewById(R.id.UserName);
        new_pin_EditText=root.findViewById(R.id.FullName);
        confirm_pin_EditText=root.findViewById(R.id.Number);
        confirm=root.findViewById(R.id.SubmitButton);
        // All three are shared instances fetched again on each view creation, not objects owned by
        // this fragment.
        appState=AppState.getMyinstance();
        userSession=UserSession.getInstance();
        retrofit=ApiClient.getInstance();

        // These hints are set after lookup, so they replace whatever hints the layout declares.
        oldPinInput.setHint("Old Pin");
        new_pin_EditText.setHint("New Pin");
        confirm_pin_EditText.setHint("Confirm Pin");

        // create builds the ApiService proxy from the interface's annotations, so it has to follow
        // the retrofit assignment above.
        service=retrofit.create(ApiService.class);

        // The listener gets this fragment, so these public fields must be assigned before any
        // click.
        confirm.setOnClickListener(new ChangePinSubmitListener(this));
        return root;

    }
}
