/*
 * Read-only pair of an id and a name, both strings.
 */
package app.recharge.core;

public class CardOperator {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
