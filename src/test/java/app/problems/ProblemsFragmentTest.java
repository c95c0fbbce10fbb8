/*
 * Covers the problem-ticket screen reached from the home card. The list must show only the
 * signed-in account's refund tickets. A new ticket needs a cropped screenshot and every field
 * before it uploads as multipart form data. FileImageDecoderShadow is installed so the cropped
 * picture file can be shown in the form's image view.
 */
package app.problems;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import app.recharge.core.UserSession;
import app.ui.HomeTestCase;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = FileImageDecoderShadow.class)
public class ProblemsFragmentTest extends HomeTestCase {

    /** Opens the problems list from the home screen's card. */
    private void openProblems() {
        main.findViewById(R.id.Problem).performClick();
        // The screen counts as open once its list request has reached the server, not when the
        // view appears.
        waitFor(() -> StandInServer.last("/api/showrefund.php") != null);
    }

    @Test
    public void listShowsOnlyTheAccountsTickets() throws IOException {
        File shot = temp.newFile("other.png");
        // A ticket is first filed for another account, so the list can prove that it leaves that
        // ticket out.
        UserSession admin = signIn("admin", "admin123");
        RequestBody image = RequestBody.create(MediaType.parse("image/png"), shot);
        // Tickets are filed through the service directly, with the id from flexiload(), so that
        // only the list screen itself is under test.
        service().requestRefund(MultipartBody.Part.createFormData("fileToUpload", "other.png", image), "Not mine",
                "admin", admin.getPassword(), flexiload(), "01700000001", "", "").execute();
        openHome("demo", "demo123");
        service().requestRefund(MultipartBody.Part.createFormData("fileToUpload", "mine.png", image), "Balance not received",
                "demo", UserSession.getInstance().getPassword(), flexiload(), "01712345678", "", "").execute();

        openProblems();
        RecyclerView list = main.findViewById(R.id.problemsRecycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Only the demo ticket is listed; its details carry the ME prefix and its status reads
        // Pending.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("ME : Balance not received", ((TextView) row.findViewById(R.id.details)).getText().toString());
        assertEquals("Pending", ((TextView) row.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void addingTicketNeedsScreenshotAndEveryFieldThenUploads() throws IOException {
        openHome("demo", "demo123");
        // A recharge runs first so that its request id can be typed into the ticket.
        String requestId = flexiload();
        openProblems();
        main.findViewById(R.id.addproblems).performClick();
        waitFor(() -> main.findViewById(R.id.buttonSubmitButton) != null);

        main.findViewById(R.id.buttonSubmitButton).performClick();
        // Submitting without a screenshot is refused first, even though the other fields are empty
        // as well.
        assertEquals("\u0985\u09ac\u09b6\u09cd\u09af\u0987 \u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8\u09b6\u099f \u09a6\u09c7\u0993\u09df\u09be \u09b2\u09be\u0997\u09ac\u09c7\u0964",
                ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.screenshot_image).performClick();
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.canhub.cropper.CropImageActivity", crop.getComponent().getClassName());
        // Result code 204 from the crop screen leaves the form without a picture and shows the
        // crop error toast, so a second pick is needed.
        shadowOf(main).receiveResult(crop, 204, null);
        assertEquals("Image crop error!", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.screenshot_image).performClick();
        crop("shot.png");

        ((EditText) main.findViewById(R.id.editTextreqid)).setText(requestId);
        ((EditText) main.findViewById(R.id.editTextPhone)).setText("01712345678");
        main.findViewById(R.id.buttonSubmitButton).performClick();
        assertEquals("\u09a6\u09df\u09be \u0995\u09b0\u09c7 \u09b8\u09ac \u09a1\u09be\u099f\u09be \u0987\u09a8\u09aa\u09c1\u099f \u09a6\u09bf\u09a8",
                ShadowToast.getTextOfLatestToast());
        // With the problem details still empty the upload is refused, and nothing reaches the
        // server.
        assertEquals(null, StandInServer.last("/api/refundreq.php"));

        ((EditText) main.findViewById(R.id.editTextProblemDetails)).setText("Balance not received");
        main.findViewById(R.id.buttonSubmitButton).performClick();
        // The upload answers asynchronously, so the newest alert is polled until its message
        // carries the token.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Token"));
        assertEquals("Refund request submitted successfully. Token: 1",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Map<String, String> sent = StandInServer.last("/api/refundreq.php");
        assertEquals("Balance not received", sent.get("details"));
        assertEquals(requestId, sent.get("reqid"));
        assertEquals("01712345678", sent.get("number"));
        // The picture is sent as a file part whose recorded name keeps the .png ending.
        assertTrue(sent.get("fileToUpload").endsWith(".png"));
    }
}
