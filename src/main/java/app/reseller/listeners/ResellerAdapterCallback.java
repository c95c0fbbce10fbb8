package app.reseller.listeners;

import com.callero.reseller.ui.reseller.MyReseller;

import app.recharge.core.DialogUtils;
import app.recharge.core.Reseller;

import j.c0;
import j.d_2;
import j.f_2;

import java.util.List;

public class ResellerAdapterCallback implements f_2<List<Reseller>> {
    public final MyReseller reseller;

    public ResellerAdapterCallback(MyReseller reseller) {
        this.reseller=reseller;
    }

    @Override
    public void b(d_2<List<Reseller>> call, c0<List<Reseller>> response) {
        if (!response.a()) {
            DialogUtils.msg(reseller,response.a.g + "Failed","Response");
        } else {
            if (response.b != null) {
                reseller.adapter=new ResellerListAdapter(response.b, reseller.callbackListener);
                reseller.recyclerView.setAdapter(reseller.adapter);
            }
        }
    }

    @Override
    public void a(d_2<List<Reseller>> call, Throwable t) {
        DialogUtils.msg(reseller, t.toString(),"Failed");
    }
}
