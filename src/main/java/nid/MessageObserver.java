/*
 * Shows NidViewModel's ToastMessage values on NidFragment's screen, either as a short toast or in
 * the fragment's progress dialog. When a message is not meant to be shown, it closes that dialog
 * if it is open.
 */
package nid;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.recharge.core.ToastMessage;

public class MessageObserver implements Observer {
    public final NidFragment fragment;

    public MessageObserver(NidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        ToastMessage toastMessage = (ToastMessage) o;
        // The else below belongs to the isToShow check, so a non-null message that is not to be
        // shown only closes an open dialog.
        if (toastMessage!=null)
            if (toastMessage.isToShow()){
                if(toastMessage.isToast()){
                    Toast.makeText(fragment.requireActivity(), toastMessage.getMsg(), Toast.LENGTH_SHORT).show();
                    // After the toast, a new ToastMessage built with false replaces the value, and
                    // this observer then runs again with it.
                    fragment.viewModel.messageLiveData.setValue(new ToastMessage(false));
                }else {
                    fragment.dialog.setTitle(toastMessage.getTitle());
                    fragment.dialog.setMessage(toastMessage.getMsg());
                    fragment.dialog.show();
                }
            }
            else if (fragment.dialog.isShowing())
                fragment.dialog.dismiss();

    }
}
