/*
 * Data holder for one recharge offer: its id, text, operator, amount, pcode, type, cashback,
 * commission and point, all stored as strings.
 */
package app.recharge.core;

public class RechargeOffer {
    public String id;
    public String offer;
    public String operator;
    /**
     * amount, cashback and commission are text, so any arithmetic on them needs parsing by the
     * caller.
     */
    public String amount;
    /**
     * pcode is stored as given, and nothing here relates it to the operator value.
     */
    public String pcode;
    public String type;
    public String cashback;
    public String commission;
    public String point;

    /**
     * Leaves every field null, so values can be filled in afterwards through setters or
     * reflection.
     */
    public RechargeOffer() {
    }

    /**
     * Sets eight fields in the listed order but not point, which stays null until setPoint is
     * called.
     */
    public RechargeOffer(String id, String offer, String operator, String amount, String pcode, String type, String cashback, String commission) {
        this.id = id;
        this.offer = offer;
        this.operator = operator;
        this.amount = amount;
        this.pcode = pcode;
        this.type = type;
        this.cashback = cashback;
        this.commission = commission;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCashback() {
        return cashback;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
