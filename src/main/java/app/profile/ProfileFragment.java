/*
 * Shows the profile screen filled from the current UserSession and lets the user edit it.
 * onCreateView inflates fragment_myprofile, builds an ApiService from the shared Retrofit client,
 * binds four text fields and the submit button, fills the fields from the session and attaches
 * UpdateProfileClickListener. The public fields are what that listener and UpdateProfileCallback
 * read: the field text, api, user for credentials and prefs for error toasts.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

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

public class ProfileFragment extends Fragment {
    public View rootView;
    public Retrofit retrofit;
    /**
     * This field is shown but disabled. The update request takes the username from user, not from
     * this field.
     */
    public EditText userNameField;
    public EditText fullNameField;
    public EditText emailField;
    public EditText numberField;
    public ApiService api;
    public Button submitButton;
    /**
     * UpdateProfileCallback uses this to reach the activity for its error toasts.
     */
    public AppState prefs;
    public UserSession user;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        PrepaidViewModel prepaidViewModel = viewModelProvider.get(PrepaidViewModel.class);

        rootView = inflater.inflate(R.layout.fragment_myprofile, container, false);
        retrofit = ApiClient.getInstance();
        api = retrofit.create(ApiService.class);
        userNameField = rootView.findViewById(R.id.UserName);
        fullNameField = rootView.findViewById(R.id.FullName);
        emailField = rootView.findViewById(R.id.EmailText);
        numberField = rootView.findViewById(R.id.Number);
        submitButton = rootView.findViewById(R.id.SubmitButton);
        prefs = AppState.getMyinstance();
        // If UserSession.getInstance() returns null, the getter calls below throw
        // NullPointerException.
        user = UserSession.getInstance();

        // Disabling the field keeps the username from being edited, so it always shows the
        // session's value.
        userNameField.setEnabled(false);
        userNameField.setText(user.getUsername());
        fullNameField.setText(user.getName());
        numberField.setText(user.getMobile());
        emailField.setText(user.getEmail());

        submitButton.setOnClickListener(new UpdateProfileClickListener(this));

        return rootView;
    }
}
