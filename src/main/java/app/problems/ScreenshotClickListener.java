/*
 * Starts the cropper library's pick-and-crop activity with the fragment as the result target, so
 * the crop comes back to AddProblemFragment.onActivityResult.
 */
package app.problems;

import android.view.View;

import com.canhub.cropper.CropImage;

public class ScreenshotClickListener implements View.OnClickListener {

    private final AddProblemFragment fragment;

    public ScreenshotClickListener(AddProblemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //Start Image Cropping..........
        CropImage.activity().start(fragment.requireContext(), fragment);
    }
}
