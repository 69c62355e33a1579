package account

import common.SpUtils

/**
 * The stored account information, kept in the "account" preferences.
 */
object AccountStore {
    fun clear() {
        SpUtils.prefs("account").edit().clear().apply()
    }
}
