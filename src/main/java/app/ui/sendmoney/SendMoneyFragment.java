/*
 * Lets the logged-in reseller look up another reseller by phone number and send them money. A
 * search click posts the number to the lookup service, and ResellerLookupCallback hands the result
 * to populateResellerInformation, which fills the result card and records the found number in
 * mobile. A send click opens the confirm dialog only once mobile is set. SendMoneyConfirmListener
 * checks the PIN before calling sendAmountToReseller, whose result SendMoneyResponseCallback
 * shows. The callbacks reach back into the public views and fields, so these must stay set from
 * onCreateView onward.
 */
package app.ui.sendmoney;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callero.reseller.R;

import app.recharge.core.AppState;
import app.recharge.core.UserSession;

import java.util.ArrayList;
import java.util.List;

public class SendMoneyFragment extends Fragment implements View.OnClickListener {

    public View rootView;

    public ImageView resellerImage;
    public TextView resellerNameText, balanceText, bankBalanceText, phoneText;
    public AppState apiRepository;
    public EditText searchBar;
    public Button searchButton,sendButton;
    public ProgressBar progressBar;

    public CardView resultCard;

    /**
     * The logged-in session, whose username and password authenticate the lookup. The looked-up
     * reseller is not kept here; only its number is kept.
     */
    public UserSession reseller;

    /**
     * Number of the reseller last found by a lookup. It is null until a lookup succeeds and is
     * reset to null at each new search, and the send button does nothing while it is null.
     */
    public String mobile = null;
    /**
     * Transfer type picked in the confirm dialog, written by SendMoneyConfirmListener just before
     * the send request.
     */
    public String sendType = null;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.sendmoney_layout, container, false);

        apiRepository = AppState.getMyinstance();
        reseller = UserSession.getInstance();

        resultCard =  rootView.findViewById(R.id.cardviewSendmoeny);
        sendButton = rootView.findViewById(R.id.sendmoney_button);
        searchButton = rootView.findViewById(R.id.searchButtonSendmoney);
        searchBar = rootView.findViewById(R.id.reseller_searchbar);
        resellerImage = rootView.findViewById(R.id.sendmoney_resellerimage);
        resellerNameText = rootView.findViewById(R.id.sendmoney_resellername);
        balanceText = rootView.findViewById(R.id.sendmoney_balance);
        bankBalanceText = rootView.findViewById(R.id.sendmoney_bankbalance);
        phoneText = rootView.findViewById(R.id.resellerPhone_sendmoney);
        progressBar = rootView.findViewById(R.id.sendmoney_progressbar);
        searchButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Both start hidden: the card appears only after a lookup returns a reseller, and the
        // progress bar only while a lookup runs.
        resultCard.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);


        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sendmoney_button) {
            // With no found reseller the click does nothing, so no dialog opens for a number that
            // was never looked up.
            if (mobile != null) {

                final UserSession reseller = UserSession.getInstance();
                final Dialog dialog = new Dialog(requireActivity());

                dialog.setContentView(R.layout.sendmoneydialog);

                final EditText pinText = dialog.findViewById(R.id.smdialog_pintext);
                final Button confirmButton = dialog.findViewById(R.id.smdialog_sendbutton);
                final EditText amountText = dialog.findViewById(R.id.smdialogamount);
                final TextView numberText = dialog.findViewById(R.id.smdialog_numberview);
                numberText.setText("Number: "+mobile);

                final Spinner typeSpinner =  dialog.findViewById(R.id.smdialog_spinner);

                // The selected label's text becomes the type argument of sendMoney, so renaming a
                // label changes what is sent.
                List<String> categories = new ArrayList<>();
                categories.add("Topup SendMoney");
                categories.add("Drive SendMoney");
                categories.add("Bank SendMoney");

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(requireActivity(),
                        android.R.layout.simple_spinner_item, categories);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                typeSpinner.setAdapter(dataAdapter);



                confirmButton.setOnClickListener(new SendMoneyConfirmListener(this, pinText, amountText, dialog, reseller, typeSpinner));
                dialog.show();
            }
        }else if (v.getId() == R.id.searchButtonSendmoney) {
            if (searchBar.getText().toString().equals("")) {
                Toast.makeText(requireActivity(), "Please Insert A Number !", Toast.LENGTH_SHORT).show();
            } else {
                // Only the length is checked. An 11-character entry such as 01712345678 proceeds,
                // while a 10-character one gets the toast.
                if (searchBar.getText().toString().length()>=11) {
                    String mobile = searchBar.getText().toString();
                    progressBar.setVisibility(View.VISIBLE);
                    resultCard.setVisibility(View.GONE);
                    // The earlier reseller is no longer the one to send to.
                    this.mobile = null;
                    // The lookup authenticates with the logged-in session's credentials, and the
                    // callback hides the progress bar again on every outcome.
                    apiRepository.getService().searchReseller(reseller.getUsername(), reseller.getPassword(), mobile).enqueue(new ResellerLookupCallback(this));
                }else {
                    Toast.makeText(requireActivity(), "Number Must Be Greater than 11 Digit", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * A null body changes nothing: the card stays hidden and mobile stays null, so sending stays
     * blocked.
     */
    protected void populateResellerInformation(UserSession response) {

        if (response!=null) {
            resultCard.setVisibility(View.VISIBLE);
            // The image URL is the configured prefix with the reseller id appended, so a prefix P
            // and id 42 give P42.
            String imagelink = getResources().getString(R.string.profileimagelink) + response.getId();
            // Disk and memory caching are both off, so each lookup fetches the picture again
            // instead of reusing an earlier one. The placeholder shows while it loads.
            Glide.with(this).load(imagelink).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.drawable.logo_person).into(resellerImage);
            // Setting mobile here is what lets the send button open the dialog for this reseller.
            mobile =  response.getMobile();
            resellerNameText.setText("Name: " + response.getName()+", "+response.getCustype());
            balanceText.setText("Balance: " +response.getBalance()+" TK| Drive: "+response.getDrive_bal());
            bankBalanceText.setText("Bank Balance:  " + response.getBank_balance());
            phoneText.setText("Phone: " + response.getMobile());
        }
    }


    /**
     * Uses the logged-in session's credentials and its stored PIN, which the confirm listener has
     * already matched against the typed PIN. The amount is passed as the entered text.
     */
    void sendAmountToReseller(String amount, String mobile, String type) {
        final UserSession reseller = UserSession.getInstance();
        apiRepository.getService().sendMoney(reseller.getUsername(), reseller.getPassword(), amount, mobile, reseller.getDe_pin(), type).enqueue(new SendMoneyResponseCallback(this));
    }

}
