/*
 * Turns the NID upload's HTTP reply into toasts and view model updates. A non-2xx reply only shows
 * its status code, a 2xx reply marks success when its body contains "successfully", and a network
 * failure shows a generic toast.
 */
package nid;

import android.widget.Toast;

import app.recharge.core.ToastMessage;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.io.IOException;

/**
 * Handles the NID upload reply for the given view model.
 */
public class NidUploadCallback implements Callback<ResponseBody> {
    public final NidViewModel viewModel;

    public NidUploadCallback(NidViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            // The application context is used, so the toast does not depend on the fragment still
            // being attached.
            Toast.makeText(viewModel.getApplication().getApplicationContext(), "Server Problem : code " + response.code(), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // An OkHttp body can be read only once, so the text is kept in responseString for both
            // the check and the toast.
            String responseString = response.body().string();
            if (responseString.contains("successfully")) {
                viewModel.successLiveData.setValue(true);
            }
            // This value is posted for every 2xx reply, whether or not it succeeded, so
            // MessageObserver runs once the server answers.
            viewModel.messageLiveData.setValue(new ToastMessage(false));
            Toast.makeText(viewModel.getApplication().getApplicationContext(), responseString, Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            // A read failure is only logged, and neither LiveData changes.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(viewModel.getApplication().getApplicationContext(), "Some Thing went wrong!", Toast.LENGTH_SHORT).show();
    }
}
