/*
 * Shows the server's reply to the add-reseller request. A success code opens a dialog with the raw
 * body text, a non-success code opens one with the status code, and a transport failure opens one
 * with the exception text.
 */
package app.reseller.listeners;

import com.callero.reseller.ui.reseller.MyReseller;

import app.recharge.core.DialogUtils;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.io.IOException;

public class SubmitResponseCallback implements Callback<ResponseBody> {
    public final MyReseller reseller;

    public SubmitResponseCallback(MyReseller reseller) {
        this.reseller=reseller;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if(!response.isSuccessful()){
            DialogUtils.msg(reseller,response.code()+" Response Failed","Failed");
        }else {
            try {
                // string() reads the whole body. If that read throws IOException, the stack trace
                // is only printed and no dialog appears, so the user gets no feedback.
                String re=response.body().string();
                DialogUtils.msg(reseller,re,"Response: ");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        DialogUtils.msg(reseller,t.toString(),"Failed!!");
    }
}
