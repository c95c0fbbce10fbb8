/*
 * Read-only row with the same seven string fields as HistoryItem but as a separate type, so a list
 * of one cannot be passed where the other is expected. Any value the source leaves out stays null.
 */
package app.recharge.core;

/**
 * A recharge still waiting, as pending.php lists it, one history row.
 */
public class PendingRequest {
    private String id;
    private String number;
    private String amount;
    private String operator;
    private String type;
    private String status;
    private String date;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getOperator() {
        return operator;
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
