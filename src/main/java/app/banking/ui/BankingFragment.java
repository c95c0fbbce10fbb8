/*
 * Hosts the bank transfer form. onCreateView inflates the layout and registers the fragment in the
 * shared AppState so that network callbacks can reach it. It then wires the listeners: long
 * presses on the bank and type fields open pick lists that set bankCode and typeCode, and the
 * submit button starts the PIN check that ends in fillTransferForm and the transfer request.
 * Fields are public because those listener classes read and write them directly. Callbacks report
 * back through showResponse, which also re-enables the button that the PIN step disabled.
 */
package app.banking.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.callero.reseller.R;

import app.network.api.UpdateListener;
import app.recharge.core.AppState;
import app.recharge.core.DialogUtils;
import app.recharge.core.TransferForm;
import app.recharge.core.UserSession;

import java.util.ArrayList;

public class BankingFragment extends Fragment implements UpdateListener {

    public BankingViewModel viewModel;
    public AppState bankingManager;
    public EditText bankNameField;
    public EditText accountNameField;
    public EditText accountNumberField;
    public EditText amountField;
    public EditText branchField;
    public EditText typeField;
    public EditText remarkField;
    public Button submitButton;
    /**
     * These codes are set by the pick-list listeners, not typed by the user. They stay null until
     * a choice is made, and fillTransferForm sends them as the bank name and the type.
     */
    public String bankCode, typeCode;
    public View rootView;

    public BankingFragment() {
    }

    //show types list in dialog
    public static void showTypeList(BankingFragment bankingFragment) {
        ArrayList<String> types = new ArrayList<>();
        // Order matters: ProviderChoiceListener maps index 0 to type code "1" and any other index
        // to "2".
        types.add("Savings");
        types.add("Current");
        ProviderChoiceListener listener =
                new ProviderChoiceListener(bankingFragment, types);
        DialogUtils.itemlist(bankingFragment.getActivity(), "Providers", types, listener);
    }

    /**
     * Copies the current field text and both codes into the shared TransferForm singleton,
     * together with the credentials and PIN from UserSession. PinConfirmListener calls it just
     * before reading the form back to build the request. Cost is always "1.00".
     */
    public static void fillTransferForm(BankingFragment bankingFragment) {
        UserSession userSession = UserSession.getInstance();
        TransferForm transferForm = TransferForm.getInstance();
        transferForm.setAmount(bankingFragment.amountField.getText().toString());
        transferForm.setBank_name(bankingFragment.bankCode);
        transferForm.setBranch(bankingFragment.branchField.getText().toString());
        transferForm.setHoldername(bankingFragment.accountNameField.getText().toString());
        transferForm.setNumber(bankingFragment.accountNumberField.getText().toString());
        transferForm.setType(bankingFragment.typeCode);
        transferForm.setNote(bankingFragment.remarkField.getText().toString());
        transferForm.setCost("1.00");
        transferForm.setUserId(userSession.getUsername());
        transferForm.setKey(userSession.getPassword());
        transferForm.setPincode(userSession.getDe_pin());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(BankingViewModel.class);
        rootView = inflater.inflate(R.layout.fragment_banking, container, false);
        bankingManager = AppState.getMyinstance();
        // This must happen before any callback runs, because BankListCallback and TransferCallback
        // find the fragment through AppState and cast it to BankingFragment.
        bankingManager.setBankingInterface(this);

        bankNameField = rootView.findViewById(R.id.BankName);
        // With a null key listener the field takes no typing, so the bank name can only come from
        // the bank pick list.
        bankNameField.setKeyListener(null);
        accountNameField = rootView.findViewById(R.id.AcName);
        accountNumberField = rootView.findViewById(R.id.AccountNo);
        amountField = rootView.findViewById(R.id.Amounttt);
        branchField = rootView.findViewById(R.id.Branch);
        typeField = rootView.findViewById(R.id.Typee);
        // The type field likewise takes no typing, so its text and typeCode come only from the
        // type pick list.
        typeField.setKeyListener(null);
        remarkField = rootView.findViewById(R.id.Remark);

        //bank  name listener
        bankNameField.setOnLongClickListener(new BankNameLongClickListener(this));
        //Transfer the request to server
        submitButton = rootView.findViewById(R.id.SubmitBtn);
        submitButton.setOnClickListener(new SubmitClickListener(this));

        typeField.setOnLongClickListener(new TypeLongClickListener(this));
        return rootView;
    }

    public void showResponse(String str) {
        DialogUtils.msg(getActivity(), str, "BANKING RESPONSE!!!");
        // Re-enables submit after every reported transfer outcome, because PinConfirmListener
        // disables it when the request is sent.
        submitButton.setEnabled(true);
    }
}
