/*
 * Builds a recharge form whose mode comes from the requestId held by the AppState singleton: plain
 * recharge, package recharge, or one of five wallet modes. The number is typed, picked from a
 * contact or copied from the session. The operator is chosen from a dialog of image buttons, whose
 * listeners write operatorCode back into this fragment. Browsing plans requests packages for that
 * operator and lists them in onComplete. A recharge tap validates the input, writes it into the
 * AppSettings singleton and opens a PIN dialog. It also shows the static progress bar, which the
 * cancel listener or a network callback later hides.
 */
package app.recharge;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.callero.reseller.R;
import com.wafflecopter.multicontactpicker.ContactResult;
import com.wafflecopter.multicontactpicker.MultiContactPicker;
import com.wafflecopter.multicontactpicker.PhoneNumber;

import app.network.api.CompletionListener;
import app.recharge.core.AppSettings;
import app.recharge.core.AppState;
import app.recharge.core.BillPackage;
import app.recharge.core.UserSession;

import java.util.List;

public class RechargeFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, CompletionListener {
    public Button rechargeButton, contactButton, powerloadButton;
    public EditText amountInput, phoneNumberInput;
    public TextView browsePlansText;
    public RadioButton personalRadio, agentRadio, postpaidRadio;

    /**
     * AppState singleton, fetched in onCreateView, which also registers this fragment on it
     * through setRequestInterface.
     */
    public AppState requestManager;

    /**
     * The typed number must have exactly this length. It is 11 unless requestId is 3, which raises
     * it to 12.
     */
    public int maxNumberLength = 11;
    /**
     * Copied from AppState when the view is built. It selects the layout mode and decides whether
     * the balance check applies, which is only for modes 0 and 1.
     */
    public int requestId = 0;
    public int rechargeType = 0; // 1 for personal, 2 for agent, 3 for postpaid
    /**
     * Starts as "gp" and is replaced by the operator dialog's listeners. It is used for the plans
     * lookup and dialog title, and is handed to AppState before PowerloadFragment opens.
     */
    public String operatorCode = "gp";
    public String rechargeNumber;
    public String rechargeAmount;
    /**
     * Static so that RechargeViewModel and RechargeCallback can hide it without a fragment
     * reference. It stays null until the first onCreateView, and each onCreateView replaces it
     * with the new view's bar.
     */
    public static ProgressBar progressBar;

    public RechargeViewModel viewModel;
    public ImageView logoImage;
    public View rootView;
    public UserSession userSession;
    public ImageButton operatorButton;
    public TextView myNumberText;

