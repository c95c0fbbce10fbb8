package app.ui.sendmoney;

import android.widget.Toast;

import app.recharge.core.DialogUtils;

import h.l0;

import j.c0;
import j.f_2;

import java.io.IOException;

public class SendMoneyResponseCallback implements f_2<l0> {

    public final SendMoneyFragment fragment;

    public SendMoneyResponseCallback(SendMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j.d_2<l0> call, c0<l0> response) {
        if (response.a()) {
            try {
                String message = response.b.t();
                DialogUtils.msg(fragment.k(), message, "Response ");

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(fragment.k(), "Response Failed Code:" + response.a.g, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(j.d_2<l0> call, Throwable t) {
        Toast.makeText(fragment.k(), "Failed: " + t.toString(), Toast.LENGTH_SHORT).show();
    }
}
