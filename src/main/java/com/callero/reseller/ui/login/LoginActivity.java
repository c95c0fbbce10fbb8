/*
 * Restores a saved reseller session and either logs in again straight away or shows a login form
 * that works in two stages. onCreate loads the session from LocalDataStore. If both credentials
 * are present and the OTP mode is not "2", it hides the form and sends a login with the stored
 * password, handing the reply to LoginCallback. Otherwise LoginBtnClick first sends the typed
 * credentials and publishes the returned session through UserSession.setInstance. A later click
 * checks the entered code against that session, saves it and calls openMainActivity.
 * openMainActivity fetches the notice config and then always replaces this screen with
 * MainActivity.
 */
package com.callero.reseller.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;

import app.network.api.ApiService;
import app.recharge.core.ApiClient;
import app.recharge.core.AppConfig;
import app.recharge.core.LocalDataStore;
import app.recharge.core.UserSession;
import app.login.listeners.LoginCallback;
import app.login.listeners.OpenForgotPasswordListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginActivity extends AppCompatActivity {

    public static String TAG = "LOGIN";
    /**
     * Holds the session read from storage in onCreate. The first stage replaces it with the login
     * response body, and the verify stage reads it back from the UserSession singleton.
     */
    public UserSession reseller;
    public EditText usernameField;
    public EditText passwordField;
    public Button loginButton;
    public ProgressBar progressBar;
    public Retrofit retrofit;
    public ApiService apiService;
    public LocalDataStore storage;
    /**
     * Stays false until a credential login succeeds; after that, every button click runs the code
     * check instead of a new login.
     */
    public boolean otpStage = false;
    public EditText pinField;
    public TextView otpText;
    public AppConfig notice;
    /**
     * Holds the password typed at the first stage, so that modes "3" and "4" can attach it to the
     * session with setDe_pass once the code is accepted.
     */
    public String pass;
    public TextView forgotPassText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        forgotPassText = findViewById(R.id.login_text_forgotpass);
        progressBar = (ProgressBar) findViewById(R.id.loading);
        usernameField = (EditText) findViewById(R.id.username);
        // Starts as the AppConfig singleton; openMainActivity replaces it only when the notice
        // fetch returns a successful response.
        notice = AppConfig.getInstance();
        passwordField = (EditText) findViewById(R.id.password);
        loginButton = (Button) findViewById(R.id.login);
        retrofit = ApiClient.getInstance();
        apiService = retrofit.create(ApiService.class);
        otpText = (TextView) findViewById(R.id.otptext);
        pinField = (EditText) findViewById(R.id.pin);
        // The code field stays hidden until a first-stage login succeeds and reveals it.
        pinField.setVisibility(View.GONE);
        storage = LocalDataStore.getInstance(this);

        // getobject returns this default when nothing is stored under "reseller".
        UserSession defaultLocal = new UserSession();
        reseller = (UserSession) storage.getobject("reseller", defaultLocal);
        // Because the || conditions are evaluated in order, getEnable_otp is only compared once
        // both credentials are known to be non-null. A stored mode "2" always brings back the
        // form, so that mode never takes the automatic path.
        if (reseller.getUsername() == null || reseller.getPassword() == null || reseller.getEnable_otp().equals("2")) {
            usernameField.setVisibility(View.VISIBLE);
            passwordField.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
        } else {
            usernameField.setVisibility(View.GONE);
            passwordField.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // Reads the password from the "pass" string entry rather than from the session object.
            // It sends "0" as the third argument, where the button path sends "1".
            apiService.login(reseller.getUsername(), storage.getstring("pass"), "0").enqueue(new LoginCallback(this));
        }
        // The forgot-password link is wired in both branches.
        forgotPassText.setOnClickListener(new OpenForgotPasswordListener(this));
    }

    public void openMainActivity() {
        // Both callbacks open MainActivity, so a failed notice fetch never blocks entry. finish
        // removes the login screen from the back stack.
        apiService.getNotice().enqueue(new Callback<AppConfig>() {
            @Override
            public void onResponse(Call<AppConfig> call, Response<AppConfig> response) {
                if (response.isSuccessful()) {
                    notice = response.body();
                    // Publishes the fetched config through AppConfig so code outside this activity
                    // can read it.
                    AppConfig.setNotice(notice);
                }
                progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Call<AppConfig> call, Throwable t) {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void LoginBtnClick(View view) {
        if (otpStage) {
            // Reads the session that the first-stage callback stored with setInstance.
            reseller = UserSession.getInstance();
            // An empty field only sets "Enter A PIN" and skips every comparison.
            if (!pinField.getText().toString().equals("")) {
                // Modes "2" and "3" compare against getOtp, while mode "4" compares against
                // getDe_pin. Only modes "3" and "4" store the typed password before saving. For
                // example, with mode "4", de_pin "1234" and input "1234", the first two branches
                // fail and the third one opens MainActivity.
                if (reseller.getOtp().equals(pinField.getText().toString()) && reseller.getEnable_otp().equals("3")) {
                    reseller.setDe_pass(pass);
                    storage.saveobject("reseller", reseller);
                    openMainActivity();
                } else if ((reseller.getEnable_otp().equals("2") && reseller.getOtp().equals(pinField.getText().toString()))) {
                    storage.saveobject("reseller", reseller);
                    openMainActivity();
                } else if ((reseller.getEnable_otp().equals("4") && reseller.getDe_pin().equals(pinField.getText().toString()))) {
                    reseller.setDe_pass(pass);
                    storage.saveobject("reseller", reseller);
                    openMainActivity();
                } else {
                    pinField.setError("INVALID PIN !!!");
                }
            } else {
                pinField.setError("Enter A PIN");
            }
        } else {
            // The password is captured before the request, so the callback and the later verify
            // stage use the value that was actually sent.
            pass = passwordField.getText().toString();
            progressBar.setVisibility(View.VISIBLE);
            apiService.login(usernameField.getText().toString(), passwordField.getText().toString(), "1").enqueue(new Callback<UserSession>() {
                @Override
                public void onResponse(Call<UserSession> call, retrofit2.Response<UserSession> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        reseller = response.body();
                        // Makes the response visible to the verify stage through the singleton.
                        UserSession.setInstance(reseller);
                        Log.e(TAG, "onResponse: " + reseller.toString());
                        storage.savestring(pass, "pass");
                        // Switches the button to its verify role and shows the code field for
                        // every mode.
                        otpStage = true;
                        otpText.setVisibility(View.VISIBLE);
                        pinField.setVisibility(View.VISIBLE);
                        // Chooses the prompt by mode: "2" also replaces otpText with the OTP
                        // string, while "3" and "4" only change the hint. Any other mode keeps the
                        // default hint.
                        if (reseller.getEnable_otp().equals("2")) {
                            otpText.setText(getResources().getString(R.string.otp_text_OTP));
                            pinField.setHint("OTP");
                        } else if (reseller.getEnable_otp().equals("3")) {
                            pinField.setHint("SMS OTP");
                        } else if (reseller.getEnable_otp().equals("4")) {
                            pinField.setHint("PIN");
                        }
                        loginButton.setText("Verify");
                        Toast.makeText(LoginActivity.this, "Welcome " + reseller.getName(), Toast.LENGTH_SHORT).show();
                    } else {
                        // An unsuccessful response only logs. otpStage stays false, so the next
                        // click sends a fresh login.
                        Log.e(TAG, "onResponse: NOT SUCCESS");
                    }
                }

                @Override
                public void onFailure(Call<UserSession> call, Throwable t) {
                    // On a network failure the spinner is hidden and a toast is shown; the form
                    // stays as it was.
                    progressBar.setVisibility(View.GONE);
                    Log.e(TAG, "onFailure: Failled", t);
                    Toast.makeText(LoginActivity.this, "Something Went Wrong!!!", Toast.LENGTH_SHORT).show();
                }
            });
        }


    }
}
