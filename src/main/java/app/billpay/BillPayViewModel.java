/*
 * Gives the listeners and callbacks one place to get the Retrofit service, the shared AppState and
 * the user session. All of them are taken from shared singletons when the ViewModel is created.
 */
package app.billpay;

import androidx.lifecycle.ViewModel;

import app.network.api.ApiService;
import app.recharge.core.AppState;
import app.recharge.core.ApiClient;
import app.recharge.core.UserSession;

import retrofit2.Retrofit;

public class BillPayViewModel extends ViewModel {
    public Retrofit retrofitClient;
    public ApiService billPayApi;
    public AppState billHelper;
    public UserSession userSession;

    public BillPayViewModel() {
        retrofitClient = ApiClient.getInstance();
        billPayApi = retrofitClient.create(ApiService.class);
        billHelper = AppState.getMyinstance();
        userSession = UserSession.getInstance();
    }
}
