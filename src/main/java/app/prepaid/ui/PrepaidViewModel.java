/*
 * Holds the API service and the shared app state, session and transaction that the prepaid
 * screen's listeners and callbacks read.
 */
package app.prepaid.ui;

import androidx.lifecycle.ViewModel;

import app.network.api.ApiService;
import app.recharge.core.ApiClient;
import app.recharge.core.AppState;
import app.recharge.core.Transaction;
import app.recharge.core.UserSession;

import retrofit2.Retrofit;

public class PrepaidViewModel extends ViewModel {

    public Retrofit retrofit;
    public ApiService api;
    public AppState serviceManager;
    public UserSession session;
    public Transaction transaction;


    public PrepaidViewModel() {
        super();
        retrofit = ApiClient.getInstance();
        // Each view model builds its own service from the shared Retrofit instance.
        api = retrofit.create(ApiService.class);
        serviceManager = AppState.getMyinstance();
        session = UserSession.getInstance();
        transaction = Transaction.getInstance();
    }



}
