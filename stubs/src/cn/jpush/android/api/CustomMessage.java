/* Stand-in for the JPush SDK's custom message (the push service is not served here). */
package cn.jpush.android.api;

public class CustomMessage {
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}
