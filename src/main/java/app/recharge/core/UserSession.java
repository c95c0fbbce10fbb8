/*
 * Holds the signed-in account's profile, balances, flags and codes as strings in one shared object
 * reached through getInstance. setInstance replaces that object outright, so a whole new account
 * can take its place. getInstance creates an empty one only while none is set. On an existing
 * instance, only balance, nid and de_pass can be changed. getRealType turns the type string into a
 * number.
 */
package app.recharge.core;

/**
 * The signed-in account as login.php and reload.php return it. password holds the account's key.
 */
public class UserSession {
    /**
     * Shared by every caller. After setInstance(null), the next getInstance builds a fresh, empty
     * session.
     */
    private static UserSession myinstance;
    private String id;
    private String username;
    private String password;
    private String name;
    private String mobile;
    private String email;
    private String balance;
    private String bank_balance;
    private String drive_bal;
    private String custype;
    private String de_pin;
    private String enable_otp;
    private String otp;
    private String nid;
    private String points;
    // "reseller" + the account's level
    private String type;
    private String de_pass;

    public static UserSession getInstance() {
        if(myinstance==null){
            myinstance=new UserSession();
        }
        return myinstance;
    }

    public static void setInstance(UserSession instance) {
        myinstance = instance;
    }

    /**
     * The account's level, 1 Personal up to 7 Managing Director, read from its type.
     */
    public int getRealType() {
        // Removes every "reseller" and parses what is left. For example, "reseller3" becomes "3"
        // and then 3. A null type throws NullPointerException, and a remainder that isn't an
        // integer throws NumberFormatException.
        return Integer.parseInt(type.replace("reseller", ""));
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getBalance() {
        return balance;
    }

    public String getBank_balance() {
        return bank_balance;
    }

    public String getDrive_bal() {
        return drive_bal;
    }

    public String getCustype() {
        return custype;
    }

    public String getDe_pin() {
        return de_pin;
    }

    public String getEnable_otp() {
        return enable_otp;
    }

    public String getOtp() {
        return otp;
    }

    public String getNid() {
        return nid;
    }

    public String getPoints() {
        return points;
    }

    /**
     * This is the only balance setter, so the bank and drive balances keep the values the instance
     * was given.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDe_pass(String de_pass) {
        this.de_pass = de_pass;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }
}
