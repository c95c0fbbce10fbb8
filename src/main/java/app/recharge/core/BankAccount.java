/*
 * Plain data holder for one bank account entry that keeps every value, including balances, cost
 * and dates, as text. The fields are public and also have getters and setters, so reads and writes
 * through either route reach the same value, and nothing here validates or converts them.
 */
package app.recharge.core;

/**
 * Has only the implicit no-arg constructor, so a new instance starts with all thirteen fields
 * null.
 */
public class BankAccount {
    public  String id;
    public String account;
    public String bank_name;
    public String holdername;
    public String type;
    /**
     * date and s_date are separate raw strings, and no format is imposed or checked here.
     */
    public String date;
    /**
     * balance, prebal and cost are strings, so any arithmetic needs parsing by the caller, and
     * that parsing fails on empty or non-numeric text.
     */
    public String balance;
    public String s_date;
    public String status;
    public String remark;
    public String branch;
    public String prebal;
    public String cost;

    public String getAccount() {
        return account;
    }

    public String getBalance() {
        return balance;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBranch() {
        return branch;
    }

    public String getCost() {
        return cost;
    }

    public String getDate() {
        return date;
    }

    public String getHoldername() {
        return holdername;
    }

    public String getId() {
        return id;
    }

    public String getPrebal() {
        return prebal;
    }

    public String getRemark() {
        return remark;
    }

    public String getS_date() {
        return s_date;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHoldername(String holdername) {
        this.holdername = holdername;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrebal(String prebal) {
        this.prebal = prebal;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setS_date(String s_date) {
        this.s_date = s_date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
