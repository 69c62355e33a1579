package com.norvovia.ui.activity

import androidx.fragment.app.FragmentActivity

/* Plain pages, reached only by navigation. */

class ManageSettingsActivity : FragmentActivity()

class PushSetActivity : FragmentActivity()

/** Scans QR codes with OpenCV (ConfigUtils.mOpenCVQRCode). */
class QRCodeActivity : FragmentActivity()

class ScannerActivity : FragmentActivity()

class SoftwareSettingsActivity : FragmentActivity()
