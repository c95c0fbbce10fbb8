package app.reseller.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.callero.reseller.ui.reseller.MyReseller;

import app.recharge.core.DialogUtils;
import app.recharge.core.Permission;

import j.c0;
import j.d_2;
import j.f_2;

import java.util.List;

public class PermissionsLoadCallback implements f_2<List<Permission>> {
    public final MyReseller reseller;

    public PermissionsLoadCallback(MyReseller reseller) {
        this.reseller=reseller;
    }

    @Override
    public void b(d_2<List<Permission>> call, c0<List<Permission>> response) {
        if (!response.a()) {
            DialogUtils.msg(reseller,"Erro server","Failed Request");
        } else {
            reseller.resellers = response.b;
            Toast.makeText(reseller, "Loaded", Toast.LENGTH_SHORT).show();
            final CharSequence[] items = new CharSequence[reseller.resellers.size()];
            final boolean[] checkedItems = new boolean[reseller.resellers.size()];
// list array into alert dialog
            for (int i = 0; i < reseller.resellers.size(); i++) {
                items[i] = reseller.resellers.get(i).getName();
                checkedItems[i] = reseller.resellers.get(i).isIsactive();
            }
// Creating and Building the Dialog
            c.b.k.k.a builder = new c.b.k.k.a(reseller);
            AlertController.b_2 params = builder.a;
            // title, not cancelable
            params.f = "Choose Permissions";
            params.m = false;
            // multi-choice items, their listener and checked states
            params.q = items;
            params.y = new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {
                    reseller.resellers.get(indexSelected).setIsactive(isChecked);
                    checkedItems[indexSelected] = isChecked;
                }
            };
            params.u = checkedItems;
            params.v = true;
            // positive button
            params.i = "Ok";
            params.j = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    String s = "";
                    for (int i = 0; i < reseller.resellers.size(); i++) {
                        if (reseller.resellers.get(i).isIsactive()) {
                            s += reseller.resellers.get(i).getName() + " , ";
                        }
                    }
                    reseller.permissionsField.setText(s);
                }
            };
            // create and show the dialog
            builder.b();
        }
    }

    @Override
    public void a(d_2<List<Permission>> call, Throwable t) {
        DialogUtils.msg(reseller,t.toString(),"Failed!!");
    }
}
