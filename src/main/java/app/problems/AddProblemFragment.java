/*
 * Builds the form for filing a problem ticket. It inflates the layout, wires the submit button and
 * the screenshot image to their listeners, and pre-fills the request id and phone when the shared
 * app state says a refund is being started from a history entry. Tapping the screenshot launches
 * the cropper, and the result comes back through onActivityResult. That method copies the cropped
 * image into the cache directory and records it in screenshotFile and imageSelected.
 * ProblemSubmitListener reads those public fields and the three text inputs, so a crop must
 * succeed before a submission is accepted.
 */
package app.problems;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.recharge.core.AppConfig;
import app.recharge.core.AppState;
import app.recharge.core.HistoryItem;
import app.recharge.core.UserSession;

import com.canhub.cropper.CropImageView;
import com.callero.reseller.R;

import com.canhub.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AddProblemFragment extends Fragment {
    private View rootView;

    public ImageView screenshotImage;
    public EditText problemDetails, phoneInput, requestIdInput;

    /**
     * Shared singleton that holds the network service, the refunding flag and the current history
     * item; ProblemSubmitListener also uses it to send the request.
     */
    public AppState apiHelper;
    public UserSession session;
    private Button submitButton;

    /**
     * Set only after a successful crop; ProblemSubmitListener rejects every submission while it is
     * false.
     */
    public boolean imageSelected = false;
    /**
     * Cache copy of the cropped image that ProblemSubmitListener uploads; it stays null until a
     * crop succeeds.
     */
    public File screenshotFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_add_problems, container, false);

        AppConfig.getInstance();
        apiHelper = AppState.getMyinstance();
        session = UserSession.getInstance();


        screenshotImage = rootView.findViewById(R.id.screenshot_image);
        problemDetails = rootView.findViewById(R.id.editTextProblemDetails);
        submitButton = rootView.findViewById(R.id.buttonSubmitButton);
        phoneInput = rootView.findViewById(R.id.editTextPhone);
        requestIdInput = rootView.findViewById(R.id.editTextreqid);

        submitButton.setOnClickListener(new ProblemSubmitListener(this));

        //Code to select and crop screenshot------------------------------------------------------------------

        screenshotImage.setOnClickListener(new ScreenshotClickListener(this));

        // The refunding flag is cleared as soon as it is read, so the pre-fill happens only once
        // and a later recreation of this view opens an empty form.
        if (apiHelper.isIs_refunding()) {

            apiHelper.setIs_refunding(false);
            HistoryItem currentItem = apiHelper.getCurrentHistory();

            requestIdInput.setText(currentItem.getId());
            phoneInput.setText(currentItem.getNumber());

        }

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 203: crop image request, 204: crop image error result
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            // Only a successful crop marks the screenshot as selected; any other result code
            // leaves the earlier file and flag as they were.
            if (resultCode == Activity.RESULT_OK) {

                imageSelected = true;
                Uri resultUri = result.getUri();
                String path;
                try {
                    path = getFilePathFromUri(requireActivity(), result.getUri());
                } catch (IOException e) {
                    // sneakyThrow lets the checked IOException leave this override, which cannot
                    // declare it, without wrapping it.
                    throw sneakyThrow(e);
                }
                screenshotFile = new File(path);
                screenshotImage.setImageURI(resultUri);

            } else if (resultCode == 204) {
                Toast.makeText(requireActivity(), "Image crop error!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Resolves the uri to a file path, copying its content into the cache directory when needed
    private static String getFilePathFromUri(Context context, Uri uri) throws IOException {
        // A null uri returns null without creating anything in the cache directory.
        if (uri == null) {
            return null;
        }
        String uriPath = uri.getPath();
        if (uriPath != null && uriPath.startsWith("file://")) {
            return uri.getPath();
        }

        String extension;
        // Content uris take the extension from the resolver's MIME type, for example image/jpeg
        // gives jpg; other uris take it from the suffix of their path.
        if ("content".equals(uri.getScheme())) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            String filePath = uri.getPath();
            if (filePath != null) {
                extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(filePath)).toString());
            } else {
                extension = null;
            }
        }
        // An unknown type leaves the extension empty, so the file is named "temp_file_." with
        // nothing after the dot.
        if (extension == null) {
            extension = "";
        }
        new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The name depends only on the extension, so every crop of the same type reuses and
        // overwrites one cache file.
        File file = new File(context.getCacheDir(), "temp_file_." + extension);
        file.createNewFile();

        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Copies the stream in 8 KB chunks. A null stream leaves the new file empty. Any
            // exception during the copy is printed and swallowed, so the path is returned even
            // after a partial copy.
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, read);
                }
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally, and an IOException thrown by close does reach
            // the caller.
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
        return file.getPath();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) throwable;
    }
}
