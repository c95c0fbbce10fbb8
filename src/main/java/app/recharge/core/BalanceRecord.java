/*
 * Read-only row with getters only. All seven values, including amount, status and date, are
 * strings, so sorting or summing them needs parsing first, and any value the source leaves out
 * stays null.
 */
package app.recharge.core;

/**
 * A balance added from a payment SMS, as smshistory.php lists it, one history row.
 */
public class BalanceRecord {
    private String id;
    private String sender;
    private String transid;
    private String amount;
    private String type;
    private String status;
    private String date;

    public String getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public String getTransid() {
        return transid;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
