/*
 * Click handler that asks the API for the permission list using the signed-in reseller's username
 * and password. The result goes to PermissionsLoadCallback, which stores it and opens the
 * selection dialog.
 */
package app.reseller.listeners;

import android.view.View;

import com.callero.reseller.ui.reseller.MyReseller;

public class LoadPermissionsClickListener implements View.OnClickListener {

    public final MyReseller reseller;

    public LoadPermissionsClickListener(MyReseller reseller) {
        this.reseller=reseller;
    }

    @Override
    public void onClick(View v) {
        reseller.apiService.getPermissions(reseller.reseller.getUsername(),reseller.reseller.getPassword()).enqueue(new PermissionsLoadCallback(reseller));
    }
}
