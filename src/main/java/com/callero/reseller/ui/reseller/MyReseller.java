/*
 * Serves two screens chosen by AppState.getHistoryid(). Value 10 builds a form for creating a
 * reseller, 11 lists the current user's resellers through getResellers and
 * ResellerAdapterCallback, and any other value sets no layout. Every request takes its username
 * and password from the UserSession singleton. The static helpers take the activity as a parameter
 * so listener classes can call them. showPinDialog collects a PIN and an amount, checks the PIN
 * against the session's de_pin and then calls applyResellerAction, which picks the payment
 * endpoint by type and reports the reply through ToastResponseCallback.
 */
package com.callero.reseller.ui.reseller;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.R;

import app.network.api.ApiService;
import app.recharge.core.ApiClient;
import app.recharge.core.AppState;
import app.recharge.core.DialogUtils;
import app.recharge.core.Permission;
import app.recharge.core.Reseller;
import app.recharge.core.UserSession;
import app.reseller.listeners.LoadPermissionsClickListener;
import app.reseller.listeners.OtpTypeClickListener;
import app.reseller.listeners.ResellerAdapterCallback;
import app.reseller.listeners.ResellerListAdapter;
import app.reseller.listeners.OtpTypeChoiceListener;
import app.reseller.listeners.RoleValueChangeListener;
import app.reseller.listeners.SubmitResellerClickListener;
import app.reseller.listeners.ToastResponseCallback;
import app.reseller.listeners.ToastResponseCallbackAlt;

import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;

public class MyReseller extends AppCompatActivity implements ResellerListAdapter.ResellerItemListener {
    /**
     * Created empty in the constructor, so listeners can use it before any permissions are loaded.
     */
    public List<Permission> permissions;
    public String otpType;
    public EditText userNameField;
    public EditText passwordField;
    public EditText pinField;
    public NumberPicker resellerTypePicker;
    public TextView panelTextView;
    public EditText fullNameField;
    public EditText phoneField;
    public EditText emailField;
    public EditText permissionsField;
    public EditText otpTypeField;
    public EditText deviceNumberField;
    public CheckBox allowApiCheckBox;
    public CheckBox overSaleCheckBox;
    public CheckBox activeCheckBox;
    public Button submitButton;
    public Retrofit retrofit;
    public ApiService apiService;
    public UserSession reseller;
    public AppState appState;
    public RecyclerView recyclerView;
    public ResellerListAdapter adapter;
    /**
     * Set to the activity itself in onCreate, so the activity handles item events from the list
     * adapter.
     */
    public ResellerListAdapter.ResellerItemListener callbackListener;

    public MyReseller() {
        this.permissions = new ArrayList();
        new ArrayList<>();
    }

    /**
     * OtpTypeChoiceListener receives the same list, so the order of entries decides which choice
     * each position means.
     */
    public static void showOtpTypeDialog(MyReseller reseller) {
        ArrayList<String> list = new ArrayList();
        list.add("Google Authneticator");
        list.add("Email Verification");
        list.add("Pin Verification");
        DialogUtils.itemlist(reseller, "Choose Otp type:", list, new OtpTypeChoiceListener(reseller, list));
    }

    /**
     * Sends the account's current getStatus value together with its user id. The log line is
     * written as soon as the call is queued, before any reply arrives.
     */
    public static void deactivateReseller(MyReseller reseller, Reseller account) {
        UserSession instance = UserSession.getInstance();
        reseller.apiService.setResellerActive(instance.getUsername(), instance.getPassword(), account.getStatus(), account.getUserid()).enqueue(new ToastResponseCallbackAlt(reseller));
        Log.e("MyResellers", "DeactivateNow: +Deactivate Called" + account.getUserid());
    }

