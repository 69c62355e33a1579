/* Stand-in for the JPush SDK's notification button (the push service is not served here). */
package cn.jpush.android.api;

public class NotificationCustomButton {
}
