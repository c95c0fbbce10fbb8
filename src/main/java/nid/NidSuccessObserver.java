package nid;

import c.m.d.z;
import c.p.r;

import com.callero.reseller.R;
import com.callero.reseller.ui.home.HomeFragment;

import app.recharge.core.UserSession;

/**
 * Leaves the NID screen for HomeFragment after an upload result.
 */
public class NidSuccessObserver implements r {
    public final NidFragment fragment;

    public NidSuccessObserver(NidFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void a(Object o) {
        Boolean isSuccess = (Boolean) o;
        if (isSuccess!=null)
        {
            // Only true stores the entered NID number. It is read from the field now, not from the
            // value sent in the upload.
            if (isSuccess)
            {
                UserSession.getInstance().setNid(fragment.nid_no_number.getText().toString());
            }

            // Navigation runs for both true and false; only null is ignored.
            HomeFragment home=new HomeFragment();
            c.m.d.r fragmentManager =fragment.k().r();
            z fragmentTransaction=new c.m.d.a(fragmentManager);
            fragmentTransaction.f(R.id.Fragment_container,home);
            fragmentTransaction.d();
        }
    }
}
