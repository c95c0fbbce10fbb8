/*
 * Keeps one shared amount, type and opcode that any caller can set and read through getInstance.
 * Every caller sees the last values set.
 */
package app.recharge.core;

public class Transaction {
    private static Transaction myinstance;
    private String amount;
    private String type;
    private String opcode;

    public static Transaction getInstance() {
        // The first call creates the object, and every later call returns that same one.
        if(myinstance==null){
            myinstance=new Transaction();
        }
        return myinstance;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getOpcode() {
        return opcode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }
}
