/*
 * Collects a transfer's details in one shared object: the account's user id, key and pin, the bank
 * name, branch, holder and number, and the amount, type, note and cost, all as strings.
 * getInstance gives every caller the same instance, so one screen can fill it and another can read
 * it later. Nothing here checks or clears the fields, so any field a new transfer doesn't set
 * keeps the earlier transfer's value.
 */
package app.recharge.core;

public class TransferForm {
    /**
     * Null until the first getInstance call. Nothing in this class resets it, so the same form is
     * reused from then on.
     */
    private static TransferForm myinstance;
    private String userId;
    private String key;
    private String pincode;
    private String bank_name;
    private String branch;
    private String holdername;
    private String number;
    private String amount;
    private String type;
    private String note;
    private String cost;

    public static TransferForm getInstance() {
        // Created on first use only. For example, after setAmount("500") through one getInstance
        // result, getAmount on another result also returns "500".
        if(myinstance==null){
            myinstance=new TransferForm();
        }
        return myinstance;
    }

    public String getUserId() {
        return userId;
    }

    public String getKey() {
        return key;
    }

    public String getPincode() {
        return pincode;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBranch() {
        return branch;
    }

    public String getHoldername() {
        return holdername;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getNote() {
        return note;
    }

    public String getCost() {
        return cost;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setHoldername(String holdername) {
        this.holdername = holdername;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }
}
