/*
 * Handles a pick in the OTP type dialog. It shows the chosen label in the reseller form's field
 * and stores the matching code: "1" for the first choice, "2" for the second and "3" for any later
 * one.
 */
package app.reseller.listeners;

import android.content.DialogInterface;

import com.callero.reseller.ui.reseller.MyReseller;

import java.util.List;

public class OtpTypeChoiceListener implements DialogInterface.OnClickListener {
    public final MyReseller reseller;
    public final List choices;

    public OtpTypeChoiceListener(MyReseller reseller, List choices) {
        this.reseller=reseller;
        this.choices=choices;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each element of choices must be a CharSequence, or this cast throws.
        reseller.otpTypeField.setText((CharSequence) this.choices.get(which));
        if (which == 0) {
            reseller.otpType="1";
        }
        else if(which==1){
            reseller.otpType="2";
        }
        else {
            reseller.otpType="3";
        }
    }
}
