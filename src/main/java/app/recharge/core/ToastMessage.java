/*
 * Describes a message to present and how to present it. The single-string constructor marks it as
 * a toast, the two-string one adds a title and sets isToast to false, and the boolean one only
 * sets whether anything should show.
 */
package app.recharge.core;

public class ToastMessage {
    public String msg;
    public String title;
    public boolean isToast;
    public boolean isToShow;

    /**
     * Leaves msg and title null and isToast false.
     */
    public ToastMessage(boolean isToShow) {
        this.isToShow = isToShow;
    }

    public ToastMessage(String msg) {
        this.msg = msg;
        this.isToast = true;
        this.isToShow=true;
    }

    public ToastMessage(String msg, String title) {
        this.msg = msg;
        this.title = title;
        this.isToast = false;
        this.isToShow=true;
    }

    public  String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public  String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public  boolean isToast() {
        return isToast;
    }

    public void setToast(boolean toast) {
        isToast = toast;
    }

    public  boolean isToShow() {
        return isToShow;
    }

    public void setToShow(boolean toShow) {
        isToShow = toShow;
    }
}
