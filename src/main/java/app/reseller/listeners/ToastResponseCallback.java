/*
 * Reports the result of a call that returns a raw body. Transport failures and non-success codes
 * appear as short toasts. A successful body is read as text and shown in a message dialog, so the
 * server's reply is visible in full.
 */
package app.reseller.listeners;

import android.widget.Toast;

import com.callero.reseller.ui.reseller.MyReseller;

import app.recharge.core.DialogUtils;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.io.IOException;

public class ToastResponseCallback implements Callback<ResponseBody> {
    public final MyReseller reseller;

    public ToastResponseCallback(MyReseller reseller) {
        this.reseller=reseller;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(reseller,"Failed: "+t.toString(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if(!response.isSuccessful()){
            Toast.makeText(reseller,"Response Failed Code:"+response.code(),Toast.LENGTH_SHORT).show();
        }else {
            try {
                // If reading the body throws IOException, only the stack trace is printed and
                // nothing is shown to the user.
                String re=response.body().string();
                DialogUtils.msg(reseller,re,"Response ");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
