/*
 * Data holder for one transaction, with its type, service, date, amount, cost, balances before and
 * after, and a description, all stored as text. Two helpers parse amount and cost into Float.
 */
package app.recharge.core;

public class TransactionRecord {
    public String type;
    public String service;
    public String date;
    public String amount;
    public String cost;
    /**
     * prebalance and postbalance are kept as given; nothing checks that they differ by the amount
     * or the cost.
     */
    public String prebalance;
    public String postbalance;

    public String description;

    public TransactionRecord() {
    }

    /**
     * The arguments come in a different order from the fields: amount, cost and description first,
     * then type, service, date and the two balances.
     */
    public TransactionRecord(String amount, String cost, String description, String type, String service, String date, String prebalance, String postbalance) {
        this.amount = amount;
        this.cost = cost;
        this.description = description;
        this.type = type;
        this.service = service;
        this.date = date;
        this.prebalance = prebalance;
        this.postbalance = postbalance;
    }

    public String getType() {
        return type;
    }

    public String getService() {
        return service;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Parses amount on every call; for example "12.50" gives 12.5. A null amount throws
     * NullPointerException, and non-numeric text throws NumberFormatException.
     */
    public Float getAmountFloat(){
        return Float.parseFloat(amount);
    }

    public String getCost() {
        return cost;
    }

    /**
     * Parses cost the same way getAmountFloat parses amount, with the same exceptions on null or
     * non-numeric text.
     */
    public Float getCostFloat(){
        return Float.parseFloat(cost);
    }

    public String getPrebalance() {
        return prebalance;
    }

    public String getPostbalance() {
        return postbalance;
    }

    public String getDescription() {
        return description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setPrebalance(String prebalance) {
        this.prebalance = prebalance;
    }

    public void setPostbalance(String postbalance) {
        this.postbalance = postbalance;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
