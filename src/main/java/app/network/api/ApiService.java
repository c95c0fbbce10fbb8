/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation. Each method
 * maps to one server script and returns a Call that must be run with execute() or enqueue(). Most
 * endpoints take a key field. Most calls post URL-encoded form fields, while a few are plain GETs
 * or multipart uploads. Replies come back either as models parsed by the converter, as raw
 * ResponseBody text, or as a String. BalanceCallback matches getBalance, ReloadCallback matches
 * reloadProfile, and ServerResponseCallback matches any ResponseBody call.
 */
package app.network.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import app.recharge.core.Amount;
import app.recharge.core.AppConfig;
import app.recharge.core.AppNotice;
import app.recharge.core.Bank;
import app.recharge.core.BankAccount;
import app.recharge.core.BalanceRecord;
import app.recharge.core.Bill;
import app.recharge.core.BillPackage;
import app.recharge.core.BillStatus;
import app.recharge.core.CardHistory;
import app.recharge.core.CardOperator;
import app.recharge.core.HistoryItem;
import app.recharge.core.HistoryRecord;
import app.recharge.core.LoyaltyPoints;
import app.recharge.core.PendingRequest;
import app.recharge.core.Permission;
import app.recharge.core.Rate;
import app.recharge.core.Refund;
import app.recharge.core.RechargeOffer;
import app.recharge.core.Reseller;
import app.recharge.core.TransactionRecord;
import app.recharge.core.UserSession;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import java.util.List;

/**
 * The paths begin with '/', so Retrofit resolves them against the host root and ignores any path
 * in the base URL. Every parameter is a String, so swapped arguments still compile; callers must
 * follow the declared order. A Call runs once; use clone() to retry it.
 */
public interface ApiService {

    /**
     * Identifies the caller by useremail rather than user. The sl value is sent exactly as given.
     */
    @FormUrlEncoded
    @POST("/api/offerrecharge.php")
    Call<ResponseBody> rechargeOffer(
            @Field("key") String key,
            @Field("useremail") String useremail,
            @Field("number") String number,
            @Field("type") String type,
            @Field("operator") String operator,
            @Field("amount") String amount,
            @Field("sl") String sl
    );

    /**
     * The user field selects the account; name, email and mobile carry the new values.
     */
    @FormUrlEncoded
    @POST("/api/myprofile.php")
    Call<ResponseBody> updateProfile(
            @Field("user") String user,
            @Field("key") String key,
            @Field("name") String name,
            @Field("email") String email,
            @Field("mobile") String mobile
    );

    /**
     * The loyaltyLevel parameter goes out under the form name appleveling. The reply list is
     * parsed into Refund objects.
     */
    @FormUrlEncoded
    @POST("/api/showrefund.php")
    Call<List<Refund>> getRefunds(
            @Field("user") String user,
            @Field("key") String key,
            @Field("csrf") String csrf,
            @Field("appleveling") String loyaltyLevel,
            @Field("type") String type
    );

    /**
     * Takes username and password instead of a key and returns the parsed UserSession. is_otp is
     * sent as text.
     */
    @FormUrlEncoded
    @POST("/api/login.php")
    Call<UserSession> login(
            @Field("username") String username,
            @Field("password") String password,
            @Field("is_otp") String is_otp
    );

    /**
     * Plain GET with no parameters; the converter maps the reply list to Bill.
     */
    @GET("/api/showbill.php")
    Call<List<Bill>> getBills();

    @FormUrlEncoded
    @POST("/api/billhistory.php")
    Call<List<BillStatus>> getBillHistory(
            @Field("user") String user,
            @Field("key") String key
    );

    @GET("/api/showbank.php")
    Call<List<Bank>> getBanks();

    /**
     * Sends seventeen form fields. Retrofit omits any field whose value is null instead of sending
     * an empty one.
     */
    @FormUrlEncoded
    @POST("/api/addreseller.php")
    Call<ResponseBody> addReseller(
            @Field("user") String user,
            @Field("key") String key,
            @Field("username") String username,
            @Field("password") String password,
            @Field("pin") String pin,
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("email") String email,
            @Field("note") String note,
            @Field("active") String active,
            @Field("otptype") String otptype,
            @Field("api") String api,
            @Field("oversale") String oversale,
            @Field("pincode") String pincode,
            @Field("browser_allow") String browser_allow,
            @Field("per") String per,
            @Field("typee") String typee
    );

