package common

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Knows the activity that was resumed last, until it is destroyed.
 */
object ActivityUtils {
    private var current: WeakReference<Activity>? = null

    fun onResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    fun onDestroyed(activity: Activity) {
        if (current?.get() === activity) current = null
    }

    /** The resumed activity; throws IllegalStateException when there is none. */
    fun currentActivity(): Activity = checkNotNull(current?.get()) { "no resumed activity" }
}
