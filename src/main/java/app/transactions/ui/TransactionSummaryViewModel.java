/*
 * Keeps what TransactionSummaryFragment needs while it lives: an ApiService made from the shared
 * Retrofit instance, the UserSession that supplies the credentials, the listener that
 * TransactionHistoryCallback reports to, and the summary totals.
 */
package app.transactions.ui;

import androidx.lifecycle.ViewModel;

import app.network.api.ApiService;
import app.network.api.TransactionListener;
import app.recharge.core.ApiClient;
import app.recharge.core.AppState;
import app.recharge.core.UserSession;

import retrofit2.Retrofit;

public class TransactionSummaryViewModel extends ViewModel {


    public ApiService apiService;
    public UserSession userPrefs;
    /**
     * Null until the fragment assigns itself before its request, and the callback dereferences it.
     */
    public TransactionListener view;



    /**
     * Running totals filled in by TransactionSummaryFragment, which sets them back to zero before
     * each load adds its records.
     */
    public float accountCostTotal = 0;
    public float sendMoneyTotal = 0;
    public float receivedMoneyTotal=0;
    public float flexiTotal=0;
    public float commissionTotal=0;
    public float bankingTotal=0;
    public float billpayTotal = 0;

    public Retrofit retrofit;

    public TransactionSummaryViewModel(){
        retrofit = ApiClient.getInstance();
        apiService = retrofit.create(ApiService.class);
        // Called for its effect only; the returned value is not kept.
        AppState.getMyinstance();
        userPrefs = UserSession.getInstance();


    }



}
