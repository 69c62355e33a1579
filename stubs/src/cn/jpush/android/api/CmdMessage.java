/* Stand-in for the JPush SDK's command result (the push service is not served here). */
package cn.jpush.android.api;

public class CmdMessage {
}
