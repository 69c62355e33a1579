package com.norvovia.flutter.model

import java.io.Serializable

/**
 * Names a Flutter page to open; it travels in the Intent of FlutterHostActivity.
 */
class FlutterPageSpec : Serializable
