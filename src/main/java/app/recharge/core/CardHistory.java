/*
 * Read-only row of six strings with getters only. Amount and date are text, so they must be parsed
 * before any arithmetic or ordering, and values the source omits stay null.
 */
package app.recharge.core;

/**
 * A prepaid card bought, as cardhistory.php lists it, one history row.
 */
public class CardHistory {
    private String id;
    private String operator;
    private String type;
    private String amount;
    private String status;
    private String date;

    public String getId() {
        return id;
    }

    public String getOperator() {
        return operator;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
