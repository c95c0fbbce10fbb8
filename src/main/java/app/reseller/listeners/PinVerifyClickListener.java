package app.reseller.listeners;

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
    public PinVerifyClickListener(MyReseller reseller, EditText pinField, Context context, UserSession user, Reseller account) {
        this.reseller=reseller;
        this.pinField=pinField;
        this.context=context;
        this.user=user;
        this.account=account;
    }

    @Override
    public void onClick(View v) {
        if(pinField.getText().toString().equals("")){
            Toast.makeText(context,"Enter Your Pin please",Toast.LENGTH_SHORT).show();
        }else if(pinField.getText().toString().equals(user.getDe_pin())){
            MyReseller.deactivateReseller(reseller, account);
        }else{
            Toast.makeText(context,"Your Pin Mismatch",Toast.LENGTH_SHORT).show();

        }
    }
}
