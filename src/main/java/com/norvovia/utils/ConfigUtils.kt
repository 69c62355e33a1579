package com.norvovia.utils

import androidx.lifecycle.MutableLiveData

/**
 * App switches that the server or settings can turn.
 */
object ConfigUtils {
    /** true: QR codes are scanned with the OpenCV scanner page. */
    val mOpenCVQRCode = MutableLiveData<Boolean>()
}
