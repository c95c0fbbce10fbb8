/*
 * Holds a permission's id, name and active flag; after the object is built, only the flag can be
 * changed through this class.
 */
package app.recharge.core;

public class Permission {
    private String id;
    private String name;
    private boolean isactive;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isIsactive() {
        return isactive;
    }

    public void setIsactive(boolean isactive) {
        this.isactive = isactive;
    }
}
