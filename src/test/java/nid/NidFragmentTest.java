/*
 * Uploads NID images and a number as retail1, whose account has no NID, so the home screen first
 * prompts for verification. The test runs with FileImageDecoderShadow registered. The form posts
 * only when both images are present and the number has an accepted length: here 13 digits pass and
 * 12 fail. After a successful upload the app goes back to HomeFragment, and the number is stored
 * both on the server and in the session.
 */
package nid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;
import com.callero.reseller.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import app.problems.FileImageDecoderShadow;
import app.recharge.core.UserSession;
import app.ui.HomeTestCase;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = FileImageDecoderShadow.class)
public class NidFragmentTest extends HomeTestCase {

    @Test
    public void uploadNeedsBothImagesAndANumberOf10Or13Or17Digits() throws IOException {
        MainActivity activity = openHome("retail1", "retail123"); // NID "0": the home screen asks for verification
        // The prompt is found among all shown dialogs by its title and closed with its negative
        // button; the wait below then expects the NID form.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if ("\u09b8\u09a4\u09b0\u09cd\u0995\u09a4\u09be!".equals(shadowOf(dialog).getTitle().toString())) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            }
        }
        waitFor(() -> activity.findViewById(R.id.submitbutton_nid) != null);
        EditText number = activity.findViewById(R.id.nidNumberEdittext);

        number.setText("1234567890123");
        activity.findViewById(R.id.nidfronpageImage).performClick();
        // crop(...) answers the cropper with the named file as the chosen front image.
        crop("front.png");
        activity.findViewById(R.id.submitbutton_nid).performClick();
        // With only the front image, submit is refused before any request.
        assertEquals("Please Isert all Images and NID number", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.nidsecondpageimage).performClick();
        crop("back.png");
        // A 12-digit number is refused with a toast even though both images are present, and
        // nothing is posted.
        number.setText("123456789012");
        activity.findViewById(R.id.submitbutton_nid).performClick();
        assertEquals("ভুল পরিচয় পত্র নাম্বার!", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.last("/api/nidverification.php"));

        number.setText("1234567890123");
        activity.findViewById(R.id.submitbutton_nid).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.Fragment_container) instanceof HomeFragment);
        Map<String, String> sent = StandInServer.last("/api/nidverification.php");
        assertEquals("1234567890123", sent.get("nidnumber"));
        // The server records each uploaded file's name, which shows that each image went to its
        // own upload field.
        assertEquals("front.png", sent.get("fileToUpload"));
        assertEquals("back.png", sent.get("fileToUpload2"));
        assertEquals("1234567890123", StandInServer.account("retail1").get("nid").getAsString());
        assertEquals("1234567890123", UserSession.getInstance().getNid());
        assertEquals("NID verified successfully.", ShadowToast.getTextOfLatestToast());
    }
}