    /**
     * Type 1 calls returnPayment, 2 calls makePayment, and any other value calls payDrive; for
     * example, type 3 goes to payDrive. Each call sends the current user's credentials and de_pin
     * along with the amount and the target user id.
     */
    public static void applyResellerAction(MyReseller reseller, String paymentAmount, Reseller data, int type) {
        UserSession prefs = UserSession.getInstance();
        Call executable;
        if (type == 1) {
            executable = reseller.apiService.returnPayment(prefs.getUsername(), prefs.getPassword(), paymentAmount, data.getUserid(), prefs.getDe_pin());
        } else if (type == 2) {
            executable = reseller.apiService.makePayment(prefs.getUsername(), prefs.getPassword(), paymentAmount, data.getUserid(), prefs.getDe_pin());
        } else {
            executable = reseller.apiService.payDrive(prefs.getUsername(), prefs.getPassword(), paymentAmount, data.getUserid(), prefs.getDe_pin());
        }
        executable.enqueue(new ToastResponseCallback(reseller));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appState = AppState.getMyinstance();
        retrofit = ApiClient.getInstance();
        apiService = retrofit.create(ApiService.class);
        reseller = UserSession.getInstance();
        callbackListener = this;
        // Only cases 10 and 11 set a layout; any other value leaves the activity without a view.
        switch (appState.getHistoryid()) {
            case 10:
                setContentView(R.layout.activity_my_reseller);
                reseller = UserSession.getInstance();
                this.userNameField = (EditText) findViewById(R.id.UserName);
                this.passwordField = (EditText) findViewById(R.id.Password);
                this.pinField = (EditText) findViewById(R.id.Pin);
                this.resellerTypePicker = (NumberPicker) findViewById(R.id.resellertype_number);
                this.panelTextView = (TextView) findViewById(R.id.paneltextview);
                // The picker offers types 1 to realType minus 1, so a new reseller gets a lower
                // type than the current user. For example, realType 4 gives 1 to 3. At realType 1
                // or below the maximum is kept at 1, so only 1 can be chosen.
                resellerTypePicker.setMinValue(1);
                if (reseller.getRealType() > 1) {
                    resellerTypePicker.setMaxValue(reseller.getRealType() - 1);
                } else {
                    resellerTypePicker.setMaxValue(1);
                }
                resellerTypePicker.setOnValueChangedListener(new RoleValueChangeListener(this));
                this.fullNameField = (EditText) findViewById(R.id.FullName);
                this.phoneField = (EditText) findViewById(R.id.PhoneNumberr);
                this.emailField = (EditText) findViewById(R.id.Emaill);
                this.permissionsField = (EditText) findViewById(R.id.Permissions);
                this.otpTypeField = (EditText) findViewById(R.id.OtpType);
                this.deviceNumberField = (EditText) findViewById(R.id.DeviceNumber);
                this.allowApiCheckBox = (CheckBox) findViewById(R.id.allowapi);
                this.overSaleCheckBox = (CheckBox) findViewById(R.id.oversale);
                this.activeCheckBox = (CheckBox) findViewById(R.id.active);
                // All three flags start unchecked on every form load.
                allowApiCheckBox.setChecked(false);
                activeCheckBox.setChecked(false);
                overSaleCheckBox.setChecked(false);
                // Removing the key listeners blocks keyboard input, so these two fields are filled
                // only through their click listeners.
                permissionsField.setKeyListener(null);
                otpTypeField.setKeyListener(null);
                submitButton = findViewById(R.id.Submit);
                submitButton.setOnClickListener(new SubmitResellerClickListener(this));
                permissionsField.setOnClickListener(new LoadPermissionsClickListener(this));
                otpTypeField.setOnClickListener(new OtpTypeClickListener(this));
                return;

            case 11:
                setContentView(R.layout.reseller_show);
                recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(manager);
                // The adapter and item callbacks are attached inside ResellerAdapterCallback once
                // the list arrives.
                apiService.getResellers(reseller.getUsername(), reseller.getPassword()).enqueue(new ResellerAdapterCallback(this));
                return;

            default:
        }
    }

    /**
     * type is passed through unchanged to applyResellerAction, which uses it to choose the payment
     * endpoint.
     */
    public final void showPinDialog(Context context, Reseller reseller, int type) {
        UserSession prefs = UserSession.getInstance();
        Dialog pinDialog = new Dialog(context);
        pinDialog.setContentView(R.layout.pindialog);
        EditText pinInput = pinDialog.findViewById(R.id.pinbox);
        Button pinDialogButton = pinDialog.findViewById(R.id.buttonpin);
        EditText paymentAmountInput = pinDialog.findViewById(R.id.paymentbox);
        paymentAmountInput.setVisibility(View.VISIBLE);
        // The amount box takes digits only, so the amount string sent on is numeric.
        paymentAmountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either box is empty, the handler returns with the dialog still open so the
                // user can finish entering.
                if (pinInput.getText().toString().equals("") || paymentAmountInput.getText().toString().equals("")) {
                    Toast.makeText(context, "Enter All Inputs", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is dismissed before the PIN check, so a wrong PIN closes it and the
                // user must open it again.
                pinDialog.dismiss();
                // The check is local against the session's de_pin. For example, with de_pin "4321"
                // and input "4321", the payment request is queued; any other input only shows the
                // mismatch toast.
                if (pinInput.getText().toString().equals(prefs.getDe_pin())) {
                    String paymentAmount = paymentAmountInput.getText().toString();
                    applyResellerAction(MyReseller.this, paymentAmount, reseller, type);
                    return;
                }
                Toast.makeText(context, "Your Pin Mismatch", Toast.LENGTH_SHORT).show();
            }
        });
        pinDialog.show();
    }
}
