/*
 * Read-only record of one reseller account: user id, username, three balances, status and parent,
 * all as strings. There are no setters, so showing a changed balance means building a new object.
 */
package app.recharge.core;

public class Reseller {
    private String userid;
    private String username;
    private String balance;
    private String drive_bal;
    private String bank_balance;
    private String status;
    private String parent;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getBalance() {
        return balance;
    }

    public String getDrive_bal() {
        return drive_bal;
    }

    public String getBank_balance() {
        return bank_balance;
    }

    public String getStatus() {
        return status;
    }

    public String getParent() {
        return parent;
    }
}
