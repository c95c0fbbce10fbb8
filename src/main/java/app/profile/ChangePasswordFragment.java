/*
 * Builds the change-password screen. onCreateView inflates fragment_pinchange, creates an
 * ApiService from the shared Retrofit client, binds three text fields, the submit button and the
 * progress bar, then hands itself to ChangePasswordClickListener. The public fields are the state
 * that listener and ChangePasswordCallback read: the field text, api, user, prefs and progressBar.
 * All of them are set before the listener is attached.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import com.callero.reseller.R;

import app.prepaid.ui.PrepaidViewModel;
import app.recharge.core.ApiClient;
import app.recharge.core.AppState;
import app.recharge.core.UserSession;
import app.network.api.ApiService;

import retrofit2.Retrofit;

public class ChangePasswordFragment extends Fragment {
    public View rootView;
    public Retrofit retrofit;
    /**
     * This supplies the activity interface that ChangePasswordCallback uses for error toasts.
     */
    public AppState prefs;
    /**
     * This session's username and password authenticate the change request.
     */
    public UserSession user;
    public EditText oldPasswordField;
    public EditText newPasswordField;
    public EditText confirmPasswordField;
    public ApiService api;
    public Button submitButton;
    /**
     * The spinner is shown by the click listener and hidden by the callback.
     */
    public ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        PrepaidViewModel viewModel = viewModelProvider.get(PrepaidViewModel.class);

        rootView = inflater.inflate(R.layout.fragment_pinchange, container, false);
        retrofit = ApiClient.getInstance();
        api = retrofit.create(ApiService.class);

        // The field ids are named for profile data, and the hints below relabel them. UserName
        // holds the old password, FullName the new one and Number the confirmation.
        oldPasswordField = rootView.findViewById(R.id.UserName);
        newPasswordField = rootView.findViewById(R.id.FullName);
        confirmPasswordField = rootView.findViewById(R.id.Number);
        submitButton = rootView.findViewById(R.id.SubmitButton);
        progressBar = rootView.findViewById(R.id.progressBar);

        oldPasswordField.setHint("Old Password");
        newPasswordField.setHint("New Password");
        confirmPasswordField.setHint("Confirm Password");

        // These singletons are looked up before the listener is attached, so a click finds them
        // already set.
        prefs = AppState.getMyinstance();
        user = UserSession.getInstance();

        submitButton.setOnClickListener(new ChangePasswordClickListener(this));

        return rootView;
    }
}
