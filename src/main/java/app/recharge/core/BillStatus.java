/*
 * Plain data holder for one bill payment record, stored entirely as strings. It holds identifiers,
 * the amount and cost, the billed month and year, account and area details, the status text, and
 * balance and time values. It has only the implicit no-arg constructor, so every field starts null
 * and is filled through setters or direct field access.
 */
package app.recharge.core;

public class BillStatus {
    /**
     * id and trxid are independent strings; nothing here links one to the other or checks that
     * either is unique.
     */
    public String id;
    public String trxid;
    /**
     * amount and cost are text, so callers that parse them must handle null or non-numeric values.
     */
    public String amount;
    public String phone;
    /**
     * month and year are kept separately as given, with no range or format check.
     */
    public String month;
    public String year;
    public String cost;
    public String msg;
    public String area;
    /**
     * op, ac and ac_name are stored exactly as set, with no lookup or validation applied.
     */
    public String op;
    public String ac;
    public String ac_name;
    public String description;
    public String bill_no;
    /**
     * status is free text, so any comparison against expected values happens in the caller.
     */
    public String status;
    /**
     * last_bal, lastupdate and idate are raw strings, and no numeric or date parsing is done here.
     */
    public String last_bal;
    public String lastupdate;
    public String idate;

    public String getId() {
        return id;
    }

    public String getTrxid() {
        return trxid;
    }

    public String getAmount() {
        return amount;
    }

    public String getPhone() {
        return phone;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getCost() {
        return cost;
    }

    public String getMsg() {
        return msg;
    }

    public String getArea() {
        return area;
    }

    public String getOp() {
        return op;
    }

    public String getAc() {
        return ac;
    }

    public String getAc_name() {
        return ac_name;
    }

    public String getDescription() {
        return description;
    }

    public String getBill_no() {
        return bill_no;
    }

    public String getStatus() {
        return status;
    }

    public String getLast_bal() {
        return last_bal;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public String getIdate() {
        return idate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTrxid(String trxid) {
        this.trxid = trxid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public void setAc_name(String ac_name) {
        this.ac_name = ac_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLast_bal(String last_bal) {
        this.last_bal = last_bal;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public void setIdate(String idate) {
        this.idate = idate;
    }
}
