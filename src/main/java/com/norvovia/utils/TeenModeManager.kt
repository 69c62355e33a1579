package com.norvovia.utils

import common.SpUtils

/**
 * Teen mode, kept in preferences: while it is on, topic pages are not shown.
 */
object TeenModeManager {
    private const val KEY_TEEN_MODE = "teen_mode"

    fun isTopicShow(): Boolean = SpUtils.prefs().getBoolean(KEY_TEEN_MODE, false)
}
