/*
 * Lets a reseller view one kind of account history at a time. onCreate reads the selected id from
 * the shared AppState and calls the matching load method. The floating button repeats that same
 * choice. Each load method sets the title and puts an empty list into a fresh HistoryAdapter, so
 * the list is cleared while the request runs. It then sends an authenticated request through the
 * view model's service, with a history callback that gets the view model. The show methods take a
 * result list and either swap in a new adapter for it or, when the list is null or empty, show a
 * toast and keep the current adapter.
 */
package com.callero.reseller.ui.History;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.callero.reseller.R;

import app.reseller.core.ui.history.BankHistoryCallback;
import app.reseller.core.ui.history.BillHistoryCallback;
import app.reseller.core.ui.history.CardHistoryCallback;
import app.reseller.core.ui.history.HistoryAdapter;
import app.history.HistoryViewModel;
import app.history.PaymentHistoryCallback;
import app.history.PaymentsReceivedCallback;
import app.reseller.core.ui.history.PendingCallback;
import app.history.RatesCallback;
import app.reseller.core.ui.history.RechargeHistoryCallback;
import app.history.SmsHistoryCallback;
import app.network.api.SelectionListener;
import app.recharge.core.AppState;
import app.recharge.core.BalanceRecord;
import app.recharge.core.BankAccount;
import app.recharge.core.BillStatus;
import app.recharge.core.CardHistory;
import app.recharge.core.HistoryItem;
import app.recharge.core.HistoryRecord;
import app.recharge.core.PendingRequest;
import app.recharge.core.Rate;
import app.recharge.core.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one history type at a time, picked by the id held in the shared AppState. Each load method
 * sends a request. The show methods, which the history callbacks call, then put in an adapter for
 * the results.
 */
public class History extends AppCompatActivity implements SelectionListener {


    /**
     * These lists start empty and go to the adapter during loading. Only showBanks, showBills and
     * showCards point their field at the received list. The other show methods leave their field
     * as it was, so a later reload again starts from the original empty list.
     */
    public List<CardHistory> cards = new ArrayList<>();
    public List<BankAccount> banks = new ArrayList<>();
    public List<BillStatus> bills = new ArrayList<>();
    public List<PendingRequest> pendings = new ArrayList<>();
    public List<HistoryItem> recharges = new ArrayList<>();
    public List<HistoryRecord> payments = new ArrayList<>();
    public List<Rate> rates = new ArrayList<>();
    public List<BalanceRecord> smsList = new ArrayList<>();

    public RecyclerView historyList;
    public HistoryAdapter adapter;
    public ProgressBar progressBar;
    public HistoryViewModel viewModel;

