package app.reseller.listeners;

import com.callero.reseller.ui.reseller.MyReseller;

import app.recharge.core.DialogUtils;

import h.l0;

import j.c0;
import j.d_2;
import j.f_2;

import java.io.IOException;

public class SubmitResponseCallback implements f_2<l0> {
    public final MyReseller reseller;

    public SubmitResponseCallback(MyReseller reseller) {
        this.reseller=reseller;
    }

    @Override
    public void b(d_2<l0> call, c0<l0> response) {
        if(!response.a()){
            DialogUtils.msg(reseller,response.a.g+" Response Failed","Failed");
        }else {
            try {
                String re=response.b.t();
                DialogUtils.msg(reseller,re,"Response: ");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(d_2<l0> call, Throwable t) {
        DialogUtils.msg(reseller,t.toString(),"Failed!!");
    }
}
