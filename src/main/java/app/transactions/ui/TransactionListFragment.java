/*
 * Lists the user's transactions and shows a dialog of per-service totals. onCreateView builds the
 * views, registers the fragment as the view model's listener, and starts an asynchronous
 * getTransactions call with the stored username, password and the literal "monthly".
 * TransactionListCallback then calls onTransactionsLoaded or onFailure, and either one hides the
 * progress bar shown before the request. onTransactionsLoaded installs a new adapter and
 * recomputes the totals kept in TransactionViewModel. The floating button's onClick copies those
 * totals into a freshly built dialog.
 */
package app.transactions.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.callero.reseller.R;

import app.network.api.TransactionListener;
import app.recharge.core.TransactionRecord;

import java.util.List;

public class TransactionListFragment extends Fragment implements TransactionListener, View.OnClickListener{
    public TransactionViewModel viewModel;
    public View rootView;
    public RecyclerView recyclerView;
    public TransactionAdapter adapter;
    public FloatingActionButton summaryButton;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so after a configuration change the same view model, with its
        // totals, is returned.
        viewModel = new ViewModelProvider(this).get(TransactionViewModel.class);

        rootView = inflater.inflate(R.layout.transaction_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView2);
        // Tells the RecyclerView that adapter changes do not alter its own size, which spares it a
        // full relayout.
        recyclerView.setHasFixedSize(true);
        progressBar = rootView.findViewById(R.id.progress);



        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        summaryButton = rootView.findViewById(R.id.summeryFloatingAction);
        summaryButton.setOnClickListener(this);


        // This must be set before the request is enqueued, since the callback reads viewModel.view
        // when it fires.
        viewModel.view = this;


        progressBar.setVisibility(View.VISIBLE);
        // Every onCreateView sends a new request, and its reply is handled later by
        // TransactionListCallback.
        viewModel.apiService.getTransactions(viewModel.userPrefs.getUsername(), viewModel.userPrefs.getPassword(),"monthly").enqueue(new TransactionListCallback(viewModel));


        return rootView;
    }



    @Override
    public void onTransactionsLoaded(List<TransactionRecord> data) {


        progressBar.setVisibility(View.GONE);
        // The list from the response becomes the new adapter's backing list directly.
        adapter = new TransactionAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Accumulate per-service totals for the summary dialog, from zero on each load
        viewModel.accountCostTotal = viewModel.sendMoneyTotal = viewModel.receivedMoneyTotal = viewModel.flexiTotal
                = viewModel.commissionTotal = viewModel.bankingTotal = viewModel.billpayTotal = 0;
        // Only the first matching branch runs for each record. Services not listed below change
        // only commissionTotal. service must be non-null, and type must be too unless the service
        // is AccountCost.
        for (TransactionRecord record : data) {
            // Commission is amount minus cost for every record: amount 100 and cost 98 add 2, and
            // a cost above the amount makes it negative and lowers the total.
            float commission = record.getAmountFloat() - record.getCostFloat();
            if (commission != 0) {
                viewModel.commissionTotal += commission;
            }
            String service = record.getService();
            String type = record.getType();
            // AccountCost matches whatever the type. Elsewhere type is tested with contains, so
            // any type text holding Minus or Plus matches, and text holding both takes the first
            // branch listed for its service.
            if (service.equals("AccountCost")) {
                viewModel.accountCostTotal += record.getCostFloat();
            } else if (service.equals("FlexiLoad") && type.contains("Minus")) {
                // Minus adds the cost and Plus subtracts it: FlexiLoad records of Minus 50 and
                // Plus 20 leave flexiTotal at 30.
                viewModel.flexiTotal += record.getCostFloat();
            } else if (service.equals("FlexiLoad") && type.contains("Plus")) {
                viewModel.flexiTotal -= record.getCostFloat();
            } else if (service.equals("SendMoney") && type.contains("Minus")) {
                viewModel.sendMoneyTotal += record.getCostFloat();
            } else if (service.equals("RecivedMoney") && type.contains("Plus")
                    || service.equals("Payment") && type.contains("Plus")) {
                // && binds tighter than ||, so this branch takes RecivedMoney with Plus or Payment
                // with Plus.
                viewModel.receivedMoneyTotal += record.getCostFloat();
            } else if (service.equals("Payment") && type.contains("Minus")) {
                // Outgoing Payment records go into sendMoneyTotal, together with SendMoney records
                // marked Minus.
                viewModel.sendMoneyTotal += record.getCostFloat();
            } else if (service.equals("Banking") && type.contains("Minus")) {
                viewModel.bankingTotal += record.getCostFloat();
            } else if (service.equals("Banking") && type.contains("Plus")) {
                viewModel.bankingTotal -= record.getCostFloat();
            } else if (service.equals("Billpay") && type.contains("Minus")) {
                viewModel.billpayTotal += record.getCostFloat();
            } else if (service.equals("Billpay") && type.contains("Plus")) {
                viewModel.billpayTotal -= record.getCostFloat();
            }
        }


    }


    @Override
    public void onClick(View view) {
        // Only the summary button is handled; a click from any other view falls through the
        // switch.
        switch (view.getId()) {
            case R.id.summeryFloatingAction:
                // A new dialog is built on each click, so it shows the totals as they stand now:
                // the last completed load's values, or zero if no load has finished.
                Dialog dialog = new Dialog(requireActivity());
                dialog.setContentView(R.layout.summery_transaction);
                TextView sendMoneyText = dialog.findViewById(R.id.sendmoney_summery);
                TextView receivedMoneyText = dialog.findViewById(R.id.receivedMoneySummery);
                TextView flexiText = dialog.findViewById(R.id.flexisummery);
                TextView commissionText = dialog.findViewById(R.id.commisionsummery);
                TextView bankingText = dialog.findViewById(R.id.banksummery);
                TextView billpayText = dialog.findViewById(R.id.billpaysummery);
                TextView accountCostText = dialog.findViewById(R.id.accountcostsummery);
                // The totals are floats, so the text uses Java's float form; a total of 30 shows
                // as 30.0 TK.
                sendMoneyText.setText(viewModel.sendMoneyTotal + " TK");
                receivedMoneyText.setText(viewModel.receivedMoneyTotal + " TK");
                flexiText.setText(viewModel.flexiTotal + " TK");
                commissionText.setText(viewModel.commissionTotal + " TK");
                bankingText.setText(viewModel.bankingTotal + " TK");
                billpayText.setText(viewModel.billpayTotal + " TK");
                accountCostText.setText(viewModel.accountCostTotal + " TK");
                dialog.show();
                break;
        }
    }

    @Override
    public void onFailure(String msg) {

        progressBar.setVisibility(View.GONE);
        // A failure that comes after the user has left the screen is not shown.
        if (isAdded()) {
            // requireActivity throws when the fragment is detached, and the isAdded check prevents
            // that.
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }


}