    /**
     * The reply from notice.php is parsed as a single AppConfig. getAppNotices reads a list of
     * AppNotice from a different script.
     */
    @GET("/api/notice.php")
    Call<AppConfig> getNotice();

    /**
     * Multipart upload with two image parts. Unnamed MultipartBody.Part parameters carry their own
     * part names, while nidnumber, user and key are named text parts.
     */
    @Multipart
    @POST("/api/nidverification.php")
    Call<ResponseBody> verifyNid(
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part image2,
            @Part("nidnumber") RequestBody nidnumber,
            @Part("user") RequestBody user,
            @Part("key") RequestBody key
    );

    @FormUrlEncoded
    @POST("/api/flexiload.php")
    Call<ResponseBody> flexiLoad(
            @Field("user") String user,
            @Field("key") String key,
            @Field("number") String number,
            @Field("amount") String amount,
            @Field("type") String type,
            @Field("opcode") String opcode
    );

    /**
     * Needs no key; the operator name alone selects the list.
     */
    @FormUrlEncoded
    @POST("/api/packages.php")
    Call<List<BillPackage>> getPackages(
            @Field("opname") String opname
    );

    /**
     * Sends the old PIN together with the new one as pin1 and pin2.
     */
    @FormUrlEncoded
    @POST("/api/change_pin.php")
    Call<ResponseBody> changePin(
            @Field("user") String user,
            @Field("key") String key,
            @Field("oldpin") String oldpin,
            @Field("pin1") String pin1,
            @Field("pin2") String pin2
    );

    @GET("/api/cardoperator.php")
    Call<List<CardOperator>> getCardOperators();

    /**
     * Unlike most calls, amount comes first and user and key come last.
     */
    @FormUrlEncoded
    @POST("/api/prepaidcard.php")
    Call<ResponseBody> buyPrepaidCard(
            @Field("amount") String amount,
            @Field("type") String type,
            @Field("operator") String operator,
            @Field("user") String user,
            @Field("key") String key
    );

    @FormUrlEncoded
    @POST("/api/check.php")
    Call<ResponseBody> checkNumber(
            @Field("useremail") String useremail,
            @Field("key") String key,
            @Field("number") String number
    );

    @FormUrlEncoded
    @POST("/api/bankhistory.php")
    Call<List<BankAccount>> getBankHistory(
            @Field("user") String user,
            @Field("key") String key
    );

    /**
     * The time value is sent unparsed. getTransactions has the same shape for the non-bank list.
     */
    @FormUrlEncoded
    @POST("/api/transactionbank.php")
    Call<List<TransactionRecord>> getBankTransactions(
            @Field("user") String user,
            @Field("key") String key,
            @Field("time") String time
    );

    /**
     * Takes the same fields as makePayment and returnPayment. Only the script differs, so the
     * method chosen decides which endpoint handles the request.
     */
    @FormUrlEncoded
    @POST("/api/drivepayment.php")
    Call<ResponseBody> payDrive(
            @Field("user") String user,
            @Field("key") String key,
            @Field("amount") String amount,
            @Field("resId") String resId,
            @Field("pincode") String pincode
    );

    @FormUrlEncoded
    @POST("/api/showcardamount.php")
    Call<List<Amount>> getCardAmounts(
            @Field("opcode") String opcode
    );

    @FormUrlEncoded
    @POST("/api/myrate.php")
    Call<List<Rate>> getMyRates(
            @Field("user") String user,
            @Field("key") String key
    );

    @FormUrlEncoded
    @POST("/api/newsendmoney.php")
    Call<ResponseBody> sendMoney(
            @Field("user") String user,
            @Field("key") String key,
            @Field("amount") String amount,
            @Field("number") String number,
            @Field("pin") String pin,
            @Field("type") String type
    );

