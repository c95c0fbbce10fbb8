/*
 * Package entry with a name and a price string, plus a static list that setuplist stores and
 * getlist returns.
 */
package app.recharge.core;

import java.util.List;

public class BillPackage {
    private static List<BillPackage> packagelist;
    private String pk_name;
    private String pk_price;

    public static void setuplist(List<BillPackage> packages) {
        packagelist = packages;
    }

    /**
     * Returns the same list object given to setuplist, or null before any call.
     */
    public static List<BillPackage> getlist() {
        return packagelist;
    }

    public String getPk_name() {
        return pk_name;
    }

    public String getPk_price() {
        return pk_price;
    }
}
