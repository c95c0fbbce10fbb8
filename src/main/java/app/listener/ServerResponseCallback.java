/*
 * Reports a request's outcome as a short toast. On a 2xx reply it shows the body text, on any
 * other reply it shows the HTTP status code, and on a transport failure it shows a generic
 * message.
 */
package app.listener;

import android.widget.Toast;

import com.callero.reseller.MainActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class ServerResponseCallback implements Callback<ResponseBody> {
    public final MainActivity activity;

    public ServerResponseCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(activity, "Some Thing went wrong!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            Toast.makeText(activity, "Server Problem : code "+response.code(), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // string() reads the whole body into memory and closes it. If reading throws, the
            // stack trace is printed and no toast appears.
            Toast.makeText(activity, response.body().string(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
