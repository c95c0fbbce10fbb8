/*
 * Verifies the typed PIN before a reseller is deactivated. An empty field gets its own prompt and
 * is never compared. Text that equals the session's getDe_pin value closes the dialog and calls
 * MyReseller.deactivateReseller for the chosen account. Any other text shows a mismatch toast and
 * leaves the dialog open so the user can try again.
 */
package app.reseller.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.callero.reseller.ui.reseller.MyReseller;

import app.recharge.core.Reseller;
import app.recharge.core.UserSession;

public class PinVerifyClickListener implements View.OnClickListener {
    public final MyReseller reseller;
    public final EditText pinField;
    public final Context context;
    public final UserSession user;
    public final Reseller account;
    public final Dialog dialog;
    public PinVerifyClickListener(MyReseller reseller, EditText pinField, Context context, UserSession user, Reseller account, Dialog dialog) {
        this.reseller=reseller;
        this.pinField=pinField;
        this.context=context;
        this.user=user;
        this.account=account;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        if(pinField.getText().toString().equals("")){
            Toast.makeText(context,"Enter Your Pin please",Toast.LENGTH_SHORT).show();
        }else if(pinField.getText().toString().equals(user.getDe_pin())){
            // The dialog is dismissed before the deactivation request is started, so it does not
            // stay on screen while that request runs.
            dialog.dismiss();
            MyReseller.deactivateReseller(reseller, account);
        }else{
            Toast.makeText(context,"Your Pin Mismatch",Toast.LENGTH_SHORT).show();

        }
    }
}
