package app.recharge;

import com.callero.reseller.MainActivity;

import app.network.api.ActivityInterface;
import app.recharge.core.BillPackage;
import app.recharge.core.DialogUtils;

import j.c0;
import j.d_2;
import j.f_2;

import java.util.List;

public class ResellerListCallback implements f_2<List<BillPackage>> {
    public final RechargeViewModel owner;

    public ResellerListCallback(RechargeViewModel owner) {
        this.owner=owner;
    }

    @Override
    public void a(d_2<List<BillPackage>> call, Throwable t) {
        ActivityInterface message=owner.requestManager.getMyinterface();
        DialogUtils.tost((MainActivity) message, t.toString());
    }

    @Override
    public void b(d_2<List<BillPackage>> call, c0<List<BillPackage>> response) {
        if(response.a()){
            BillPackage.setuplist(response.b);
            owner.requestManager.getRequestInterface().e();
        }
    }
}
