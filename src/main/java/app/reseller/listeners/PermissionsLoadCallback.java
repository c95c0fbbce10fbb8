/*
 * Handles the permission-list response. It stores the list on the MyReseller screen and shows it
 * as a multi-choice dialog. Ticking or unticking a row changes the isactive flag of that
 * Permission object directly, and pressing Ok writes the names of the active entries into
 * permissionsField. SubmitResellerClickListener later reads the same list to build the ids it
 * sends.
 */
package app.reseller.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.callero.reseller.ui.reseller.MyReseller;

import app.recharge.core.DialogUtils;
import app.recharge.core.Permission;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.List;

public class PermissionsLoadCallback implements Callback<List<Permission>> {
    public final MyReseller reseller;

    public PermissionsLoadCallback(MyReseller reseller) {
        this.reseller=reseller;
    }

    @Override
    public void onResponse(Call<List<Permission>> call, Response<List<Permission>> response) {
        if (!response.isSuccessful()) {
            DialogUtils.msg(reseller,"Erro server","Failed Request");
        } else {
            // The stored list is shared with SubmitResellerClickListener, so the edits made in
            // this dialog are what gets submitted.
            reseller.permissions = response.body();
            Toast.makeText(reseller, "Loaded", Toast.LENGTH_SHORT).show();
            // Both arrays are indexed in the same order as the list, so a dialog row index is also
            // a list index.
            final CharSequence[] items = new CharSequence[reseller.permissions.size()];
            final boolean[] checkedItems = new boolean[reseller.permissions.size()];
// list array into alert dialog
            for (int i = 0; i < reseller.permissions.size(); i++) {
                items[i] = reseller.permissions.get(i).getName();
                checkedItems[i] = reseller.permissions.get(i).isIsactive();
            }
// Creating and Building the Dialog
            new AlertDialog.Builder(reseller).setTitle("Choose Permissions").setCancelable(false)
                    .setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {
                    // The model is updated on every tick, not only on Ok, and the dialog cannot be
                    // cancelled, so every change made here is kept.
                    reseller.permissions.get(indexSelected).setIsactive(isChecked);
                    checkedItems[indexSelected] = isChecked;
                }
            }).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    String s = "";
                    // Builds the display text from the isactive flags. For example, with A and C
                    // active and B inactive it produces "A , C , ", including the trailing
                    // separator; with none active it produces an empty string.
                    for (int i = 0; i < reseller.permissions.size(); i++) {
                        if (reseller.permissions.get(i).isIsactive()) {
                            s += reseller.permissions.get(i).getName() + " , ";
                        }
                    }
                    reseller.permissionsField.setText(s);
                }
            }).show();
        }
    }

    @Override
    public void onFailure(Call<List<Permission>> call, Throwable t) {
        DialogUtils.msg(reseller,t.toString(),"Failed!!");
    }
}
