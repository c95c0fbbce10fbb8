package app.problems;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;
import com.callero.reseller.ServerTestCase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import app.recharge.core.UserSession;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = FileImageDecoderShadow.class)
public class ProblemsFragmentTest extends ServerTestCase {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Opens the problems list from the home screen's card. */
    private static MainActivity openProblems() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.Problem).performClick();
        waitFor(() -> StandInServer.last("/api/showrefund.php") != null);
        return activity;
    }

    /** A recharge of the signed-in account, which a ticket has to name; returns its id. */
    private static String recharge(UserSession me) throws IOException {
        String reply = service().flexiLoad(me.getUsername(), me.getPassword(), "01712345678", "50", "1", "gp").execute().body().string();
        return reply.replaceAll(".*ID: (\\d+),.*", "$1");
    }

    @Test
    public void listShowsOnlyTheAccountsTickets() throws IOException {
        File shot = temp.newFile("other.png");
        UserSession admin = signIn("admin", "admin123");
        RequestBody image = RequestBody.create(MediaType.parse("image/png"), shot);
        service().requestRefund(MultipartBody.Part.createFormData("fileToUpload", "other.png", image), "Not mine",
                "admin", admin.getPassword(), recharge(admin), "01700000001", "", "").execute();
        UserSession demo = signIn("demo", "demo123");
        service().requestRefund(MultipartBody.Part.createFormData("fileToUpload", "mine.png", image), "Balance not received",
                "demo", demo.getPassword(), recharge(demo), "01712345678", "", "").execute();

        MainActivity activity = openProblems();
        RecyclerView list = activity.findViewById(R.id.problemsRecycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("ME : Balance not received", ((TextView) row.itemView.findViewById(R.id.details)).getText().toString());
        assertEquals("Pending", ((TextView) row.itemView.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void addingTicketNeedsScreenshotAndEveryFieldThenUploads() throws IOException {
        String requestId = recharge(signIn("demo", "demo123"));
        MainActivity activity = openProblems();
        activity.findViewById(R.id.addproblems).performClick();
        waitFor(() -> activity.findViewById(R.id.buttonSubmitButton) != null);

        activity.findViewById(R.id.buttonSubmitButton).performClick();
        assertEquals("\u0985\u09ac\u09b6\u09cd\u09af\u0987 \u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8\u09b6\u099f \u09a6\u09c7\u0993\u09df\u09be \u09b2\u09be\u0997\u09ac\u09c7\u0964",
                ShadowToast.getTextOfLatestToast());

        // The cropper's result: a file:// uri of the cropped image
        File shot = temp.newFile("shot.png");
        try (OutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.screenshot_image).performClick();
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.canhub.cropper.CropImageActivity", crop.getComponent().getClassName());
        shadowOf(activity).receiveResult(crop, 204, null);
        assertEquals("Image crop error!", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.screenshot_image).performClick();
        crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", Uri.fromFile(shot)));

        ((EditText) activity.findViewById(R.id.editTextreqid)).setText(requestId);
        ((EditText) activity.findViewById(R.id.editTextPhone)).setText("01712345678");
        activity.findViewById(R.id.buttonSubmitButton).performClick();
        assertEquals("\u09a6\u09df\u09be \u0995\u09b0\u09c7 \u09b8\u09ac \u09a1\u09be\u099f\u09be \u0987\u09a8\u09aa\u09c1\u099f \u09a6\u09bf\u09a8",
                ShadowToast.getTextOfLatestToast());
        assertEquals(null, StandInServer.last("/api/refundreq.php"));

        ((EditText) activity.findViewById(R.id.editTextProblemDetails)).setText("Balance not received");
        activity.findViewById(R.id.buttonSubmitButton).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Token"));
        assertEquals("Refund request submitted successfully. Token: 1",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Map<String, String> sent = StandInServer.last("/api/refundreq.php");
        assertEquals("Balance not received", sent.get("details"));
        assertEquals(requestId, sent.get("reqid"));
        assertEquals("01712345678", sent.get("number"));
        assertTrue(sent.get("fileToUpload").endsWith(".png"));
    }
}
