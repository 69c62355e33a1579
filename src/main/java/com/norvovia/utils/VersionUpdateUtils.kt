package com.norvovia.utils

import app.AppContextHolder
import app.network.home.NetworkApi
import common.ActivityUtils

/**
 * The installed version, and the check for a newer one.
 */
object VersionUpdateUtils {
    val currentVersionName: String
        get() = AppContextHolder.context().let {
            it.packageManager.getPackageInfo(it.packageName, 0).versionName.orEmpty()
        }

    /** Asks the server for the newest version; a newer one is offered through the app market. */
    suspend fun checkHasNewVersion() {
        val newest = NetworkApi.newestVersion().dataBean ?: return
        if (isNewer(newest["versionName"].orEmpty(), currentVersionName)) {
            IntentUtils.jumpToAppMarket(ActivityUtils.currentActivity(), newest["downloadUrl"])
        }
    }

    /** Compares dotted numbers part by part, so "2.10.0" is newer than "2.9.1". */
    private fun isNewer(version: String, than: String): Boolean {
        val a = version.split(".").map { it.toIntOrNull() ?: 0 }
        val b = than.split("-")[0].split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }
}
