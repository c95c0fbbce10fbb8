package nid;

import android.app.Application;

import androidx.annotation.NonNull;

import c.p.a;
import c.p.q;

import app.recharge.core.ToastMessage;
import app.recharge.core.UserSession;

/**
 * Holds the NID screen's message and success streams and the user session read once at
 * construction.
 */
public class NidViewModel extends a {
    public q<ToastMessage> messageLiveData=new q<>();
    public q<Boolean> successLiveData=new q<>();

    public UserSession user=UserSession.getInstance();
    public NidViewModel(@NonNull Application application) {
        super(application);
    }

}
