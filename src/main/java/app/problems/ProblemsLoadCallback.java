package app.problems;

import android.widget.Toast;

import app.recharge.core.Refund;

import j.c0;

import java.util.List;

public class ProblemsLoadCallback implements j.f_2<List<Refund>> {

    private final ProblemsFragment fragment;

    public ProblemsLoadCallback(ProblemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j.d_2<List<Refund>> call, c0<List<Refund>> response) {

        if(!response.a()) {
            Toast.makeText(fragment.k(),"SERVER ERROR: "+ response.a.g,Toast.LENGTH_SHORT).show();
            return;
        }
        if(response.b == null) {
            Toast.makeText(fragment.k(),"No Tokens Found!",Toast.LENGTH_SHORT).show();
        }
        else {
            if(response.b.size() > 0) {
                fragment.problems.clear();
                fragment.problems.addAll(response.b);
                fragment.adapter.e.b();
            }
        }
    }

    @Override
    public void a(j.d_2<List<Refund>> call, Throwable t) {
        Toast.makeText(fragment.k(),"Something went wrong!",Toast.LENGTH_SHORT).show();
    }
}
