/*
 * Keeps the details of one bill payment in a single shared instance, so values entered on one
 * screen can be read on another. The fields are plain strings set through setters or directly.
 * Nothing clears them, so values left from an earlier payment remain until each one is
 * overwritten.
 */
package app.recharge.core;

public class BillPaymentInfo {
    public static BillPaymentInfo myinstance;
    public String provider;
    public String receiver;
    public String month;
    public String year;
    public String amount;
    public String note;
    public String phone;
    public String bill_no;
    public String ac_title;
    public String ac_area;

    /**
     * Creates the instance on the first call and returns the same one afterwards. The public
     * static field can also be replaced or set to null, after which the next call builds a fresh,
     * empty object.
     */
    public static BillPaymentInfo getInstance() {
        if(myinstance==null){
            myinstance=new BillPaymentInfo();
        }
        return myinstance;
    }

    public String getProvider() {
        return provider;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
    }

    public String getPhone() {
        return phone;
    }

    public String getBill_no() {
        return bill_no;
    }

    public String getAc_title() {
        return ac_title;
    }

    public String getAc_area() {
        return ac_area;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public void setAc_title(String ac_title) {
        this.ac_title = ac_title;
    }

    public void setAc_area(String ac_area) {
        this.ac_area = ac_area;
    }
}
