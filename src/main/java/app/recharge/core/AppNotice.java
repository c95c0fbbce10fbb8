/*
 * Read-only pair of a notice text and its date, both kept as strings.
 */
package app.recharge.core;

public class AppNotice {
    private String notice;
    private String date;

    public String getNotice() {
        return notice;
    }

    public String getDate() {
        return date;
    }
}
