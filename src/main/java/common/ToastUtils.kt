package common

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.AppContextHolder

/**
 * Toasts from any thread: each is posted to the main thread. Warnings and errors stay longer.
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun show(msg: String?) = toast(msg, Toast.LENGTH_SHORT)

    fun showWarning(msg: String?) = toast(msg, Toast.LENGTH_LONG)

    fun showError(msg: String?) = toast(msg, Toast.LENGTH_LONG)

    private fun toast(msg: String?, duration: Int) {
        mainHandler.post { Toast.makeText(AppContextHolder.context(), msg.orEmpty(), duration).show() }
    }
}
