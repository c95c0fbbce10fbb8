/*
 * Holds a fixed text message in LiveData, set once at construction, for a view to observe.
 */
package app.ui.sendfragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SendFragmentViewModel extends ViewModel {

    public MutableLiveData<String> message;

    public SendFragmentViewModel() {
        message = new MutableLiveData<>();
        message.setValue("This is send fragment");
    }
}
