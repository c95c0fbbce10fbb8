/*
 * Builds the bill payment form and keeps its input fields in public fields, which the listener
 * classes in this package read directly. It registers itself with the shared AppState as the
 * request interface, so a finished provider request calls back into onComplete. A long press on
 * the provider field either loads providers over the network or shows the cached list. Choosing
 * one writes its name into the field and stores its bill code in AppState for the later payment
 * call.
 */
package app.billpay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.callero.reseller.R;

import app.network.api.CompletionListener;
import app.recharge.core.AppState;
import app.recharge.core.Bill;
import app.recharge.core.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class BillPayFragment extends Fragment implements CompletionListener {


    public BillPayViewModel viewModel;
    public AppState billHelper;
    public View rootView;
    public Button submitButton;
    public EditText providerField;
    public EditText accountNoField;
    public EditText billNoField;
    public EditText fullNameField;
    public EditText phoneField;
    public EditText areaField;
    public EditText yearField;
    public EditText monthField;
    public EditText amountField;
    public EditText remarkField;

    public BillPayFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The ViewModel is scoped to this fragment, and the listeners reach it through the public
        // viewModel field rather than creating their own.
        viewModel = new ViewModelProvider(this).get(BillPayViewModel.class);
        rootView = inflater.inflate(R.layout.fragment_billpay, container, false);

        providerField = rootView.findViewById(R.id.Provider);
        accountNoField = rootView.findViewById(R.id.AcNo);
        billNoField = rootView.findViewById(R.id.BillNo);
        fullNameField = rootView.findViewById(R.id.FullName);
        phoneField = rootView.findViewById(R.id.PhoneNumberr);
        areaField = rootView.findViewById(R.id.AreaName);
        yearField = rootView.findViewById(R.id.Year);
        monthField = rootView.findViewById(R.id.Month);
        amountField = rootView.findViewById(R.id.Amount);
        remarkField = rootView.findViewById(R.id.Remark);
        submitButton = rootView.findViewById(R.id.Submit);
        billHelper = AppState.getMyinstance();
        // This replaces any interface registered earlier in the shared AppState.
        // ProviderListCallback calls onComplete on whatever is registered when the response
        // arrives, so this must run before a provider request is enqueued.
        billHelper.setRequestInterface(this);
        providerField.setOnLongClickListener(new ProviderLongClickListener(this));

        submitButton.setOnClickListener(new SubmitClickListener(this));


        return rootView;
    }

    /**
     * Called by ProviderListCallback after Bill.setBillProvider has filled the provider cache.
     */
    @Override
    public void onComplete() {

        showProviderList();

    }

    public final void showProviderList() {
        // Re-enables the field that ProviderLongClickListener disabled at the start of the long
        // press.
        providerField.setEnabled(true);
        final List<Bill> providers = Bill.myprovider;
        if (providers.isEmpty()) {
            DialogUtils.msg(requireActivity(), "No Providers Found!!", "Warning!!");
        } else {
            final ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < providers.size(); i++) {
                Bill bill = providers.get(i);
                Log.e("BILLPAY", "PackageLoaded: " + bill.getBillcode());
                names.add(bill.getName());

            }
            // The dialog index points to the same position in names and providers, because names
            // was built in list order. For example, tapping the second row puts the name of
            // providers.get(1) in the field and its bill code into AppState.
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    providerField.setText(names.get(i));
                    billHelper.setBillcode(providers.get(i).getBillcode());
                    Toast.makeText(requireActivity(), providers.get(i).getBillcode(), Toast.LENGTH_SHORT).show();
                }
            };
            DialogUtils.itemlist(requireActivity(), "Providers", names, listener);

        }
    }

}
