package common

import android.content.Context
import android.webkit.CookieManager

/**
 * Ends the WebView session: its session cookies are removed.
 */
object SessionCleaner {
    fun clear(context: Context) {
        CookieManager.getInstance().removeSessionCookies(null)
    }
}
