/*
 * Shows each RechargeOffer in a list row and starts a purchase when a row is clicked. Binding
 * writes the name with points, the amount, the pre- or post-paid type, the cashback and the
 * commission into the row's text views. The inner holder's click handler reads the same offers
 * list and checks the matching balance of the fragment's session. If the balance is enough, it
 * opens a dialog whose submit button goes to OfferPurchaseListener.
 */
package app.ui.simoffer;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.R;

import app.network.api.OfferItemListener;
import app.recharge.core.RechargeOffer;

import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter {
    public List<RechargeOffer> offers;

    public OfferItemListener itemListener;

    public OfferAdapter(List<RechargeOffer> offers, OfferItemListener listener) {
        this.offers = offers;
        this.itemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simofferitem, parent, false);
        return new OfferViewHolder(itemView, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferViewHolder historyViewHolder = (OfferViewHolder) holder;
        RechargeOffer offer = offers.get(position);
        // The name, a fixed label and the point value share one text view.
        historyViewHolder.nameText.setText( offer.getOffer() +"--- \u09aa\u09df\u09c7\u09a8\u09cd\u099f\u09b8\u0983 "+offer.getPoint());
        historyViewHolder.amountText.setText("Amount: "+offer.getAmount());
        // Only type "1" shows Pre-paid; any other value, including an empty one, shows Post-paid.
        if (offer.getType().equals("1")){
            historyViewHolder.typeText.setText("Pre-paid");
        }else{
            historyViewHolder.typeText.setText("Post-paid");
        }
        historyViewHolder.cashbackText.setText("Cashback: "+offer.getCashback());
        historyViewHolder.commissionText.setText("Commission: "+offer.getCommission());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any offers are set.
        if (offers != null&&!offers.isEmpty()) {
            return offers.size();
        } else {
            return 0;
        }
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView commissionText;
        public TextView nameText;
        public TextView amountText;
        public TextView typeText;
        public TextView cashbackText;
        public OfferItemListener itemListener;

        public OfferViewHolder(View itemView, OfferItemListener listener) {
            super(itemView);
            nameText = itemView.findViewById(R.id.offername);
            amountText = itemView.findViewById(R.id.amountText);
            typeText = itemView.findViewById(R.id.typeText);
            commissionText = itemView.findViewById(R.id.commision_text);
            cashbackText = itemView.findViewById(R.id.caseback_text);
            itemView.setOnClickListener(this);
            this.itemListener = listener;
        }

        @Override
        public void onClick(View v) {
            // The position indexes the list this adapter was built with.
            RechargeOffer offer = offers.get(getAdapterPosition());
            // The cast assumes the listener is a HistoryFragment, which gives access to the
            // session balances and to the activity.
            HistoryFragment fragment = (HistoryFragment) itemListener;
            // && binds tighter than ||, so the toast shows when a Drive Pack costs more than the
            // drive balance, or when any other offer costs more than the main balance. For
            // example, amount 50 with drive balance 30 blocks a Drive Pack, while a cost equal to
            // the balance passes because the test is strict. Non-numeric amounts or balances make
            // parseDouble throw NumberFormatException.
            String amount = offer.getAmount();
            // drive packs are paid from the drive balance, all other offers from the main balance
            if (Double.parseDouble(amount) > Double.parseDouble(fragment.reseller.getDrive_bal())
                    && offer.getOperator().equals("Drive Pack") || Double.parseDouble(amount)
                    > Double.parseDouble(fragment.reseller.getBalance()) && !offer.getOperator().equals("Drive Pack")) {
                Toast.makeText(fragment.requireActivity(), "Balance Low!!!", Toast.LENGTH_SHORT).show();
            } else {
                // The dialog collects the target number and the PIN, and its cost line repeats the
                // offer amount in TK.
                Dialog dialog = new Dialog(fragment.requireActivity());
                dialog.setContentView(R.layout.simofferdialog);
                EditText numberText = dialog.findViewById(R.id.numberoremail);
                TextView costText = dialog.findViewById(R.id.textView2);
                costText.setText("Offer Cost : " + offer.getAmount() + " TK");
                EditText pinText = dialog.findViewById(R.id.offerpin);
                Button submitButton = dialog.findViewById(R.id.submitpinid);
                // The listener keeps this offer and this dialog, so the purchase stays tied to the
                // row that was clicked.
                submitButton.setOnClickListener(new OfferPurchaseListener(fragment, numberText, pinText, offer, dialog));
                dialog.show();
            }
        }
    }
}
