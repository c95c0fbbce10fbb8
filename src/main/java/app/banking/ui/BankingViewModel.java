/*
 * Holds the Retrofit service and the shared AppState and UserSession singletons for the banking
 * screen. Listeners and callbacks reach the network and shared state through this object instead
 * of building their own clients.
 */
package app.banking.ui;

import androidx.lifecycle.ViewModel;

import app.network.api.ApiService;
import app.recharge.core.ApiClient;
import app.recharge.core.AppState;
import app.recharge.core.UserSession;

import retrofit2.Retrofit;

public class BankingViewModel extends ViewModel {
    public ApiService apiService;
    public Retrofit retrofit;
    public AppState bankingData;
    public UserSession userSession;


    public BankingViewModel() {
        retrofit = ApiClient.getInstance();
        apiService = retrofit.create(ApiService.class);
        bankingData = AppState.getMyinstance();
        userSession=  UserSession.getInstance();
    }
}
