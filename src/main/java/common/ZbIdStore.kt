/*
 * Saves, reads and removes one zbId in the default preferences file. get returns null when nothing
 * is saved, and getHttpParams then sends no zbId.
 */
package common

/**
 * The saved zbId, kept in preferences.
 */
object ZbIdStore {
    private const val KEY = "zb_id"

    fun save(zbId: String) {
        SpUtils.prefs().edit().putString(KEY, zbId).apply()
    }

    fun get(): String? = SpUtils.prefs().getString(KEY, null)

    fun clear() {
        SpUtils.prefs().edit().remove(KEY).apply()
    }
}
