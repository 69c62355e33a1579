package common

import android.util.Log

/**
 * Log lines through android.util.Log; the calls without a tag use "LogUtils".
 */
object LogUtils {
    private const val TAG = "LogUtils"

    fun log(msg: String) = d(msg)

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) = i(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
