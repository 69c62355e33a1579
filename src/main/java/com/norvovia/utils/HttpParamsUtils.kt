package com.norvovia.utils

import common.UserSession
import common.ZbIdStore

/**
 * The common parameters and headers of the app's requests.
 */
object HttpParamsUtils {
    /** The caller's params, with the stored zbId (when there is one) and the version name added. */
    fun getHttpParams(params: HashMap<String, String>): HashMap<String, String> {
        ZbIdStore.get()?.let { params.putIfAbsent("zbId", it) }
        params.putIfAbsent("versionName", VersionUpdateUtils.currentVersionName)
        return params
    }

    /** The request headers: the session cookie, when there is one. */
    fun getHttpHeader(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        UserSession.getCookie().takeIf { it.isNotEmpty() }?.let { headers["Cookie"] = it }
        return headers
    }
}
