package app

import android.content.Context

/**
 * Holds the application context, handed in by [MainApplication] when the process starts.
 */
object AppContextHolder {
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun context(): Context = appContext
}
