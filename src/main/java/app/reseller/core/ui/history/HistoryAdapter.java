/*
 * Feeds a RecyclerView from up to eight typed lists, treating them as one sequence in the fixed
 * order of lists(). Counting and lookup both walk that order, so a position maps into one list by
 * subtracting the sizes of the lists before it. onBindViewHolder then chooses which fields to show
 * by the element's class. Only recharge rows react to taps: they hand the item to AppState and
 * start MainActivity from the History screen.
 */
package app.reseller.core.ui.history;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;
import com.callero.reseller.ui.History.History;

import app.recharge.core.AppState;
import app.recharge.core.BalanceRecord;
import app.recharge.core.BankAccount;
import app.recharge.core.BillStatus;
import app.recharge.core.CardHistory;
import app.recharge.core.HistoryItem;
import app.recharge.core.HistoryRecord;
import app.recharge.core.PendingRequest;
import app.recharge.core.Rate;

import java.util.Arrays;
import java.util.List;

/**
 * Lists the History screen's rows, each kind in the one history_row layout. The constructor
 * History calls sets the lists of one kind; the three-list one shows cards, then banks, then
 * bills. Null lists count as empty. Lists are kept as given, not copied.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    public List<HistoryItem> recharges;
    public List<CardHistory> cards;
    public List<BankAccount> banks;
    public List<BillStatus> bills;
    public List<Rate> rates;
    public List<HistoryRecord> payments;
    public List<PendingRequest> pendings;
    public List<BalanceRecord> smsList;
    /**
     * Set only by the recharge constructor and used only by the recharge tap handler. Recharge
     * rows come from that same constructor.
     */
    public History history;

    /**
     * Recharge rows. Tapping one asks, in a new MainActivity, for a refund of that recharge.
     */
    public HistoryAdapter(List<HistoryItem> recharges, History history) {
        this.recharges = recharges;
        this.history = history;
    }

    public HistoryAdapter(List<CardHistory> cards, List<BankAccount> banks, List<BillStatus> bills) {
        this.cards = cards;
        this.banks = banks;
        this.bills = bills;
    }

    /**
     * The int only selects this overload.
     */
    public HistoryAdapter(List<Rate> rates, int type) {
        this.rates = rates;
    }

    /**
     * The second list only selects this overload; callers pass null.
     */
    public HistoryAdapter(List<HistoryRecord> payments, List other) {
        this.payments = payments;
    }

    public HistoryAdapter(List<PendingRequest> pendings) {
        this.pendings = pendings;
    }

    /**
     * The String only selects this overload.
     */
    public HistoryAdapter(List<BalanceRecord> smsList, String type) {
        this.smsList = smsList;
    }

    /**
     * All lists in row order.
     */
    public List<List<?>> lists() {
        // Arrays.asList keeps the null entries, which getItemCount and getItem treat as size zero.
        // Changing this order changes the order of rows on screen.
        return Arrays.<List<?>>asList(recharges, cards, banks, bills, rates, payments, pendings, smsList);
    }

    @Override
    public int getItemCount() {
        // Sizes are read from the held lists on every call. For example, 2 cards, 3 banks and 1
        // bill give 6.
        int count = 0;
        for (List<?> list : lists()) {
            count += list == null ? 0 : list.size();
        }
        return count;
    }

    /**
     * Skips past each list by its size until the position falls inside one. With 2 cards, 3 banks
     * and 1 bill, position 3 passes the null recharges (still 3) and the cards (3 - 2 = 1), then
     * returns banks.get(1).
     */
    public Object getItem(int position) {
        for (List<?> list : lists()) {
            int size = list == null ? 0 : list.size();
            if (position < size) {
                return list.get(position);
            }
            position -= size;
        }
        // Reached only for a position at or beyond the total. No branch in onBindViewHolder
        // matches null.
        return null;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every kind uses one layout, so getItemViewType stays at its default. attachToRoot is
        // false because RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_row, parent, false);
        return new HistoryViewHolder(v);
    }

    /**
     * A kind that fills fewer views leaves the others empty.
     */
    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // The element's runtime class decides which branch fills the row.
        Object item = getItem(position);
        if (item instanceof HistoryItem) {
            // Final so that the anonymous listener below can capture it.
            final HistoryItem recharge = (HistoryItem) item;
            holder.titleText.setText(recharge.getNumber());
            // String concatenation turns a null field into the text "null", so a missing id shows
            // as "ID: null".
            holder.detailsText.setText(recharge.getOperator() + " " + recharge.getType() + "  ID: " + recharge.getId());
            holder.amountText.setText("Amount: " + recharge.getAmount());
            holder.statusText.setText(recharge.getStatus());
            holder.dateText.setText(recharge.getDate());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new MainActivity's start dialog asks for the refund, and its yes opens
                    // AddProblemFragment filled from this item.
                    AppState appState = AppState.getMyinstance();
                    // The item and the refund flag are stored before startActivity, so they are
                    // already set when the new MainActivity starts.
                    appState.setCurrentHistory(recharge);
                    appState.setIs_refunding(true);
                    history.startActivity(new Intent(history, MainActivity.class));
                }
            });
        } else if (item instanceof CardHistory) {
            CardHistory card = (CardHistory) item;
            holder.titleText.setText(card.getOperator());
            holder.detailsText.setText(card.getType());
            holder.amountText.setText("Amount: " + card.getAmount());
            holder.statusText.setText(card.getStatus());
            holder.dateText.setText(card.getDate());
        } else if (item instanceof BankAccount) {
            BankAccount bank = (BankAccount) item;
            holder.titleText.setText(bank.getBank_name() + " (" + bank.getBranch() + ")");
            holder.detailsText.setText(bank.getHoldername() + "  " + bank.getAccount() + "  " + bank.getType());
            // Bank rows show the account's balance as the amount, followed by its cost.
            holder.amountText.setText("Amount: " + bank.getBalance() + "  Cost: " + bank.getCost());
            holder.statusText.setText(bank.getStatus());
            holder.dateText.setText(bank.getDate());
        } else if (item instanceof BillStatus) {
            BillStatus bill = (BillStatus) item;
            // The operator comes first and then the bill number. The details line joins month and
            // year with a slash, and the date comes from idate.
            holder.titleText.setText(bill.getOp() + "  Bill No: " + bill.getBill_no());
            holder.detailsText.setText(bill.getAc_name() + "  " + bill.getMonth() + "/" + bill.getYear());
            holder.amountText.setText("Amount: " + bill.getAmount() + "  Cost: " + bill.getCost());
            holder.statusText.setText(bill.getStatus());
            holder.dateText.setText(bill.getIdate());
        } else if (item instanceof Rate) {
            Rate rate = (Rate) item;
            // Rate rows set only the title, details and amount.
            holder.titleText.setText(rate.getOperator());
            holder.detailsText.setText(rate.getService());
            holder.amountText.setText("Commission: " + rate.getCommission() + "  Charge: " + rate.getCharge());
        } else if (item instanceof HistoryRecord) {
            HistoryRecord payment = (HistoryRecord) item;
            // Payment rows join sender and receiver with an arrow and set no status.
            holder.titleText.setText(payment.getSender() + " -> " + payment.getReceiver());
            holder.detailsText.setText(payment.getType());
            holder.amountText.setText("Amount: " + payment.getAmount());
            holder.dateText.setText(payment.getDate());
        } else if (item instanceof PendingRequest) {
            PendingRequest pending = (PendingRequest) item;
            holder.titleText.setText(pending.getNumber());
            holder.detailsText.setText(pending.getOperator() + " " + pending.getType() + "  ID: " + pending.getId());
            holder.amountText.setText("Amount: " + pending.getAmount());
            holder.statusText.setText(pending.getStatus());
            holder.dateText.setText(pending.getDate());
        } else if (item instanceof BalanceRecord) {
            BalanceRecord sms = (BalanceRecord) item;
            // Balance record rows use the sender as the title and put the transaction id after
            // "TrxID".
            holder.titleText.setText(sms.getSender());
            holder.detailsText.setText(sms.getType() + "  TrxID: " + sms.getTransid());
            holder.amountText.setText("Amount: " + sms.getAmount());
            holder.statusText.setText(sms.getStatus());
            holder.dateText.setText(sms.getDate());
        }
    }

    /**
     * Looks up the five text views once per inflated row, so binding never searches the view tree
     * again. Each id must exist in history_row, or findViewById leaves that field null.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, detailsText, amountText, statusText, dateText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.history_title);
            detailsText = itemView.findViewById(R.id.history_details);
            amountText = itemView.findViewById(R.id.history_amount);
            statusText = itemView.findViewById(R.id.history_status);
            dateText = itemView.findViewById(R.id.history_date);
        }
    }
}
