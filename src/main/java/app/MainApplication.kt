/*
 * Runs once per process start. It stores the application context before anything else, then
 * registers lifecycle callbacks so that ActivityUtils tracks the last resumed activity and forgets
 * it when that activity is destroyed. The other five callbacks do nothing.
 */
package app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import common.ActivityUtils

/**
 * The app's Application: hands its context to [AppContextHolder] and tells [ActivityUtils] which
 * activity is resumed.
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // This must come first, because SpUtils, ToastUtils and VersionUpdateUtils read
        // AppContextHolder.context(), and reading that lateinit field before init throws.
        AppContextHolder.init(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = ActivityUtils.onResumed(activity)
            override fun onActivityDestroyed(activity: Activity) = ActivityUtils.onDestroyed(activity)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })
    }
}
