/*
 * Read-only pair of a bank code and a display name, both strings.
 */
package app.recharge.core;

public class Bank {
    private String bcode;
    private String name;

    public String getBcode() {
        return bcode;
    }

    public String getName() {
        return name;
    }
}
