package com.norvovia.videoCache.ui

import androidx.fragment.app.FragmentActivity

/** The download manager page; reached only by navigation. */
class DownloadActivity : FragmentActivity()
