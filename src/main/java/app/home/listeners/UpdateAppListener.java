package app.home.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.callero.reseller.ui.home.HomeFragment;

public class UpdateAppListener implements DialogInterface.OnClickListener {
    public final HomeFragment homeFragment;

    public UpdateAppListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // finish only schedules the close, so the fragment is still attached when the second
        // getActivity call and startActivity run right after it.
        homeFragment.getActivity().finish();
        homeFragment.startActivity(
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + homeFragment.getActivity().getApplicationContext().getPackageName()))
        );
    }
}
