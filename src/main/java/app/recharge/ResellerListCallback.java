/*
 * Receives a list of bill packages from a Retrofit call. On a successful HTTP response it passes
 * the body to BillPackage.setuplist and then reports completion through the owner's request
 * manager. A transport failure is shown as a toast, and a non-success status code does nothing at
 * all.
 */
package app.recharge;

import com.callero.reseller.MainActivity;

import app.network.api.ActivityInterface;
import app.recharge.core.BillPackage;
import app.recharge.core.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.List;

public class ResellerListCallback implements Callback<List<BillPackage>> {
    public final RechargeViewModel owner;

    public ResellerListCallback(RechargeViewModel owner) {
        this.owner=owner;
    }

    @Override
    public void onFailure(Call<List<BillPackage>> call, Throwable t) {
        ActivityInterface message=owner.requestManager.getMyinterface();
        // The cast means the request manager's interface object must be a MainActivity; any other
        // implementation throws ClassCastException here.
        DialogUtils.tost((MainActivity) message, t.toString());
    }

    @Override
    public void onResponse(Call<List<BillPackage>> call, Response<List<BillPackage>> response) {
        if(response.isSuccessful()){
            BillPackage.setuplist(response.body());
            // Completion is signalled only after setuplist has run, so whatever onComplete
            // triggers sees the new package list.
            owner.requestManager.getRequestInterface().onComplete();
        }
    }
}
