/*
 * Builds the manual top-up screen, where the user pays by bank or one of three wallets and then
 * reports the payment. At creation it reads the configured payment-method string, shows only the
 * radios whose key that string contains, and checks the first available one in a fixed priority
 * order. A shared change handler switches the phone and transaction inputs and the description to
 * match the chosen method, and sets paymentType from the drive and topup radios.
 * ManualPaymentClickListener reads these fields when the button is tapped.
 */
package app.balance;

import android.os.Bundle;
import android.util.Log;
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
import app.recharge.core.UserSession;

import com.callero.reseller.R;

public class ManualBalanceFragment extends Fragment implements  CompoundButton.OnCheckedChangeListener {

    public View rootView;
    public TextView balanceText;
    public Button addBalanceButton;
    public EditText amountInput;
    public RadioButton bankRadio;
    public RadioButton bkashRadio;
    public RadioButton rocketRadio;
    public RadioButton nagadRadio;
    public RadioButton topupRadio;
    public RadioButton driveRadio;

    public EditText transactionIdInput;
    public UserSession userSession;
    public AppConfig appConfig;
    /**
     * Label appended to the outgoing message. Each radio change overwrites it from the drive
     * radio's state.
     */
    public String paymentType= "ড্রাইভ বেলেন্স";
    public EditText phoneNumberInput;
    public TextView bankText;
    public TextView  descriptionText;
    /**
     * Set true in onCreateView when the configured method string contains the matching key. These
     * flags decide both which radios are visible and which one is checked first.
     */
    public boolean bkashAvailable;
    public boolean bankAvailable;
    public boolean rocketAvailable;
    public boolean nagadAvailable=false;

    @Override
    public View onCreateView( LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflator.inflate(R.layout.balance_fragment_mannual,container,false);
        requireActivity().setTitle("My Balance");
        userSession = UserSession.getInstance();
        appConfig = AppConfig.getInstance();
        balanceText = (TextView) rootView.findViewById(R.id.textView3);
        addBalanceButton = (Button) rootView.findViewById(R.id.addbalancebutton);
        amountInput = (EditText) rootView.findViewById(R.id.ammount);
        bankRadio = (RadioButton) rootView.findViewById(R.id.bankradio);
        bkashRadio = (RadioButton) rootView.findViewById(R.id.bkashradio);
        rocketRadio = (RadioButton) rootView.findViewById(R.id.rocketradio);
        nagadRadio = (RadioButton) rootView.findViewById(R.id.nagadradio);
        topupRadio = (RadioButton) rootView.findViewById(R.id.topupradioo);
        topupRadio.setOnCheckedChangeListener(this);
        driveRadio = (RadioButton) rootView.findViewById(R.id.driveradio);
        driveRadio.setOnCheckedChangeListener(this);
        transactionIdInput = (EditText) rootView.findViewById(R.id.transactionid);
        phoneNumberInput = (EditText) rootView.findViewById(R.id.phonenumber);
        // Listeners are attached and descriptionText is found before the priority checks below.
        // Because of that, setChecked there fires onCheckedChanged and sets up the inputs for the
        // preselected method.
        bkashRadio.setOnCheckedChangeListener(this);
        bankRadio.setOnCheckedChangeListener(this);
        rocketRadio.setOnCheckedChangeListener(this);
        nagadRadio.setOnCheckedChangeListener(this);
        bankText = (TextView) rootView.findViewById(R.id.textView15);
        descriptionText = (TextView) rootView.findViewById(R.id.bottomDescription);
        Log.e("Fragment_Balance", "init: "+appConfig.getApp_paymentMethod());
        bankText.setText(appConfig.getApp_banktext());
        balanceText.setText(userSession.getBalance()+" TAKA");


        // Matching is by substring. If the string contains only "bank" and the last key, both
        // radios are shown and bank is checked, because the last block selects only when none of
        // the first three matched.
        if(appConfig.getApp_paymentMethod().contains("bkash")){
            bkashAvailable= true;
            bkashRadio.setChecked(true);
        }

        if(appConfig.getApp_paymentMethod().contains("bank")){
            bankAvailable= true;
            if(!bkashAvailable)
                bankRadio.setChecked(true);
        }

        if(appConfig.getApp_paymentMethod().contains("rocket")){
            rocketAvailable= true;
            if(!bkashAvailable && !bankAvailable)
                rocketRadio.setChecked(true);
        }
        if(appConfig.getApp_paymentMethod().contains("nagad")){
            nagadAvailable=true;
            if(!bkashAvailable && !rocketAvailable && !bankAvailable)
                nagadRadio.setChecked(true);
        }

        addBalanceButton.setOnClickListener(new ManualPaymentClickListener(this));
        // Radios are hidden only after the checks above. If no key matches, every method radio is
        // hidden and none is checked.
        if(!bkashAvailable)
        bkashRadio.setVisibility(View.GONE);
        if(!bankAvailable)
        bankRadio.setVisibility(View.GONE);
        if(!rocketAvailable)
        rocketRadio.setVisibility(View.GONE);
        if(!nagadAvailable)
        nagadRadio.setVisibility(View.GONE);



        return rootView;
    }




    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checks run in a fixed order and only the first checked method applies. The wallet
        // branches show the inputs, and the bank branch hides them.
        if(bkashRadio.isChecked()){
           String type ="Bkash";
           showPaymentInput(type);
        }else if(rocketRadio.isChecked()){
            String type ="Rocket";
            showPaymentInput(type);
        }else if(nagadRadio.isChecked()){
            String type ="Nagad";
            showPaymentInput(type);
        }else if(bankRadio.isChecked()){
            phoneNumberInput.setVisibility(View.GONE);
            transactionIdInput.setVisibility(View.GONE);
            descriptionText.setText(getResources().getString(R.string.bankDes));
        }
      // Runs on every change, including changes to the method radios, so the label is recomputed
      // from driveRadio each time.
      paymentType = driveRadio.isChecked()?"ড্রাইভ ব্যালেন্স":"টপ-আপ ব্যালেন্স";
    }



    /**
     * Makes the inputs visible again after the bank branch hid them, and puts the method name into
     * the hint and description. For example, a type of X gives the hint "X Number".
     */
    public final void showPaymentInput(String type){
        phoneNumberInput.setVisibility(View.VISIBLE);
        transactionIdInput.setVisibility(View.VISIBLE);
        phoneNumberInput.setHint(type+" Number");
        descriptionText.setText(type+" "+getResources().getString(R.string.mobileTopup));
    }
}
