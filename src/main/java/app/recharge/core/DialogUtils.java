/*
 * Static helpers that show a pin entry dialog, alert and message dialogs, a single-choice list
 * picker and short toasts. Callers pass their own click listeners, so the action behind each
 * button or row lives with the caller. Every dialog needs a Context that can host a window,
 * typically an Activity.
 */
package app.recharge.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.callero.reseller.R;

import java.util.List;

public class DialogUtils {

    /**
     * Returns the pin box so the caller's button listener can read what was typed. The dialog
     * itself is neither returned nor dismissed here, so closing it is left to the listener or the
     * user.
     */
    public static EditText PinDialog(Context context, View.OnClickListener listener){
        final Dialog dialog = new Dialog(context);

        dialog.setContentView(R.layout.pindialog);

        final EditText pinbox=(EditText)dialog.findViewById(R.id.pinbox);
        Button pinokay=  dialog.findViewById(R.id.buttonpin);
        UserSession.getInstance();
        // Clears the shared pin flag before the dialog appears, so a result from an earlier prompt
        // cannot carry over.
        AppState.getMyinstance().setPinokay(false);

        pinokay.setOnClickListener(listener);
        dialog.show();

        return pinbox;

    }

    public static void alert(Context context,String msg,String title,DialogInterface.OnClickListener listener){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        // The dialog is not cancelable, so pressing back or tapping outside does not close it.
        // Only Okay closes it, after the given listener is called.
        alertDialog.setMessage(msg).setCancelable(false);
        alertDialog.setPositiveButton("Okay",listener);
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }


    public static void itemlist(Context context,final String title, final List<String> userlist,DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        builderSingle.setIcon(R.drawable.ic_menu_send);
        builderSingle.setTitle(title);

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.select_dialog_singlechoice);

        for (int i = 0; i < userlist.size(); i++) {
            arrayAdapter.add(userlist.get(i));
        }

        builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // The listener receives the tapped row's index as which. This matches the position in
        // userlist, because rows are added in order.
        builderSingle.setAdapter(arrayAdapter, listener);

        builderSingle.show();
    }


    public static void msg(Context context,String msg,String title){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);


        alertDialog.setPositiveButton("Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });


        // Showing Alert Message
        alertDialog.show();

    }

    public static void tost(Context context,String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
