/* Stand-in for the JPush SDK's notification message (the push service is not served here). */
package cn.jpush.android.api;

public class NotificationMessage {
    /** The notification's extras, a JSON object as text. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
