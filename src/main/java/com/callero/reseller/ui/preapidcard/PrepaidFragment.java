/*
 * Sets up the prepaid card screen. It inflates the layout, attaches long-click listeners to the
 * operator, amount and type fields and a pin-dialog listener to the submit button, and passes this
 * fragment to each listener. Those listener classes read and write the public fields, including
 * operatorCode and cardType as the current selections. The fragment also registers itself with the
 * shared AppState as its RefreshListener. showTypeDialog opens a two-entry list whose choice is
 * handled by PrepaidTypeListener.
 */
package com.callero.reseller.ui.preapidcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.callero.reseller.R;

import app.network.api.RefreshListener;
import app.recharge.core.AppState;
import app.recharge.core.DialogUtils;
import app.prepaid.ui.AmountsLongClickListener;
import app.prepaid.ui.OperatorsLongClickListener;
import app.prepaid.ui.PrepaidTypeListener;
import app.prepaid.ui.PrepaidViewModel;
import app.prepaid.ui.TypeLongClickListener;
import app.prepaid.ui.ShowPinDialogListener;

import java.util.ArrayList;

public class PrepaidFragment extends Fragment implements RefreshListener {

    public View rootView;
    public EditText operatorField;
    public EditText amountField;
    public EditText typeField;
    public Button submitButton;
    /**
     * Stays empty until an operator is chosen through the operator field's listener.
     */
    public String operatorCode = "";
    /**
     * Starts at "1" until the type listener changes it.
     */
    public String cardType = "1";
    public AppState appState;
    public PrepaidViewModel viewModel;

    /**
     * The order of the list entries sets the positions PrepaidTypeListener receives, with
     * "Pre-paid" first and "Post-paid" second.
     */
    public static void showTypeDialog(PrepaidFragment fragment) {
        ArrayList<String> list = new ArrayList<>();
        list.add("Pre-paid");
        list.add("Post-paid");
        PrepaidTypeListener listener = new PrepaidTypeListener(fragment, list);
        DialogUtils.itemlist(fragment.requireActivity(), "Type", list, listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ViewModel is scoped to this fragment, so it lives as long as the fragment rather
        // than the activity.
        viewModel = new ViewModelProvider(this).get(PrepaidViewModel.class);
        rootView = inflater.inflate(R.layout.fragment_prepaidcard, container, false);
        operatorField = rootView.findViewById(R.id.Operator);
        amountField = rootView.findViewById(R.id.Amountt);
        typeField = rootView.findViewById(R.id.Type);
        submitButton = rootView.findViewById(R.id.SubmitButton);
        appState = AppState.getMyinstance();
        submitButton.setOnClickListener(new ShowPinDialogListener(this));
        operatorField.setOnLongClickListener(new OperatorsLongClickListener(this));
        amountField.setOnLongClickListener(new AmountsLongClickListener(this));
        typeField.setOnLongClickListener(new TypeLongClickListener(this));
        // Registering with the AppState singleton lets code outside this fragment trigger its
        // refresh callbacks.
        appState.setMycardinterface(this);
        return rootView;
    }
}
