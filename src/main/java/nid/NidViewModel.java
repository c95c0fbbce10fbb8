/*
 * Holds the two LiveData channels between the NID upload and its screen: messages for
 * MessageObserver and the success flag for NidSuccessObserver. It also holds the user session
 * whose credentials go into the upload.
 */
package nid;

import android.app.Application;

import androidx.annotation.NonNull;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.recharge.core.ToastMessage;
import app.recharge.core.UserSession;

public class NidViewModel extends AndroidViewModel {
    public MutableLiveData<ToastMessage> messageLiveData=new MutableLiveData<>();
    public MutableLiveData<Boolean> successLiveData=new MutableLiveData<>();

    /**
     * Fetched once, when the view model is created.
     */
    public UserSession user=UserSession.getInstance();
    public NidViewModel(@NonNull Application application) {
        super(application);
    }

}
