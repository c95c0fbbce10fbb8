/*
 * Holds a fixed text message in LiveData, set once at construction, for a view to observe.
 */
package app.ui.sharefragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ShareFragmentViewModel extends ViewModel {

    public MutableLiveData<String> message;

    public ShareFragmentViewModel() {
        message = new MutableLiveData<>();
        message.setValue("This is share fragment");
    }
}
