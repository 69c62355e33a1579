package com.norvovia.flutter.navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.norvovia.flutter.model.FlutterPageSpec

/**
 * Stand-in host for Flutter pages: the Flutter engine is not served here, so this is a plain
 * activity that receives the page spec in its Intent and shows nothing of its own.
 */
class FlutterHostActivity : FragmentActivity() {
    companion object {
        const val EXTRA_PAGE_SPEC = "page_spec"

        fun createIntent(context: Context, pageSpec: FlutterPageSpec): Intent =
            Intent(context, FlutterHostActivity::class.java).putExtra(EXTRA_PAGE_SPEC, pageSpec)
    }
}
