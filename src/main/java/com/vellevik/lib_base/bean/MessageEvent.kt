package com.vellevik.lib_base.bean

/**
 * An event on the app's message bus: its code, its data and an optional message.
 */
data class MessageEvent<T>(val code: Int, val data: T?, val msg: String?)
