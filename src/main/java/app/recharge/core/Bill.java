/*
 * Provider entry with a code and a name, plus a static list shared by all callers.
 */
package app.recharge.core;

import java.util.List;

public class Bill {
    /**
     * This list is public and mutable, and it stays null until setBillProvider runs.
     */
    public static List<Bill> myprovider;
    private String billcode;
    private String name;

    public static void setBillProvider(List<Bill> providers) {
        myprovider = providers;
    }

    public String getBillcode() {
        return billcode;
    }

    public String getName() {
        return name;
    }
}