    /**
     * This is the shared singleton. It holds the selected history id, and this activity and its
     * progress bar are registered on it.
     */
    public AppState repository;
    public FloatingActionButton floatingButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is fetched first because every load method reads its service, and its
        // session too. A ViewModelProvider keyed to this activity returns the same instance after
        // a configuration change.
        viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        setContentView(R.layout.activity_history);
        repository = AppState.getMyinstance();
        // The activity is registered before any request below is sent, so that handling of a
        // response can reach this activity.
        repository.setHistoryinterface(this);
        progressBar = findViewById(R.id.histroy_progress_bar);
        repository.setHistoryProgressbar(progressBar);
        historyList = findViewById(R.id.recyclerView);
        historyList.setHasFixedSize(true);
        historyList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        floatingButton = findViewById(R.id.history_floating);
        // Pressing the button reruns the load for whatever id is current at press time. This
        // rebuilds the empty adapter and sends the request again.
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                int id = repository.getHistoryid();
                // The ids map as follows: 1 card, 2 bill, 3 bank, 4 pendings, 5 recharge, 6
                // payments received, 7 payment history, 8 rates, 9 SMS. Any other id sends nothing
                // and leaves the progress bar visible.
                switch (id) {
                    case 5:
                        loadRechargeHistory();
                        break;
                    case 1:
                        loadCardHistory();
                        break;
                    case 3:
                        loadBankHistory();
                        break;
                    case 4:
                        loadPendings();
                        break;
                    case 9:
                        loadSmsHistory();
                        break;
                    case 7:
                        loadPaymentHistory();
                        break;
                    case 6:
                        loadPaymentsReceived();
                        break;
                    case 8:
                        loadRates();
                        break;
                    case 2:
                        loadBillHistory();
                        break;
                }
            }
        });
        // The first load uses the same id-to-method mapping as the button, and runs once the views
        // and the listener are in place.
        progressBar.setVisibility(View.VISIBLE);
        int id = repository.getHistoryid();
        switch (id) {
            case 5:
                loadRechargeHistory();
                break;
            case 1:
                loadCardHistory();
                break;
            case 3:
                loadBankHistory();
                break;
            case 4:
                loadPendings();
                break;
            case 9:
                loadSmsHistory();
                break;
            case 7:
                loadPaymentHistory();
                break;
            case 6:
                loadPaymentsReceived();
                break;
            case 8:
                loadRates();
                break;
            case 2:
                loadBillHistory();
                break;
        }
    }
    public final void loadRechargeHistory() {
        setTitle("Recharge History");
        // Passing this selects the adapter constructor that showRecharges also uses, so loading
        // and results share one row form.
        adapter = new HistoryAdapter(recharges,this);
        historyList.setAdapter(adapter);
        // the recharge history refreshes the session before requesting
        viewModel.session = UserSession.getInstance();
        viewModel.service.getAllHistory(viewModel.session.getUsername(), viewModel.session.getPassword()).enqueue(new RechargeHistoryCallback(viewModel));
    }

    public final void loadBankHistory() {
        setTitle("Bank History");
        // Card, bank and bill histories share the three-list constructor. The show methods later
        // fill only one slot, for example bank results go in the second and the others stay null.
        adapter = new HistoryAdapter(cards,banks,bills);
        historyList.setAdapter(adapter);
        viewModel.service.getBankHistory(viewModel.session.getUsername(), viewModel.session.getPassword()).enqueue(new BankHistoryCallback(viewModel));
    }

    public final void loadBillHistory() {
        setTitle("Bill History");
        adapter = new HistoryAdapter(cards,banks,bills);
        historyList.setAdapter(adapter);
        viewModel.service.getBillHistory(viewModel.session.getUsername(), viewModel.session.getPassword()).enqueue(new BillHistoryCallback(viewModel));

    }

    public final void loadRates() {
        setTitle("My Rates");
        // The int argument selects the rates constructor. showRates passes the same 1.
        adapter = new HistoryAdapter(rates,1);
        historyList.setAdapter(adapter);
        viewModel.service.getMyRates(viewModel.session.getUsername(), viewModel.session.getPassword()).enqueue(new RatesCallback(viewModel));

    }

    public final void loadPaymentHistory() {
        setTitle("Payment History");
        // The cast makes the call resolve to the constructor whose second parameter is a List.
        // Payment history and payments received both use this form and the payments list.
        adapter = new HistoryAdapter(payments,(List) null);
        historyList.setAdapter(adapter);
        viewModel.service.getPaymentHistory(viewModel.session.getUsername(), viewModel.session.getPassword(), "all").enqueue(new PaymentHistoryCallback(viewModel));

    }
    public final void loadPaymentsReceived() {
        setTitle("Payment Recived");
        adapter = new HistoryAdapter(payments,(List) null);
        historyList.setAdapter(adapter);
        viewModel.service.getReceivedPayments(viewModel.session.getUsername(), viewModel.session.getPassword(), "all").enqueue(new PaymentsReceivedCallback(viewModel));

    }

    public final void loadPendings() {
        setTitle("Pendings");
        adapter = new HistoryAdapter(pendings);
        historyList.setAdapter(adapter);

        viewModel.service.getPending(viewModel.session.getUsername(), viewModel.session.getPassword()).enqueue(new PendingCallback(viewModel));
    }

    public final void loadCardHistory() {
        setTitle("Card History");
        adapter = new HistoryAdapter(cards,banks,bills);
        historyList.setAdapter(adapter);
        // This logs at error level on every card load, not only on failure.
        Log.e("VIEW", "LoadCardHistory: View Model Called");
        viewModel.service.getCardHistory(viewModel.session.getUsername(), viewModel.session.getPassword()).enqueue(new CardHistoryCallback(viewModel));
    }

    public final void loadSmsHistory() {
        setTitle("SMS History");
        // The String argument selects the SMS constructor. showSms reaches the same constructor
        // with a different literal.
        adapter = new HistoryAdapter(smsList,"hi");
        historyList.setAdapter(adapter);
        viewModel.service.getSmsHistory(viewModel.session.getUsername(), viewModel.session.getPassword()).enqueue(new SmsHistoryCallback(viewModel));
    }

    public void showRecharges(List<HistoryItem> recharges) {
        // A null or empty result only shows a toast. The adapter set during loading stays, so an
        // empty response leaves an empty list on screen.
        if (!(recharges == null) && !(recharges.size()==0)) {
            adapter = new HistoryAdapter(recharges,this);
            historyList.setAdapter(adapter);
        } else{
            Toast.makeText(this, "No History Found!!", Toast.LENGTH_SHORT).show();
        }
    }

        public void showBanks(List<BankAccount> accountList) {
        if (!(accountList == null) && !(accountList.size() == 0) )
        {
            // The old list is emptied before the field points at the result. That old list was the
            // one given to the adapter when loading started.
            banks.clear();
            banks = accountList;
            adapter = new HistoryAdapter(null,accountList,null);
            historyList.setAdapter(adapter);
        }
        else
            {   Toast.makeText(this, "No Banks Record Found!!", Toast.LENGTH_SHORT).show();}
        }

    public void showBills(List<BillStatus> billlist) {
        if (!(billlist == null) && !(billlist.size()==0))
        {
            bills.clear();
            // As in showBanks, the field now refers to the caller's list itself, and the adapter
            // gets only this list in the bill slot.
            bills = billlist;
            adapter = new HistoryAdapter(null,null, billlist);
            historyList.setAdapter(adapter);
        }
        else
            {   Toast.makeText(this, "No History Found!!", Toast.LENGTH_SHORT).show();  }
    }

    public void showCards(List<CardHistory> cardlist) {
        if (!(cardlist == null) && ! (cardlist.size()==0))
        {
            cards.clear();
            // The card result goes into the first slot, with bank and bill left null.
            cards = cardlist;
            adapter = new HistoryAdapter(cardlist, null,null);
            historyList.setAdapter(adapter);
        }
        else{
            Toast.makeText(this, "No History Found!!", Toast.LENGTH_SHORT).show();
        }
    }


    public void showPayments(List<HistoryRecord> records) {
        if (!(records == null) && !(records.size()==0))
        {
            // Only the adapter changes here; the payments field keeps its earlier list.
            adapter = new HistoryAdapter(records,(List) null);
            historyList.setAdapter(adapter);
        }
        else
        {   Toast.makeText(this, "No Payments Found!!", Toast.LENGTH_SHORT).show();  }
    }

    public void showPendings(List<PendingRequest> pendingRequests) {
        if(!(pendingRequests==null) && !(pendingRequests.size()==0))
        {
            // A single-argument constructor, the same one loadPendings uses.
            adapter = new HistoryAdapter(pendingRequests);
            historyList.setAdapter(adapter);
        }else{
            Toast.makeText(this, "No Pending Request Found!!", Toast.LENGTH_SHORT).show();
        }
    }

    public void showRates(List<Rate> rates) {
        if(!(rates==null) && !(rates.size()==0))
        {
            // The parameter shadows the rates field, so the field is not changed.
            adapter = new HistoryAdapter(rates,1);
            historyList.setAdapter(adapter);
        }else{
            Toast.makeText(this, "No Rates Found!!", Toast.LENGTH_SHORT).show();
        }
    }

    public void showSms(List<BalanceRecord> balanceRecords) {
        if(!(balanceRecords==null) && !(balanceRecords.size()==0))
        {
            // The String literal only selects the SMS constructor, the same as in loadSmsHistory.
            adapter = new HistoryAdapter(balanceRecords,"sdfs");
            historyList.setAdapter(adapter);
        }else{
            Toast.makeText(this, "No SMS Found!!", Toast.LENGTH_SHORT).show();
        }
    }
}
