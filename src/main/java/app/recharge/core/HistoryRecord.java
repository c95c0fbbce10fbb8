/*
 * Read-only row of six strings. Both PaymentHistoryCallback and PaymentsReceivedCallback pass
 * lists of it to History.showPayments, so a single method displays both lists.
 */
package app.recharge.core;

/**
 * A payment between two accounts, as paymenthistory.php and recivepayment.php list it,
 * one history row.
 */
public class HistoryRecord {
    private String id;
    private String sender;
    private String receiver;
    private String amount;
    private String type;
    private String date;

    public String getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }
}