    @FormUrlEncoded
    @POST("/api/payment.php")
    Call<ResponseBody> makePayment(
            @Field("user") String user,
            @Field("key") String key,
            @Field("amount") String amount,
            @Field("resId") String resId,
            @Field("pincode") String pincode
    );

    /**
     * Uses the form name userId rather than user. The bankName and holderName parameters go out as
     * bank_name and holdername.
     */
    @FormUrlEncoded
    @POST("/api/banking.php")
    Call<ResponseBody> bankTransfer(
            @Field("userId") String userId,
            @Field("key") String key,
            @Field("pincode") String pincode,
            @Field("bank_name") String bankName,
            @Field("branch") String branch,
            @Field("holdername") String holderName,
            @Field("number") String number,
            @Field("amount") String amount,
            @Field("type") String type,
            @Field("note") String note,
            @Field("cost") String cost
    );

    /**
     * Looks up a reseller by number and parses the reply into a UserSession, the same type that
     * login and reloadProfile return.
     */
    @FormUrlEncoded
    @POST("/api/searchreseller.php")
    Call<UserSession> searchReseller(
            @Field("user") String user,
            @Field("key") String key,
            @Field("number") String number
    );

    @FormUrlEncoded
    @POST("/api/sim_offer_list.php")
    Call<List<RechargeOffer>> getSimOffers(
            @Field("opcode") String opcode
    );

    /**
     * Sends one image part plus user and key as named text parts.
     */
    @Multipart
    @POST("/api/profilepic.php")
    Call<ResponseBody> uploadProfilePic(
            @Part MultipartBody.Part image,
            @Part("user") RequestBody user,
            @Part("key") RequestBody key
    );

    /**
     * Sends eight fields, with service and opcode alongside the usual type.
     */
    @FormUrlEncoded
    @POST("/api/mbanking.php")
    Call<ResponseBody> mobileBanking(
            @Field("user") String user,
            @Field("key") String key,
            @Field("number") String number,
            @Field("amount") String amount,
            @Field("type") String type,
            @Field("service") String service,
            @Field("pincode") String pincode,
            @Field("opcode") String opcode
    );

    /**
     * Same fields as getPaymentHistory; collection is sent as given.
     */
    @FormUrlEncoded
    @POST("/api/recivepayment.php")
    Call<List<HistoryRecord>> getReceivedPayments(
            @Field("user") String user,
            @Field("key") String key,
            @Field("collection") String collection
    );

    /**
     * Sends thirteen fields, including userId and pincode, but no key field.
     */
    @FormUrlEncoded
    @POST("/api/billpay.php")
    Call<ResponseBody> payBill(
            @Field("provider") String provider,
            @Field("ac_title") String acTitle,
            @Field("receiver") String receiver,
            @Field("amount") String amount,
            @Field("ac_area") String acArea,
            @Field("note") String note,
            @Field("bill_no") String billNo,
            @Field("phone") String phone,
            @Field("month") String month,
            @Field("year") String year,
            @Field("userId") String userId,
            @Field("pincode") String pincode,
            @Field("pcode") String pcode
    );

    /**
     * Returns the body as a String, so Retrofit needs a converter that can produce String.
     */
    @FormUrlEncoded
    @POST("/api/balance.php")
    Call<String> getBalance(
            @Field("user") String user,
            @Field("key") String key
    );

    @FormUrlEncoded
    @POST("/api/cardhistory.php")
    Call<List<CardHistory>> getCardHistory(
            @Field("user") String user,
            @Field("key") String key
    );

    @FormUrlEncoded
    @POST("/api/showreseller.php")
    Call<List<Reseller>> getResellers(
            @Field("user") String user,
            @Field("key") String key
    );

    /**
     * Returns a fresh UserSession, which ReloadCallback installs as the shared session.
     */
    @FormUrlEncoded
    @POST("/api/reload.php")
    Call<UserSession> reloadProfile(
            @Field("user") String user,
            @Field("key") String key
    );

    /**
     * Sends username rather than user alongside key and offerid.
     */
    @FormUrlEncoded
    @POST("/api/sim_offer_recharge.php")
    Call<ResponseBody> rechargeSimOffer(
            @Field("offerid") String offerid,
            @Field("number") String number,
            @Field("username") String username,
            @Field("key") String key
    );

