/*
 * Plain data holder with an id and an amount, both strings with getters only.
 */
package app.recharge.core;

public class Amount {
    private String id;
    private String amount;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }
}
