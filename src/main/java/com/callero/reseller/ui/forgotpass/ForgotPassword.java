/*
 * Runs a two-stage password reset. The stage comes from a persisted "IS_REQUESTED" flag that
 * onCreate reads from LocalDataStore. In the request stage, the username and number fields are
 * sent to forgotPassword. In the reset stage, the fields are relabelled for a new password, a
 * confirmation, an OTP and a phone number. Those values, with the username stored under
 * "REQUESTED_USERNAME", go to resetPasswordWithOtp. Cancel wipes the store and returns the form to
 * the request stage.
 */
package com.callero.reseller.ui.forgotpass;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.callero.reseller.R;

import app.forgotpass.ClearDataCallback;
import app.forgotpass.ForgotPasswordCallback;
import app.network.api.ApiService;
import app.recharge.core.AppState;
import app.recharge.core.LocalDataStore;

public class ForgotPassword extends AppCompatActivity implements View.OnClickListener {

    public EditText numberField,usernameField,pinField,newPinField;
    public Button submitButton;
    public TextView cancelText;

    public AppState repository;
    public ApiService service;
    public LocalDataStore sessionStore;

    public ProgressBar progressBar;
    /**
     * This selects which stage onClick runs. In this file it becomes true only from the stored
     * flag in onCreate, and it becomes false on cancel.
     */
    public boolean requested = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        repository = AppState.getMyinstance();
        service = repository.getService();

        cancelText = findViewById(R.id.forgot_text_cancell);
        pinField = findViewById(R.id.forgot_text_pin);
        numberField = findViewById(R.id.forgot_text_number);
        usernameField = findViewById(R.id.forgot_text_username);
        progressBar = findViewById(R.id.forgot_progress_progressbar);
        submitButton = findViewById(R.id.forgot_button_forgotpass);
        newPinField = findViewById(R.id.forgot_text_newpin);
        submitButton.setOnClickListener(this);
        sessionStore = LocalDataStore.getInstance(this);
        cancelText.setOnClickListener(this);
        //show the reset form when a reset was already requested
        requested = sessionStore.getboolean("IS_REQUESTED");
        if(requested)
            showPasswordReset();
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.forgot_button_forgotpass){
            if(!requested) {
                // The check compares with the empty string only, so input made of spaces counts as
                // filled in.
                if (numberField.getText().toString().equals("") || usernameField.getText().toString().equals("")) {
                    Toast.makeText(this, "Please Insert All Input!", Toast.LENGTH_SHORT).show();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    String number = numberField.getText().toString();
                    String username = usernameField.getText().toString();
                    // The entered username is handed to the callback along with this activity.
                    service.forgotPassword(username, number).enqueue(new ForgotPasswordCallback(this,username));
                }
            }
            else {
                // All four fields are needed in the reset stage. Here usernameField holds the new
                // password and numberField holds the confirmation.
                if (numberField.getText().toString().equals("") || pinField.getText().toString().equals("") || newPinField.getText().toString().equals("") || usernameField.getText().toString().equals("")) {
                    Toast.makeText(this, "Please Insert All Input!", Toast.LENGTH_SHORT).show();
                } else if (!numberField.getText().toString().equals(usernameField.getText().toString())) {
                    Toast.makeText(this, "Please Insert Same Password!", Toast.LENGTH_SHORT).show();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    String otp = pinField.getText().toString();
                    // This is taken from the confirmation field, which the check above has shown
                    // equal to the new-password field.
                    String newPassword = numberField.getText().toString();
                    // The username comes from the store, because in this stage the username field
                    // holds the new password.
                    String username = sessionStore.getstring("REQUESTED_USERNAME");
                    // The phone number is read from newPinField, which is shown only in the reset
                    // stage.
                    String phone = newPinField.getText().toString();
                    service.resetPasswordWithOtp(newPassword,otp,username,phone).enqueue(new ClearDataCallback(this));
                }
            }

        } else if(view.getId()==R.id.forgot_text_cancell){
            // Cancel erases all local stored data, not only the request keys, and returns to the
            // request stage. The reset stage's pin and phone fields and the cancel text are hidden.
            sessionStore.DeleteAllData();
            // This restores the request-stage hints. pinField keeps its "OTP " hint, but it is
            // hidden.
            usernameField.setHint("username");
            numberField.setHint("number (+880)");
            pinField.setVisibility(View.GONE);
            newPinField.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            requested=false;
        }
    }


    /**
     * In this file it is called only from onCreate when the stored flag is set. It relabels the
     * two shared fields and shows the reset-only views.
     */
    public final void showPasswordReset() {
        usernameField.setHint("New Password");
        numberField.setHint("Confirm Password");
        pinField.setHint("OTP ");
        newPinField.setVisibility(View.VISIBLE);
        pinField.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.VISIBLE);
    }
}
