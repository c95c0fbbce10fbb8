package nid;

import android.widget.Toast;

import app.recharge.core.ToastMessage;

import h.l0;

import j.c0;
import j.d_2;
import j.f_2;

import java.io.IOException;

/**
 * Handles the NID upload reply for the view model stored in the field named fragment.
 */
public class NidUploadCallback implements f_2<l0> {
    public final NidViewModel fragment;

    public NidUploadCallback(NidViewModel fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(d_2<l0> call, c0<l0> response) {
        // A non-success HTTP status shows the code and returns without setting either LiveData.
        if (!response.a()) {
            Toast.makeText(fragment.c.getApplicationContext(), "Server Problem : code " + response.a.g, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            String responseString = response.b.t();
            // Success means the reply text contains "successfully". Any other text is still shown
            // as a toast, but home is not opened.
            if (responseString.contains("successfully")) {
                fragment.successLiveData.i(true);
            }
            // The message reset runs for every readable reply, success or not.
            fragment.messageLiveData.i(new ToastMessage(false));
            Toast.makeText(fragment.c.getApplicationContext(), responseString, Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(d_2<l0> call, Throwable t) {
        Toast.makeText(fragment.c.getApplicationContext(), "Some Thing went wrong!", Toast.LENGTH_SHORT).show();
    }
}
