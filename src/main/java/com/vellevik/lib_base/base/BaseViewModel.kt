package com.vellevik.lib_base.base

import androidx.lifecycle.ViewModel

/**
 * The ViewModel every screen's ViewModel extends. It is concrete, so a screen with no state of its
 * own can ask the provider for this class itself.
 */
open class BaseViewModel : ViewModel()
