package com.norvovia.ui

import androidx.fragment.app.FragmentActivity

/** The home page; reached only by navigation. */
class HomeActivity : FragmentActivity()
