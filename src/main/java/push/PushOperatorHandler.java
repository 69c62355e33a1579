/*
 * One shared instance logs push results. Each callback names its operation and hands the message
 * to one method. That method logs at info level when errorCode is 0, and otherwise at error level
 * with the code.
 */
package push;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import common.LogUtils;

/**
 * Logs the outcome of each push operation (alias, tags, tag check, mobile number).
 */
public final class PushOperatorHandler {
    private static final String TAG = "PushOperator";
    /**
     * Created when the class loads; the private constructor makes this the only instance.
     */
    private static final PushOperatorHandler INSTANCE = new PushOperatorHandler();

    private PushOperatorHandler() {
    }

    public static PushOperatorHandler getInstance() {
        return INSTANCE;
    }

    public void onAliasResult(Context context, JPushMessage message) {
        log("alias", message);
    }

    public void onTagResult(Context context, JPushMessage message) {
        log("tags", message);
    }

    public void onCheckTagResult(Context context, JPushMessage message) {
        log("tag check", message);
    }

    public void onMobileNumberResult(Context context, JPushMessage message) {
        log("mobile number", message);
    }

    /**
     * The message is appended through its toString. A code of 1 on the alias callback logs "alias
     * operation failed, errorCode 1: ...".
     */
    private void log(String operation, JPushMessage message) {
        if (message.getErrorCode() == 0) {
            LogUtils.info(TAG, operation + " operation succeeded: " + message);
        } else {
            LogUtils.error(TAG, operation + " operation failed, errorCode " + message.getErrorCode() + ": " + message);
        }
    }
}
