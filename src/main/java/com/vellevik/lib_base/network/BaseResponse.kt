package com.vellevik.lib_base.network

/**
 * The server's answer: success flag, code, message, and the data in dataObj or dataBean, as each
 * call names. Failed requests are turned into one of these with a RequestResponseCode code.
 */
data class BaseResponse<T>(
    val isSuccess: Boolean,
    val code: String,
    val dataObj: T?,
    val msg: String?,
    val dataBean: T?,
)
