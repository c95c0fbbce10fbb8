/*
 * Holds a service interface built from the shared Retrofit client, together with the app state and
 * user session instances, each obtained once when the view model is constructed.
 */
package app.history;

import app.network.api.ApiService;
import app.recharge.core.ApiClient;
import app.recharge.core.AppState;
import app.recharge.core.UserSession;

import androidx.lifecycle.ViewModel;

import retrofit2.Retrofit;

public class HistoryViewModel extends ViewModel {

    public Retrofit retrofit = ApiClient.getInstance();
    public ApiService service = retrofit.create(ApiService.class);
    public AppState repository = AppState.getMyinstance();
    public UserSession session = UserSession.getInstance();

}
