/*
 * Validates the add-problem form and sends it as a multipart refund request. A click is rejected
 * with a toast when no screenshot has been cropped or when the request id, phone or details field
 * is empty. Otherwise a progress dialog is shown, and the screenshot, details, session
 * credentials, request id and phone go to the service's requestRefund call. The dialog is handed
 * to UploadCallback, which dismisses it when the call ends.
 */
package app.problems;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProblemSubmitListener implements View.OnClickListener {

    private final AddProblemFragment fragment;

    public ProblemSubmitListener(AddProblemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        if(!fragment.imageSelected) {
            Toast.makeText(fragment.requireActivity(),"\u0985\u09ac\u09b6\u09cd\u09af\u0987 \u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8\u09b6\u099f \u09a6\u09c7\u0993\u09df\u09be \u09b2\u09be\u0997\u09ac\u09c7\u0964",Toast.LENGTH_SHORT).show();
            return;
        }

        // Emptiness is tested on the raw text, so a field holding only spaces passes this check.
        if(fragment.requestIdInput.getText().toString().equals("") || fragment.phoneInput.getText().toString().equals("") || fragment.problemDetails.getText().toString().equals("")) {
            Toast.makeText(fragment.requireActivity(),"\u09a6\u09df\u09be \u0995\u09b0\u09c7 \u09b8\u09ac \u09a1\u09be\u099f\u09be \u0987\u09a8\u09aa\u09c1\u099f \u09a6\u09bf\u09a8",Toast.LENGTH_SHORT).show();
            return;
        }

        String requestId = fragment.requestIdInput.getText().toString();
        String phone = fragment.phoneInput.getText().toString();

        ProgressDialog progressDialog = new ProgressDialog(fragment.requireActivity());
        progressDialog.setTitle("\u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8");
        progressDialog.setMessage("\u0986\u09aa\u09a8\u09be\u09b0 \u099f\u09bf\u0995\u09c7\u099f \u09b8\u09be\u09ac\u09ae\u09bf\u099f \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7 ... ");
        progressDialog.show();

        // Details and imageSelected were already checked above, so in practice only a null
        // screenshotFile can reach the else branch.
        if(!fragment.problemDetails.getText().toString().equals("") && fragment.imageSelected && fragment.screenshotFile != null) {
            //upload the screenshot together with the problem details
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), fragment.screenshotFile);
            // The file is sent under the form field fileToUpload, using the cached file's name,
            // for example temp_file_.jpg.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("fileToUpload", fragment.screenshotFile.getName(), requestFile);
            // enqueue runs the call asynchronously, so the listener returns at once and the reply
            // arrives in UploadCallback. Username and password come from the UserSession
            // singleton.
            fragment.apiHelper.getService().requestRefund(filePart, fragment.problemDetails.getText().toString(), fragment.session.getUsername(), fragment.session.getPassword(), requestId, phone, "YOUR_SUBMIT_API_KEY", "YOUR_SUBMIT_API_SECRET").enqueue(new UploadCallback(fragment, progressDialog));
        } else {
            Toast.makeText(fragment.requireActivity(),"\u09a6\u09df\u09be \u0995\u09b0\u09c7 \u09aa\u09cd\u09b0\u09ac\u09b2\u09c7\u09ae \u09a8\u09bf\u09df\u09c7 \u09ac\u09bf\u09b8\u09cd\u09a4\u09be\u09b0\u09bf\u09a4 \u09b2\u09bf\u0996\u09c1\u09a8!\u098f\u09ac\u0982 \u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8\u09b6\u099f \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09c1\u09a8",Toast.LENGTH_SHORT).show();
        }
    }
}
