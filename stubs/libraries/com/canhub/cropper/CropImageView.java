// Stand-in for com.canhub.cropper.CropImageView (the image cropper library, which no registry
// here serves): only the guideline setting and the result type its callers name.
package com.canhub.cropper;

import android.net.Uri;

public class CropImageView {

    public enum Guidelines {
        ON
    }

    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        /** The image, as a file in the app's cache directory. */
        public Uri getUri() {
            return uri;
        }
    }
}
