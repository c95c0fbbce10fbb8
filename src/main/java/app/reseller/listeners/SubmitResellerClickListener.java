/*
 * Submits a new reseller. It first checks that all nine form fields are non-empty. It then turns
 * the active entries of the loaded permission list into a JSON array of quoted ids, and maps the
 * three checkboxes to "1" or "0". The call is sent with the signed-in reseller's own username,
 * password and getDe_pin, and SubmitResponseCallback shows the result.
 */
package app.reseller.listeners;

import android.view.View;
import android.widget.Toast;

import com.callero.reseller.ui.reseller.MyReseller;

public class SubmitResellerClickListener implements View.OnClickListener {
    public final MyReseller reseller;
    public SubmitResellerClickListener(MyReseller reseller) {
        this.reseller=reseller;
    }

    @Override
    public void onClick(View v) {
        String s = "[";
        // If any field is empty, only a toast is shown and no request is sent; otpTypeField is
        // checked here, but the value sent later is reseller.otpType.
        if(reseller.userNameField.getText().toString().equals("")||reseller.passwordField.getText().toString().equals("")||reseller.pinField
                .getText().toString().equals("")||reseller.fullNameField.getText().toString().equals("")||reseller.phoneField.getText().toString().equals("")||reseller.emailField.getText().toString().equals("")||reseller.permissionsField.getText
                ().toString().equals("")||reseller.otpTypeField.getText().toString().equals("")||reseller.deviceNumberField.getText().toString().equals("")){
            Toast.makeText(reseller,"Insert Every THing",Toast.LENGTH_SHORT).show();
        }else {
            // The list must already have been loaded by PermissionsLoadCallback. A comma is added
            // only once the array holds an element, so active ids 3 and 7 give ["3","7"], and no
            // active entries give [].
            for (int i = 0; i < reseller.permissions.size(); i++) {
                if (reseller.permissions.get(i).isIsactive()) {
                    if (!s.equals("[")) {
                        s += ",";
                    }
                    s += "\"" + reseller.permissions.get(i).getId() + "\"";
                }
            }
            // close the JSON array of selected permission ids
            s += "]";
            String active="0";
            if(reseller.activeCheckBox.isChecked()){
                active="1";
            }
            String allowapi="0";
            if(reseller.allowApiCheckBox.isChecked()){
                allowapi="1";
            }
            String oversell="0";
            if(reseller.overSaleCheckBox.isChecked()){
                oversell="1";
            }
            // The role argument is "reseller" followed by the picker value, so picking 3 sends
            // "reseller3".
            reseller.apiService.addReseller(reseller.reseller.getUsername(), reseller.reseller.getPassword(), reseller.userNameField
                    .getText().toString(), reseller.passwordField.getText().toString(), reseller.pinField.getText().toString(), reseller.fullNameField.getText().toString(), reseller.phoneField.getText().toString(), reseller.emailField
                    .getText().toString(), "Generall", active, reseller.otpType, allowapi, oversell, reseller.reseller.getDe_pin(), reseller.deviceNumberField.getText().toString(), s, "reseller" + reseller.resellerTypePicker
                    .getValue()).enqueue(new SubmitResponseCallback(reseller));
        }
    }
}
