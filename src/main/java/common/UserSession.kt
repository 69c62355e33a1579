package common

import android.content.Context

/**
 * The signed-in user's session, kept in the "user_session" preferences: the login flag, user id,
 * cookie, membership and debug flags, and the last clipboard text and recognised command.
 */
object UserSession {
    private const val FILE = "user_session"
    private const val KEY_LOGIN = "is_login"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_COOKIE = "cookie"
    private const val KEY_VIP = "is_vip"
    private const val KEY_DEBUG = "debug_mode"
    private const val KEY_LAST_CLIP = "last_clip"
    private const val KEY_RECOGNIZED = "recognized"

    private fun prefs() = SpUtils.prefs(FILE)

    fun isLoggedIn(): Boolean = prefs().getBoolean(KEY_LOGIN, false)

    fun isVip(): Boolean = prefs().getBoolean(KEY_VIP, false)

    fun isDebugMode(): Boolean = prefs().getBoolean(KEY_DEBUG, false)

    fun getUserId(): String = prefs().getString(KEY_USER_ID, "").orEmpty()

    fun getCookie(): String = prefs().getString(KEY_COOKIE, "").orEmpty()

    fun getLastClip(): String = prefs().getString(KEY_LAST_CLIP, "").orEmpty()

    fun setLastClip(text: String) {
        prefs().edit().putString(KEY_LAST_CLIP, text).apply()
    }

    /** Records a text whose command was recognised for a non-member. */
    fun setRecognized(text: String) {
        prefs().edit().putString(KEY_RECOGNIZED, text).apply()
    }

    /** Signs the account out: user id, cookie, membership and the login flag go. */
    fun logoutAccount(context: Context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
            .remove(KEY_USER_ID).remove(KEY_COOKIE).remove(KEY_VIP).remove(KEY_LOGIN).apply()
    }

    fun restoreLoginState(flag: Boolean) {
        prefs().edit().putBoolean(KEY_LOGIN, flag).apply()
    }

    /** Clears every cached value but the login flag. */
    fun clearPrefs() {
        val login = isLoggedIn()
        prefs().edit().clear().putBoolean(KEY_LOGIN, login).apply()
    }
}
