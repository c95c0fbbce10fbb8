/*
 * Holds app-wide shared state in one lazily created instance. This covers callbacks that screens
 * register so others can notify them, progress bars, the selected history entry and its id, the
 * pin and refund flags, the pending request amount, id and bill code, and a cached ApiService.
 * Callers write values through setters or the public fields and read them later from another
 * screen, so each value is only as current as its last write and nothing here resets it.
 * getService builds the Retrofit service from ApiClient.getInstance on first use, and getOpname
 * maps short keys to fixed code strings.
 */
package app.recharge.core;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import app.network.api.ActivityInterface;
import app.network.api.ApiService;
import app.network.api.ChangeListener;
import app.network.api.CompletionListener;
import app.network.api.RefreshListener;
import app.network.api.ResultListener;
import app.network.api.SelectionListener;
import app.network.api.UpdateListener;
import retrofit2.Retrofit;

public class AppState {

    /**
     * getMyinstance creates this on first access, and every caller then shares the one object for
     * the life of the process.
     */
    public static AppState myinstance;

    public ActivityInterface myinterface;
    public ActivityInterface fragmentChangeInterface;
    /**
     * Each listener field holds whichever callback was registered last, because each setter
     * replaces the previous one. They stay null until something sets them.
     */
    public ResultListener balanceUpdateInterface;
    public UpdateListener bankingInterface;
    public SelectionListener historyinterface;
    public RefreshListener mycardinterface;
    public ChangeListener globalRechargeListener ;
    /**
     * Starts at 1 until setHistoryid or startWithHistoryid replaces it.
     */
    public int historyid=1;
    public HistoryItem currentHistory;
    public boolean is_refunding=false;
    /**
     * DialogUtils.PinDialog sets this back to false every time it opens, so it is true only if
     * something sets it after that dialog is shown.
     */
    public boolean pinokay=false;

    /**
     * Null until getService runs; after that, service and retrofit both stay cached.
     */
    public ApiService service;
    public Retrofit retrofit;

    public CompletionListener requestInterface;
    public ProgressBar progressBar;

    public ProgressBar historyProgressbar;

    /**
     * The request amount is an int while the payment amount is kept as text, so callers convert
     * between them themselves.
     */
    public int requestamount;
    public String paymentamount;
    public int requestId;
    public String billcode;
    public String simoffer_opcode;

    public static AppState getMyinstance() {
        if(myinstance==null){
            myinstance=new AppState();
        }
        return myinstance;
    }

    public String getSimoffer_opcode() {
        return simoffer_opcode;
    }

    public void setSimoffer_opcode(String simoffer_opcode) {
        this.simoffer_opcode = simoffer_opcode;
    }


    /**
     * On the first call this creates the ApiService proxy from the shared main-API Retrofit
     * client, and on later calls it returns the cached proxy. Assigning the public service field
     * directly skips this creation.
     */
    public ApiService getService() {

        if (service==null){
            retrofit=ApiClient.getInstance();
            service=retrofit.create(ApiService.class);
        }

        return service;
    }

    public boolean isPinokay() {
        return pinokay;
    }

    public void setPinokay(boolean pinokay) {
        this.pinokay = pinokay;
    }

    public boolean isIs_refunding() {
        return is_refunding;
    }

    public void setIs_refunding(boolean is_refunding) {
        this.is_refunding = is_refunding;
    }

    public HistoryItem getCurrentHistory() {
        return currentHistory;
    }

    public void setCurrentHistory(HistoryItem currentHistory) {
        this.currentHistory = currentHistory;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public int getHistoryid() {
        return historyid;
    }

    public void setHistoryid(int historyid) {
        this.historyid = historyid;
    }

    /**
     * Stores the id first so that it is already in place when the launched screen reads it through
     * getHistoryid.
     */
    public void startWithHistoryid(int historyid, Activity activity, Class activityClass) {
        this.historyid = historyid;
        activity.startActivity(new Intent(activity, activityClass));
    }

   /**
    * These fixed code strings are returned by the getters below and by getOpname. They are public
    * and mutable, so writing to one changes what every lookup returns.
    */
   public   String gp="14";
    public String bl="15";
    public String rb="16";
    public String at="17";
    public String tt="18";
    public String sk="19";
    public String adt="20";

    public int getRequestamount() {
        return requestamount;
    }

    public void setRequestamount(int requestamount) {
        this.requestamount = requestamount;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String getBillcode() {
        return billcode;
    }

    public void setBillcode(String billcode) {
        this.billcode = billcode;
    }

    public String getGp() {
        return gp;
    }

    public String getBl() {
        return bl;
    }

    public String getRb() {
        return rb;
    }

    public String getAirtel() {
        return at;
    }

    public String getTt() {
        return tt;
    }

    public String getSk() {
        return sk;
    }

    public String getAdt() {
        return adt;
    }
    /**
     * Maps a short key to its code string; for example "rb" gives "16" and "adt" gives "20". Keys
     * are matched exactly and case-sensitively, so an unknown key such as "GP" returns null. A
     * null key throws NullPointerException, because switching on a null String does.
     */
    public String getOpname(String cd){
        String op=null;
        switch (cd){
            case "gp":op=gp;
                break;
            case "bl":op=bl;
                break;
            case "rb":op=rb;
                break;
            case "at":op=at;
                break;
            case "tt":op=tt;
                break;
            case "sk":op=sk;
                break;
            case "adt":op=adt;
                break;
        }
        return  op;
    }

    public String getPaymentamount() {
        return paymentamount;
    }

    public void setPaymentamount(String paymentamount) {
        this.paymentamount = paymentamount;
    }

    public ResultListener getBalanceUpdateInterface() {
        return balanceUpdateInterface;
    }

    public void setBalanceUpdateInterface(ResultListener balanceUpdateInterface) {
        this.balanceUpdateInterface = balanceUpdateInterface;
    }

    public CompletionListener getRequestInterface() {
        return requestInterface;
    }

    public void setRequestInterface(CompletionListener requestInterface) {
        this.requestInterface = requestInterface;
    }

    public ProgressBar getHistoryProgressbar() {
        return historyProgressbar;
    }

    public void setHistoryProgressbar(ProgressBar historyProgressbar) {
        this.historyProgressbar = historyProgressbar;
    }

    public RefreshListener getMycardinterface() {
        return mycardinterface;
    }

    public void setMycardinterface(RefreshListener mycardinterface) {
        this.mycardinterface = mycardinterface;
    }

    public SelectionListener getHistoryinterface() {
        return historyinterface;
    }

    public void setHistoryinterface(SelectionListener historyinterface) {
        this.historyinterface = historyinterface;
    }

    public UpdateListener getBankingInterface() {
        return bankingInterface;
    }

    public void setBankingInterface(UpdateListener bankingInterface) {
        this.bankingInterface = bankingInterface;
    }

    public ActivityInterface getMyinterface() {
        return myinterface;
    }

    public void setMyinterface(ActivityInterface myinterface) {
        this.myinterface = myinterface;
    }



    public ActivityInterface getFragmentChangeInterface() {
        return fragmentChangeInterface;
    }

    public void setFragmentChangeInterface(ActivityInterface fragmentChangeInterface) {
        this.fragmentChangeInterface = fragmentChangeInterface;
    }

    public ChangeListener getGlobalRechargeListener() {
        return globalRechargeListener;
    }

    public void setGlobalRechargeListener(ChangeListener globalRechargeListener) {
        this.globalRechargeListener = globalRechargeListener;
    }
}
