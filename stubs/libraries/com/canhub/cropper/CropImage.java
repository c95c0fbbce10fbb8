// Stand-in for com.canhub.cropper.CropImage (the image cropper library, which no registry here
// serves): the builder that opens CropImageActivity and the reading of its result.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class CropImage {

    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    /** Result code the activity sets when the picked image cannot be read. */
    static final int RESULT_ERROR_CODE = 204;
    private static final int REQUEST_CODE = 203;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The result carried by the intent CropImageActivity returns, or null without one. */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        return data != null ? new CropImageView.CropResult((Uri) data.getParcelableExtra(EXTRA_RESULT)) : null;
    }

    public static final class ActivityBuilder {

        /** This stand-in shows no crop overlay, so the guidelines setting changes nothing. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** The result comes back to the activity's onActivityResult with request code 203. */
        public void start(Activity activity) {
            // The intent carries no crop options in this stub, unlike the library, whose builder
            // packs its options into the intent's extras.
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class), REQUEST_CODE);
        }

        /** The result comes back to the fragment's onActivityResult with request code 203. */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(new Intent(context, CropImageActivity.class), REQUEST_CODE);
        }
    }
}
