/*
 * Dialog click handler that opens the image crop screen whatever button index arrives, building
 * fresh options on each click.
 */
package app.listener;

import android.content.DialogInterface;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.callero.reseller.MainActivity;

public class CropGuidelinesDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public CropGuidelinesDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CropImage.ActivityBuilder builder = CropImage.activity();
        // ON keeps the grid lines drawn over the crop window the whole time, not just while it is
        // being touched.
        builder.setGuidelines(CropImageView.Guidelines.ON);
        // validates the options and starts the crop screen with request code 203
        builder.start(activity);
    }
}