    /**
     * Fills the number field from the contact picker's result. Only the first selected contact is
     * used, and every path runs the number through validateNumber.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1565 is the request code used when starting the contact picker. A cancelled pick is
        // ignored.
        if (requestCode == 1565 && resultCode == Activity.RESULT_OK) {
            // The user picked a contact.
            List<ContactResult> contacts = data.getParcelableArrayListExtra("extra_result_selection");
            ContactResult contact = contacts.get(0);
            Log.e("MyTag", contact.getDisplayName());
            List<PhoneNumber> phoneNumbers = contacts.get(0).getPhoneNumbers();
            // With no phone entries, the contact's display name is put through validateNumber and
            // used as the number.
            if (phoneNumbers.size() == 0) {
                phoneNumberInput.setText(validateNumber(contacts.get(0).getDisplayName()));
                return;
            }
            // Several numbers open a single-choice dialog, and cancelling it leaves the number
            // field as it was.
            if (phoneNumbers.size() > 1) {

                AlertDialog.Builder builderSingle = new AlertDialog.Builder(requireActivity());
                builderSingle.setTitle("Select One Number:-");
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.select_dialog_singlechoice);
                for (int i = 0; i < phoneNumbers.size(); i++) {
                    arrayAdapter.add(phoneNumbers.get(i).getNumber());
                }

                builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strName = arrayAdapter.getItem(which);
                        phoneNumberInput.setText(validateNumber(strName));
                        dialog.dismiss();
                    }
                });
                builderSingle.show();
            } else {//exact 1 number

                String name = validateNumber(contacts.get(0).getPhoneNumbers().get(0).getNumber());
                phoneNumberInput.setText(name);
            }
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to this fragment, so repeated onCreateView calls get the same view model while
        // the fragment lives.
        viewModel = new ViewModelProvider(this).get(RechargeViewModel.class);
        rootView = inflater.inflate(R.layout.fragment_request, container, false);
        logoImage = rootView.findViewById(R.id.TopLogo);
        // Assigned to the static field so the network callbacks can reach this view's bar.
        progressBar = rootView.findViewById(R.id.requestprogress);
        requestManager = AppState.getMyinstance();
        requestManager.setRequestInterface(this);
        // requestId is read only here, so a later change in AppState has no effect until the view
        // is rebuilt.
        requestId = requestManager.getRequestId();
        personalRadio = rootView.findViewById(R.id.radioButton);
        // agentRadio is bound to R.id.postpaid and postpaidRadio to R.id.agent. onCheckedChanged
        // and the mode methods work through the field names, not the ids.
        agentRadio = rootView.findViewById(R.id.postpaid);
        postpaidRadio = rootView.findViewById(R.id.agent);
        browsePlansText = rootView.findViewById(R.id.browseplanestext);
        browsePlansText.setOnClickListener(this);
        rechargeButton = rootView.findViewById(R.id.rehcargebutton);
        amountInput = rootView.findViewById(R.id.Ammount);
        phoneNumberInput = rootView.findViewById(R.id.phonenumberrecharge);
        personalRadio.setOnCheckedChangeListener(this);
        agentRadio.setOnCheckedChangeListener(this);
        postpaidRadio.setOnCheckedChangeListener(this);
        rechargeButton.setOnClickListener(this);
        powerloadButton = rootView.findViewById(R.id.Powerload);
        contactButton = rootView.findViewById(R.id.contactbutton);
        contactButton.setOnClickListener(this);
        operatorButton=rootView.findViewById(R.id.operatorbutton);
        operatorButton.setOnClickListener(this);
        myNumberText=rootView.findViewById(R.id.setmynumbertext_view);
        myNumberText.setOnClickListener(this);
        // rechargeType stays 1 until a radio change recomputes it.
        rechargeType = 1;
        powerloadButton.setOnClickListener(this);
        userSession = UserSession.getInstance();
        // PhoneNumberWatcher is given this fragment and is notified of every edit to the number
        // field.
        phoneNumberInput.addTextChangedListener(new PhoneNumberWatcher(this));

        // Modes 2 to 6 all use showWalletMode and differ only in logo and button text, and mode 3
        // also requires 12-character numbers. A requestId outside 0 to 6 leaves the inflated
        // layout unchanged.
        switch (requestId) {

           case 0:
               showRechargeOnly("Recharge Now");
               break;

            case 1:
                hideAgentOption();
                logoImage.setImageDrawable(getResources().getDrawable(R.drawable.logo_packagerecharge));
                break;
            case 2:
                logoImage.setImageDrawable(getResources().getDrawable(R.drawable.logo_bkash));
                showWalletMode("Bkash Now");
                break;
            case 3:
                logoImage.setImageDrawable(getResources().getDrawable(R.drawable.logo_rocket));
                maxNumberLength = 12;
                showWalletMode("Rocket Now");
                break;
            case 4:
                logoImage.setImageDrawable(getResources().getDrawable(R.drawable.logo_nagad));
                showWalletMode("Nagad Now");
                break;
            case 5:
                logoImage.setImageDrawable(getResources().getDrawable(R.drawable.logo_mcash));
                showWalletMode("MCash Now");
                break;
            case 6:
                logoImage.setImageDrawable(getResources().getDrawable(R.drawable.logo_ucash));
                showWalletMode("UCash Now");
                break;
        }
        return rootView;
    }
    /**
     * Lists the packages held by BillPackage under the current operatorCode. A pick goes to
     * PackageSelectListener, and the browse link, disabled while loading, is enabled again.
     */
    @Override
    public void onComplete() {

        List<BillPackage> slist = BillPackage.getlist();
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(requireActivity());
        builderSingle.setIcon(R.drawable.ic_menu_send);
        builderSingle.setTitle("Operator : " + operatorCode);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i < slist.size(); i++) {
            arrayAdapter.add(slist.get(i).getPk_name());
        }
        builderSingle.setNegativeButton("cancel", new CancelClickListener(this));
        builderSingle.setAdapter(arrayAdapter, new PackageSelectListener(this,slist));
        builderSingle.show();
        browsePlansText.setEnabled(true);
    }

    /**
     * Dispatches by view id to the recharge, plans, contact, powerload, operator and own-number
     * actions.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rehcargebutton: {
                // The checks run in this order, and each one returns after a toast: empty fields,
                // exact length, whole-number amount, balance, then range.
                if (amountInput.getText().toString().equals("") || phoneNumberInput.getText().toString().equals("")) {
                    Toast.makeText(requireActivity(), "Please Insert number and amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Together the two bounds require the length to equal maxNumberLength. By default
                // that is 11, so "0171234567", with 10 characters, is rejected.
                if (!(phoneNumberInput.getText().toString().length() <= maxNumberLength && phoneNumberInput.getText().toString().length() >= maxNumberLength)) {
                    Toast.makeText(requireActivity(), "Enter A valid Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                rechargeAmount =  amountInput.getText().toString();
                int amount;
                try {
                    amount = Integer.parseInt(rechargeAmount);
                } catch (NumberFormatException e) {
                    // Too many digits for a whole amount, or not a whole amount at all.
                    Toast.makeText(requireActivity(), "Min BDT 9 and MAX BDT 50000", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only modes 0 and 1 check the balance, which is parsed from the session's text.
                // This check runs before the range check, so with a balance of 100 an amount of
                // 60000 gets "Insufficient Amount." instead of the range message.
                if (Double.parseDouble(userSession.getBalance()) < amount  && (requestId == 0 || requestId == 1)) {
                    Toast.makeText(requireActivity(), "Insufficient Amount.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bounds are inclusive, so 9 and 50000 pass and 8 fails. A negative value such
                // as "-5" parses and is caught here.
                if (amount > 50000 || amount < 9) {
                    Toast.makeText(requireActivity(), "Min BDT 9 and MAX BDT 50000", Toast.LENGTH_SHORT).show();
                    return;
                }
                rechargeNumber = phoneNumberInput.getText().toString() ;


                // The validated request is stored in the AppSettings singleton, which
                // RechargeViewModel.sendRecharge reads. rechargeAmount keeps the typed text, not
                // the parsed number.
                AppSettings elements = AppSettings.getInstance();
                elements.setAmount(rechargeAmount);
                elements.setNumber(rechargeNumber);
                elements.setType(rechargeType + "");
                elements.setPincode(userSession.getDe_pin());
                elements.setKey(userSession.getPassword());
                elements.setUser(userSession.getUsername());
                Log.e("MyTag", "CheckAbility: sucess");
                // The bar is shown before the PIN is asked for. The cancel listener below or a
                // network callback hides it.
                progressBar.setVisibility(View.VISIBLE);
                FragmentActivity context = requireActivity();
                UserSession instance = UserSession.getInstance() ;
                Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.pindialog);
                EditText pinBox = dialog.findViewById(R.id.pinbox);
                Button button = dialog.findViewById(R.id.buttonpin);
                // PinConfirmListener gets the PIN box, the dialog, the session, the mode and the
                // filled settings, and it decides what follows the confirm tap.
                button.setOnClickListener(new PinConfirmListener(this, pinBox, context, dialog, instance, requestId, elements));
                // Backing out of the PIN sends nothing, so nothing else would hide the bar.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
                dialog.show();
                break;
            }
            case R.id.browseplanestext:
                // The link stays disabled until onComplete enables it again, so no further package
                // request can be started from it in the meantime.
                browsePlansText.setEnabled(false);
                requestManager.setRequestInterface(this);
                // The package request is keyed by the name AppState maps from operatorCode, not by
                // the code itself.
                String opname = requestManager.getOpname(operatorCode);
                // The view model's AppState reference is refreshed before ResellerListCallback
                // receives the view model.
                viewModel.requestManager = AppState.getMyinstance();
                viewModel.apiService.getPackages(opname).enqueue(new ResellerListCallback(viewModel));
                break;
            case R.id.contactbutton:
                // After the prompt the user must tap again,
                // because the picker isn't opened from the permission result.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    // 12345 is the code that onRequestPermissionsResult checks.
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 12345);
                } else {
                    // The result comes back to onActivityResult under request code 1565.
                    new MultiContactPicker.Builder(this).setTitleText("Select Contact").showPickerForResult(1565);
                }
                break;
            case R.id.Powerload:
                Toast.makeText(requireActivity(), "Clicked", Toast.LENGTH_SHORT).show();
                // The current operatorCode is stored in AppState before the swap, because this
                // fragment is replaced right after.
                requestManager.setSimoffer_opcode(operatorCode);
                FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.Fragment_container, new PowerloadFragment());
                ft.commit();
                break;
            case R.id.operatorbutton: {
                // Each of the seven image buttons gets a listener that sets operatorCode and the
                // button icon, then cancels this dialog.
                final Dialog dialog = new Dialog(requireActivity());
                dialog.setContentView(R.layout.operatordialogue);
                ImageButton rbbuton,brilliant,blbutton,gpbutton,tlbutton,stbutton,atbutton;
                rbbuton=(ImageButton)dialog.findViewById(R.id.rbbtn);
                blbutton=(ImageButton)dialog.findViewById(R.id.blbtn);
                gpbutton=(ImageButton)dialog.findViewById(R.id.gpbtn);
                tlbutton=(ImageButton)dialog.findViewById(R.id.tlbtn);
                stbutton=(ImageButton)dialog.findViewById(R.id.stbtn);
                atbutton=(ImageButton)dialog.findViewById(R.id.atbtn);
                brilliant=(ImageButton)dialog.findViewById(R.id.brilliant);
                dialog.show();
                dialog.setCancelable(true);
                atbutton.setOnClickListener(new AirtelOperatorListener(this,dialog));
                tlbutton.setOnClickListener(new TeletalkOperatorListener(this,dialog));
                stbutton.setOnClickListener(new SkittoOperatorListener(this,dialog));
                gpbutton.setOnClickListener(new GrameenphoneOperatorListener(this,dialog));
                rbbuton.setOnClickListener(new RobiOperatorListener(this,dialog));
                blbutton.setOnClickListener(new BanglalinkOperatorListener(this,dialog));
                brilliant.setOnClickListener(new BrilliantOperatorListener(this,dialog));
                break;
            }
            case R.id.setmynumbertext_view:
                // Fills the field with the session's own mobile number as it is, without
                // validateNumber.
                String con=userSession.getMobile();
                phoneNumberInput.setText(con);
                break;
        }
    }

    @Override
    public void
    onRequestPermissionsResult(int requestCode, String[] permissions,
                               int[] grantResults) {
        // A grant does nothing here; a refusal or an empty result array only shows a toast.
        switch (requestCode) {
            case 12345: {
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(requireActivity(), "You Must have to provide permission to read contacts", Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Derived from the radios, not from buttonView: if personalRadio is checked the type is 1,
        // otherwise a checked agentRadio gives 2, and anything else gives 3.
        rechargeType = personalRadio.isChecked() ? 1 : agentRadio.isChecked() ? 2 : 3;
    }

    /**
     * Plain recharge mode hides the plans link and the third radio, sets the button text and shows
     * the powerload button.
     */
    public final void showRechargeOnly(String OnlyRecharge) {
        browsePlansText.setVisibility(View.GONE);
        postpaidRadio.setVisibility(View.GONE);
        rechargeButton.setText(OnlyRecharge);
        powerloadButton.setVisibility(View.VISIBLE);
    }

    /**
     * Wallet mode shows all three radios, relabels the first two, and hides the plans link and the
     * operator picker, so operatorCode can't be changed on this screen.
     */
    public final void showWalletMode(String bkashoptiontext) {
        rechargeButton.setText(bkashoptiontext);
        postpaidRadio.setVisibility(View.VISIBLE);
        personalRadio.setText("Personal");
        agentRadio.setText("Agent");
        browsePlansText.setVisibility(View.GONE);
        operatorButton.setVisibility(View.GONE);
    }

    /**
     * Used by mode 1, which only hides the third radio and changes the logo.
     */
    public final void hideAgentOption() {
        postpaidRadio.setVisibility(View.GONE);
    }

    /**
     * Dashes and spaces are removed only when the text is longer than 11, then a prefix is
     * stripped by length. For example, "017-1234-5678" becomes "01712345678", and
     * "+8801712345678" (14 characters) becomes "01712345678". name must be non-null.
     */
    public final String validateNumber(String name) {
        // Dashes and spaces go first so the length checks below see the compacted form.
        if (name.length() > 11 && (name.contains("-") || name.contains(" "))) {
            name = name.replace("-", "").replace(" ", "");
            Log.e("MyTag", "ValidateNumber: " + name);
        }
        // A 15-character text containing "+880" loses those four characters and is left with 11,
        // so the 14-character branch below cannot also apply.
        if (name.length() == 15 && name.contains("+880")) {
            name = name.replace("+880", "");
            Log.e("MyTag", "ValidateNumber: size 15" + name.length());
        }
        // For example, "+880 1712 345678" (16 characters) loses its spaces above and becomes 14
        // characters, then loses "+88" here, giving "01712345678".
        if (name.length() == 14 && name.contains("+88")) {
            name = name.replace("+88", "");
            Log.e("MyTag", "ValidateNumber: " + name);
        }
        return name;
    }
}
