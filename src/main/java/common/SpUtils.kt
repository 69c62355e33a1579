package common

import android.content.Context
import android.content.SharedPreferences
import app.AppContextHolder

/**
 * The app's SharedPreferences, by file name; [getString] reads the default file.
 */
object SpUtils {
    private const val DEFAULT_FILE = "app_prefs"

    fun prefs(name: String = DEFAULT_FILE): SharedPreferences =
        AppContextHolder.context().getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(key: String, default: String): String = prefs().getString(key, default) ?: default
}
