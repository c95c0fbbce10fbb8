/*
 * A ViewModel whose constructor touches the shared ApiClient, AppSettings and AppState singletons,
 * keeping only the Retrofit instance.
 */
package app.home.listeners;

import androidx.lifecycle.ViewModel;

import app.network.api.ApiService;
import app.recharge.core.ApiClient;
import app.recharge.core.AppSettings;
import app.recharge.core.AppState;

import retrofit2.Retrofit;

public class HomeViewModel extends ViewModel {
    public Retrofit retrofit;

    public HomeViewModel() {
        this.retrofit = ApiClient.getInstance();
        // The created ApiService is not stored.
        retrofit.create(ApiService.class);
        AppSettings.getInstance();
        AppState.getMyinstance();
    }
}
