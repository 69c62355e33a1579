package com.norvovia.utils

import app.network.home.NetworkApi

/**
 * Login-time server calls.
 */
object LoginUtils {
    /** Asks the server for the app's basic settings; true when that succeeded. */
    suspend fun getAppBasicSettingApi(): Boolean = NetworkApi.appBasicSetting().isSuccess
}
