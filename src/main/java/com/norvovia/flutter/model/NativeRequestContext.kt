package com.norvovia.flutter.model

/**
 * The request headers and common params that native code hands to a Flutter page.
 */
class NativeRequestContext(val headers: Map<String, String>, val params: Map<String, String>)