    @FormUrlEncoded
    @POST("/api/permission.php")
    Call<List<Permission>> getPermissions(
            @Field("user") String user,
            @Field("key") String key
    );

    @FormUrlEncoded
    @POST("/api/change_password.php")
    Call<ResponseBody> changePassword(
            @Field("user") String user,
            @Field("key") String key,
            @Field("xpassword") String xpassword,
            @Field("npassword") String npassword,
            @Field("cpassword") String cpassword
    );

    @FormUrlEncoded
    @POST("/api/pending.php")
    Call<List<PendingRequest>> getPending(
            @Field("user") String user,
            @Field("key") String key
    );

    /**
     * Sends username rather than user.
     */
    @FormUrlEncoded
    @POST("/api/getpoints.php")
    Call<List<LoyaltyPoints>> getPoints(
            @Field("username") String username,
            @Field("key") String key
    );

    @FormUrlEncoded
    @POST("/api/transaction.php")
    Call<List<TransactionRecord>> getTransactions(
            @Field("user") String user,
            @Field("key") String key,
            @Field("time") String time
    );

    /**
     * The action and resId values are sent exactly as given.
     */
    @FormUrlEncoded
    @POST("/api/active.php")
    Call<ResponseBody> setResellerActive(
            @Field("user") String user,
            @Field("key") String key,
            @Field("action") String action,
            @Field("resId") String resId
    );

    /**
     * Items are parsed as BalanceRecord.
     */
    @FormUrlEncoded
    @POST("/api/smshistory.php")
    Call<List<BalanceRecord>> getSmsHistory(
            @Field("user") String user,
            @Field("key") String key
    );

    @FormUrlEncoded
    @POST("/api/allhistory.php")
    Call<List<HistoryItem>> getAllHistory(
            @Field("user") String user,
            @Field("key") String key
    );

    @Multipart
    @POST("/api/refundreq.php")
    Call<ResponseBody> requestRefund(
            @Part MultipartBody.Part image,
            @Query("details") String details,
            @Query("user") String user,
            @Query("key") String key,
            @Query("reqid") String reqid,
            @Query("number") String number,
            @Query("csrf") String csrf,
            @Query("appleveling") String loyaltyLevel
    );

    /**
     * The only path outside /api. It authenticates with username and password instead of a key.
     */
    @FormUrlEncoded
    @POST("/autobalanceapp/withdrawmoney.php")
    Call<ResponseBody> withdrawMoney(
            @Field("username") String username,
            @Field("password") String password,
            @Field("amount") String amount,
            @Field("transid") String transid,
            @Field("sender") String sender,
            @Field("type") String type,
            @Field("api") String api,
            @Field("app_id") String appId
    );

    /**
     * Needs no key; it sends only user and number.
     */
    @FormUrlEncoded
    @POST("/api/forgot.php")
    Call<ResponseBody> forgotPassword(
            @Field("user") String user,
            @Field("number") String number
    );

    @FormUrlEncoded
    @POST("/api/paymenthistory.php")
    Call<List<HistoryRecord>> getPaymentHistory(
            @Field("user") String user,
            @Field("key") String key,
            @Field("collection") String collection
    );

    /**
     * Needs no key; it sends otp with password, user and pin.
     */
    @FormUrlEncoded
    @POST("/api/forgot_otp.php")
    Call<ResponseBody> resetPasswordWithOtp(
            @Field("password") String password,
            @Field("otp") String otp,
            @Field("user") String user,
            @Field("pin") String pin
    );

    /**
     * Plain GET returning a list of AppNotice.
     */
    @GET("/api/app_notice.php")
    Call<List<AppNotice>> getAppNotices();

    @FormUrlEncoded
    @POST("/api/paymentreturn.php")
    Call<ResponseBody> returnPayment(
            @Field("user") String user,
            @Field("key") String key,
            @Field("amount") String amount,
            @Field("resId") String resId,
            @Field("pincode") String pincode
    );
}
