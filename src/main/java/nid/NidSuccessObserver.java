/*
 * Acts on the upload result posted to successLiveData. Any non-null value replaces the activity's
 * fragment container with HomeFragment, and only true first stores the typed NID number in the
 * user session.
 */
package nid;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.callero.reseller.R;
import com.callero.reseller.ui.home.HomeFragment;

import app.recharge.core.UserSession;

public class NidSuccessObserver implements Observer {
    public final NidFragment fragment;

    public NidSuccessObserver(NidFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onChanged(Object o) {
        Boolean isSuccess = (Boolean) o;
        if (isSuccess!=null)
        {
            if (isSuccess)
            {
                // The number is read again from the edit text at this moment, not taken from the
                // value that was uploaded.
                UserSession.getInstance().setNid(fragment.nid_no_number.getText().toString());
            }

            HomeFragment home=new HomeFragment();
            FragmentManager fragmentManager =fragment.requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
            // The replace is not added to the back stack, so pressing back does not return to this
            // form.
            fragmentTransaction.replace(R.id.Fragment_container,home);
            fragmentTransaction.commit();
        }
    }
}
