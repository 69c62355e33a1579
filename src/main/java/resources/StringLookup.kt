package resources

import app.AppContextHolder

/**
 * The app's strings by resource id.
 */
object StringLookup {
    @JvmStatic
    fun get(id: Int): String = AppContextHolder.context().getString(id)
}
