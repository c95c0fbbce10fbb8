/*
 * Lazily created singleton that carries one recharge request's fields between screens. Callers
 * fill it with setters, and PinConfirmListener sets opcode and, for wallet requests, module before
 * sending. Fields start null and keep their last value, so data from an earlier request stays
 * unless it is overwritten.
 */
package app.recharge.core;

public class AppSettings {
    private static AppSettings myinstance;
    private String user;
    private String key;
    private String number;
    private String amount;
    private String type;
    private String module;
    private String pincode;
    private String opcode;

    /**
     * The instance is created on the first call only, and later calls return the same object, so
     * every holder sees the others' setter calls.
     */
    public static AppSettings getInstance() {
        if(myinstance==null){
            myinstance=new AppSettings();
        }
        return myinstance;
    }

    public String getUser() {
        return user;
    }

    public String getKey() {
        return key;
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

    public String getModule() {
        return module;
    }

    public String getPincode() {
        return pincode;
    }

    public String getOpcode() {
        return opcode;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setKey(String key) {
        this.key = key;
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

    public void setModule(String module) {
        this.module = module;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }
}
