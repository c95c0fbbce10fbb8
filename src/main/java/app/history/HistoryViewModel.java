package app.history;

import app.network.api.ApiService;
import app.recharge.core.ApiClient;
import app.recharge.core.AppState;
import app.recharge.core.UserSession;

import c.p.y;

import j.d0;

public class HistoryViewModel extends y {

    public d0 retrofit = ApiClient.getInstance();
    /**
     * This must stay below retrofit. Field initialisers run in declaration order, so moving it up
     * would read a null retrofit.
     */
    public ApiService apiService = retrofit.b(ApiService.class);
    public AppState repository = AppState.getMyinstance();
    public UserSession userSession = UserSession.getInstance();

}
