/*
 * Singleton holder of app-wide strings. getInstance lazily creates an empty instance, and
 * setNotice replaces it with a fetched object that every later getInstance then returns. The
 * string fields have only getters, so their values come from whatever built the object given to
 * setNotice; istoshow alone can change afterwards.
 */
package app.recharge.core;

/**
 * The app's settings and notice from notice.php, shared once fetched. istoshow is not sent: it
 * starts true so the notice shows once.
 */
public class AppConfig {
    /**
     * Null until the first getInstance or setNotice call. setNotice(null) makes the next
     * getInstance build a fresh empty instance.
     */
    private static AppConfig myinstance;
    private String app_version;
    private String app_runningnotice;
    private String noticetext;
    private String app_noticedate;
    private String app_slideone;
    private String app_slidetwo;
    private String app_slidethree;
    private String app_slidefour;
    private String app_slidefive;
    private String app_shoppinglink;
    private String app_banktext;
    private String app_paymentMethod;
    private String app_whatsapp;
    private String app_messenger;
    private String point_description;
    /**
     * Only this field has an initializer, so a fresh getInstance object reports true while all its
     * strings are null.
     */
    private boolean istoshow = true;

    public static AppConfig getInstance() {
        if(myinstance==null){
            myinstance=new AppConfig();
        }
        return myinstance;
    }

    /**
     * The shared reference is replaced rather than fields copied, so references taken earlier
     * still point to the old object.
     */
    public static void setNotice(AppConfig notice) {
        myinstance = notice;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getApp_runningnotice() {
        return app_runningnotice;
    }

    public String getNoticetext() {
        return noticetext;
    }

    public String getApp_noticedate() {
        return app_noticedate;
    }

    public String getApp_slideone() {
        return app_slideone;
    }

    public String getApp_slidetwo() {
        return app_slidetwo;
    }

    public String getApp_slidethree() {
        return app_slidethree;
    }

    public String getApp_slidefour() {
        return app_slidefour;
    }

    public String getApp_slidefive() {
        return app_slidefive;
    }

    public String getApp_shoppinglink() {
        return app_shoppinglink;
    }

    public String getApp_banktext() {
        return app_banktext;
    }

    public String getApp_paymentMethod() {
        return app_paymentMethod;
    }

    public String getApp_whatsapp() {
        return app_whatsapp;
    }

    public String getApp_messenger() {
        return app_messenger;
    }

    public String getPoint_description() {
        return point_description;
    }

    public boolean isIstoshow() {
        return istoshow;
    }

    public void setIstoshow(boolean istoshow) {
        this.istoshow = istoshow;
    }
}
