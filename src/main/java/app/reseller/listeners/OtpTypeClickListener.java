/*
 * When its view is tapped, opens the OTP type dialog for the given reseller screen through
 * MyReseller's static showOtpTypeDialog.
 */
package app.reseller.listeners;

import android.view.View;

import com.callero.reseller.ui.reseller.MyReseller;

public class OtpTypeClickListener implements View.OnClickListener {
    public final MyReseller reseller;

    public OtpTypeClickListener(MyReseller reseller) {
        this.reseller=reseller;
    }

    @Override
    public void onClick(View v) {
        MyReseller.showOtpTypeDialog(reseller);
    }
}
