/*
 * Builds the screen where a user asks to add balance: it inflates the layout, shows the bank text
 * from the shared app configuration and the balance from the user session, and tracks which of two
 * radios is chosen. The chosen label is kept in paymentType. The submit button gets the fragment
 * itself through BalanceSubmitListener, which reads the inputs, the session and paymentType from
 * these public fields when tapped.
 */
package app.balance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.recharge.core.AppConfig;
import app.recharge.core.AppState;
import app.recharge.core.UserSession;

import com.callero.reseller.R;

public class BalanceFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    public View rootView;
    public TextView balanceText;
    public Button addBalanceButton;
    public EditText amountInput;
    public RadioButton topupRadio;
    public RadioButton driveRadio;
    public EditText transactionIdInput;

    public UserSession userSession;
    public AppConfig appConfig;
    /**
     * Default label sent with a request. It keeps this value until a radio change fires, so a
     * submit with no radio touched sends it.
     */
    public String paymentType= "Drive Balance";
    public EditText phoneNumberInput;
    public TextView bankDescriptionText;
    public AppState repository;


    @Override
    public View onCreateView( LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflator.inflate(R.layout.balance_fragment,container,false);
        requireActivity().setTitle("My Balance");
        userSession = UserSession.getInstance();
        appConfig = AppConfig.getInstance();
        balanceText = (TextView) rootView.findViewById(R.id.textView3);
        addBalanceButton = (Button) rootView.findViewById(R.id.addbalancebutton);
        amountInput = (EditText) rootView.findViewById(R.id.ammount);
        topupRadio = (RadioButton) rootView.findViewById(R.id.topupradio);
        driveRadio = (RadioButton) rootView.findViewById(R.id.driveradio);
        transactionIdInput = (EditText) rootView.findViewById(R.id.transactionid);
        phoneNumberInput = (EditText) rootView.findViewById(R.id.phonenumber);
        // Both radios share one handler. It ignores which button fired and re-reads topupRadio, so
        // the label follows whichever radio ends up checked.
        driveRadio.setOnCheckedChangeListener(this);
        topupRadio.setOnCheckedChangeListener(this);
        bankDescriptionText = (TextView) rootView.findViewById(R.id.textView15);
        TextView description = (TextView) rootView.findViewById(R.id.bottomDescription);
        bankDescriptionText.setText(appConfig.getApp_banktext());
        // Shows the balance the session holds at the moment the view is built.
        balanceText.setText(userSession.getBalance()+" TAKA");
        addBalanceButton.setOnClickListener(new BalanceSubmitListener(this));

        return rootView;
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Any radio change lands here. The label is derived from topupRadio alone, so whenever
        // topup is not checked the value falls back to the drive label.
        paymentType = topupRadio.isChecked() ? "Topup Balance" : "Drive Balance";
    }
}
