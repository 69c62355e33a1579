package account

import common.SpUtils

/**
 * What the share SDK's sign-in left behind, kept in the "share_sdk" preferences.
 */
object ShareSdkSession {
    fun clear() {
        SpUtils.prefs("share_sdk").edit().clear().apply()
    }
}
