/*
 * Read-only holder of a refund request's id, details, admin reply, status, time and link, all as
 * strings; with no setters, this class never changes them.
 */
package app.recharge.core;

public class Refund {
    private String id;
    private String details;
    private String admin_reply;
    private String status;
    private String time;
    private String link;

    public String getId() {
        return id;
    }

    public String getDetails() {
        return details;
    }

    public String getAdmin_reply() {
        return admin_reply;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getLink() {
        return link;
    }
}
