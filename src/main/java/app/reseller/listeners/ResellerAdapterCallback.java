/*
 * Fills the reseller list screen from an API response. A successful response with a body replaces
 * the RecyclerView's adapter with a new ResellerListAdapter. Failures and non-success codes are
 * reported in a message dialog.
 */
package app.reseller.listeners;

import com.callero.reseller.ui.reseller.MyReseller;

import app.recharge.core.DialogUtils;
import app.recharge.core.Reseller;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.List;

public class ResellerAdapterCallback implements Callback<List<Reseller>> {
    public final MyReseller reseller;

    public ResellerAdapterCallback(MyReseller reseller) {
        this.reseller=reseller;
    }

    @Override
    public void onResponse(Call<List<Reseller>> call, Response<List<Reseller>> response) {
        if (!response.isSuccessful()) {
            DialogUtils.msg(reseller,response.code() + "Failed","Response");
        } else {
            // A successful response with a null body leaves the current adapter and rows
            // unchanged.
            if (response.body() != null) {
                // The adapter gets reseller.callbackListener, and its buttons cast that listener
                // back to MyReseller, so it has to be that screen.
                reseller.adapter=new ResellerListAdapter(response.body(), reseller.callbackListener);
                reseller.recyclerView.setAdapter(reseller.adapter);
            }
        }
    }

    @Override
    public void onFailure(Call<List<Reseller>> call, Throwable t) {
        DialogUtils.msg(reseller, t.toString(),"Failed");
    }
}
