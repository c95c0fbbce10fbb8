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
        reseller.apiService.l(reseller.reseller.getUsername(),reseller.reseller.getPassword()).L(new PermissionsLoadCallback(reseller));
    }
}
