package com.norvovia.uploadtool

import app.network.home.NetworkApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Report uploads: each is posted to the server off the main thread.
 */
object LogUploadInfoUtils {
    fun uploadInfo(code: Int, type: String, count: Int, info: String) {
        CoroutineScope(Dispatchers.IO).launch {
            NetworkApi.uploadLog(hashMapOf("code" to code.toString(), "type" to type, "count" to count.toString(), "info" to info))
        }
    }
}
