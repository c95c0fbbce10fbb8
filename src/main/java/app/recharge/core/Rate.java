/*
 * Read-only holder of four text values. With only getters, nothing here changes them, and
 * commission and charge stay strings, so any arithmetic must parse them first.
 */
package app.recharge.core;

/**
 * The account's commission and charge for one operator and service, as myrate.php lists it.
 */
public class Rate {
    private String operator;
    private String service;
    private String commission;
    private String charge;

    public String getOperator() {
        return operator;
    }

    public String getService() {
        return service;
    }

    public String getCommission() {
        return commission;
    }

    public String getCharge() {
        return charge;
    }
}
