package com.vellevik.lib_base.base

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * Base screen: inflates the binding, sets it as the content, gets the ViewModel from the provider,
 * hands the root view's window insets to [onApplyWindowInsets], then calls [initView] and
 * [initData].
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : FragmentActivity() {

    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun viewModelClass(): Class<VM>

    abstract fun createBinding(): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[viewModelClass()]
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets -> onApplyWindowInsets(v, insets) }
        initView()
        initData()
    }

    /** Called with the root view's insets; the insets returned are passed on to its children. */
    open fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    /** @param flag true for light status bar icons (on a dark page), false for dark icons. */
    fun initStatusBar(flag: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !flag
    }

    /** A short description of the screen and the system, for log lines. */
    fun debugInfo(): String = "${javaClass.simpleName} sdk=${Build.VERSION.SDK_INT} ${Build.MODEL}"
}
