package app.reseller.listeners;

import android.widget.Toast;

import com.callero.reseller.ui.reseller.MyReseller;

import app.recharge.core.DialogUtils;

import h.l0;

import j.c0;
import j.d_2;
import j.f_2;

import java.io.IOException;

public class ToastResponseCallbackAlt implements f_2<l0> {

    public final MyReseller reseller;

    public ToastResponseCallbackAlt(MyReseller reseller) {
        this.reseller=reseller;
    }

    @Override
    public void a(d_2<l0> call, Throwable t) {
        Toast.makeText(reseller,"Failed: "+t.toString(),Toast.LENGTH_SHORT).show();

    }

    @Override
    public void b(d_2<l0> call, c0<l0> response) {
        if(!response.a()){
            Toast.makeText(reseller,"Response Failed Code:"+response.a.g,Toast.LENGTH_SHORT).show();
        }else {
            try {
                String re=response.b.t();
                DialogUtils.msg(reseller,re,"Response ");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
