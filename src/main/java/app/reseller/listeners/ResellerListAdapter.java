/*
 * RecyclerView adapter for the reseller rows. Each bound row shows the username, the balances, the
 * status and the parent, and labels the toggle button by status. Each view holder wires three
 * buttons. Payment and payment return call MyReseller.showPinDialog with mode 2 or 1. The toggle
 * button builds a PIN dialog whose button is handled by PinVerifyClickListener. The listener
 * passed in is cast to MyReseller in every handler, so it must be that activity.
 */
package app.reseller.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.R;
import com.callero.reseller.ui.reseller.MyReseller;

import app.recharge.core.Reseller;
import app.recharge.core.UserSession;

import java.util.List;

public class ResellerListAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods; it only carries the object that the click handlers cast to MyReseller.
     */
    public interface ResellerItemListener {
    }

    public List<Reseller> items;

    public ResellerItemListener listener;
    public ResellerListAdapter(List<Reseller> items, ResellerItemListener listener) {
        this.items = items;
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ResellerViewHolder resellerViewHolder = (ResellerViewHolder)holder;
        final Reseller item=this.items.get(position);
        resellerViewHolder.usernameView.setText(item.getUsername());
        // The pieces are joined with no separator; balance 50 and drive 20 give "Topup: 50Drive:
        // 20TK".
        resellerViewHolder.balanceView.setText("Topup: "+item.getBalance() +"Drive: "+item.getDrive_bal()+"TK");
        resellerViewHolder.createdView.setText(item.getStatus());
        resellerViewHolder.lastLoginView.setText("Bank:" + item.getBank_balance());
        resellerViewHolder.parentView.setText("Parent:" + item.getParent());
        // The button shows the opposite action: a status of exactly "Active" gives "Deactive", and
        // any other status gives "Active".
        if (item.getStatus().equals("Active")){
            resellerViewHolder.deactivateButton.setText("Deactive");
        }else{
            resellerViewHolder.deactivateButton.setText("Active");
        }
    }

    @Override
    public ResellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reselleritem, parent, false);
        // The listener is handed to each holder at creation, because the click handlers are
        // attached once here and not on every bind.
        return new ResellerViewHolder(itemView,listener);
    }

    public class ResellerViewHolder extends RecyclerView.ViewHolder {
        public TextView usernameView;
        public TextView parentView;
        public TextView balanceView;
        public TextView lastLoginView;
        public TextView createdView;
        public Button paymentReturnButton;
        public Button paymentButton;
        public Button deactivateButton;
        public ResellerViewHolder(View v,final ResellerItemListener listener) {
            super(v);
            usernameView = (TextView) v.findViewById(R.id.username);
            parentView = (TextView) v.findViewById(R.id.parent);
            balanceView = (TextView) v.findViewById(R.id.balance);
            lastLoginView = (TextView) v.findViewById(R.id.last_login);
            createdView = (TextView) v.findViewById(R.id.created);
            paymentReturnButton=(Button)v.findViewById(R.id.PaymentReturn);
            paymentButton=(Button)v.findViewById(R.id.paymentButton);
            deactivateButton=(Button)v.findViewById(R.id.deactivatebtn);
            paymentButton.setOnClickListener(new View.OnClickListener() {
                @
                        Override
                public void onClick(View view) {
                    // The row is looked up by its position when the button is clicked, not when
                    // the row was bound, so a recycled holder acts on the row it currently shows.
                    Reseller resellerItem=items.get(getAdapterPosition());
                    MyReseller reseller=(MyReseller)listener;
                    // Mode 2 is used for this payment button; the payment-return button below
                    // passes 1.
                    reseller.showPinDialog(reseller,resellerItem,2);
                }
            });
            deactivateButton.setOnClickListener(new View.OnClickListener() {
                @
                        Override
                public void onClick(View view) {
                    // Nothing is deactivated here; the PIN dialog is built and shown, and
                    // PinVerifyClickListener calls deactivateReseller only after the PIN matches.
                    Reseller resellerItem=items.get(getAdapterPosition());
                    MyReseller reseller=(MyReseller)listener;
                    final UserSession user=UserSession.getInstance();
                    final Dialog dialog = new Dialog(reseller);
                    dialog.setContentView(R.layout.pindialog);
                    final EditText pinField=dialog.findViewById(R.id.pinbox);
                    Button pinButton=dialog.findViewById(R.id.buttonpin);
                    // The activity is passed both as the MyReseller target and as the Context used
                    // for toasts.
                    pinButton.setOnClickListener(new PinVerifyClickListener(reseller,pinField,reseller,user,resellerItem,dialog));
                    dialog.show();
                }
            });

            paymentReturnButton.setOnClickListener(new View.OnClickListener(){
                @
                        Override
                public void onClick(View view) {
                    Reseller resellerItem=items.get(getAdapterPosition());
                    MyReseller reseller=(MyReseller)listener;
                    reseller.showPinDialog(reseller,resellerItem,1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any data arrives.
        if (this.items == null) {
            return 0;
        }
        if (this.items.isEmpty()) {
            return 0;
        }
        return this.items.size();
    }
}
