/*
 * Registered through a test's Config shadows, it replaces one native factory of ImageDecoder from
 * API 31 on and delegates the work to the shadow's stream factory.
 */
package app.problems;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/**
 * Robolectric's legacy image decoder lacks the file-descriptor call that ImageView.setImageURI
 * makes for a file:// picture from API 31 on; this reads the picture as a stream instead.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class FileImageDecoderShadow extends ShadowImageDecoder {

    @Implementation(minSdk = 31)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
        // The descriptor is wrapped in a FileInputStream and handed to the stream factory together
        // with an 8192-byte read buffer.
        return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, source);
    }
}
