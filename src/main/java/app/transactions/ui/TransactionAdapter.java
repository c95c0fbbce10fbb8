/*
 * Turns a list of TransactionRecord objects into RecyclerView rows, one row per record.
 * onCreateViewHolder inflates the row layout, and the holder looks up its eight text views once.
 * onBindViewHolder then fills those views from the record at the given position, so a recycled row
 * is fully rewritten on each bind. The list is kept by reference and read again on every bind and
 * count.
 */
package app.transactions.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.R;

import app.recharge.core.TransactionRecord;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    /**
     * Only the reference passed to the constructor is stored, so the adapter and its creator share
     * one list object.
     */
    public List<TransactionRecord> transactions;

    public TransactionAdapter(List<TransactionRecord> transactions) {
        this.transactions = transactions;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // gives the row the right layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transactionitem, parent, false);
        return new TransactionViewHolder(v);
    }


    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        TransactionRecord model = transactions.get(position);
        holder.serviceText.setText(model.getService());
        holder.descriptionText.setText(model.getDescription());
        holder.typeText.setText(model.getType());
        // Amount, cost and both balances get a label prefix, while service, description, type and
        // date are shown as they come.
        holder.amountText.setText("Amount: " + model.getAmount());
        holder.costText.setText("Cost: " + model.getCost());
        holder.dateText.setText(model.getDate());
        holder.preBalanceText.setText("PreBal: "+model.getPrebalance());
        holder.postBalanceText.setText("PostBal: "+model.getPostbalance());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked for a position and
        // get() never runs on null.
        if (transactions == null || transactions.size() == 0)
            return 0;
        return transactions.size();
    }


    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public TextView serviceText,descriptionText,typeText,amountText,costText,dateText,preBalanceText,postBalanceText;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            serviceText = itemView.findViewById(R.id.servicenametext);
            amountText = itemView.findViewById(R.id.amounttext);
            costText = itemView.findViewById(R.id.transcost);
            descriptionText = itemView.findViewById(R.id.description);
            preBalanceText = itemView.findViewById(R.id.prebalance);
            postBalanceText = itemView.findViewById(R.id.lastamount);
            typeText = itemView.findViewById(R.id.transactiontype);
            dateText = itemView.findViewById(R.id.dateText);
        }
    }
}
