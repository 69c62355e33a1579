/*
 * Gives fragments a view binding tied to the view lifecycle and a ViewModel shared with the host
 * activity. The binding is created in onCreateView and dropped in onDestroyView, so a fragment
 * kept on the back stack holds no old views. Reading binding outside that window throws. The
 * ViewModel is fetched in onViewCreated before setupViews and observeViewModel run, so both can
 * use it.
 */
package com.vellevik.lib_base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * Base fragment: inflates the binding as its view, shares the host activity's ViewModel of
 * [viewModelClass], then calls [setupViews] and [observeViewModel].
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    private var viewBinding: VB? = null
    /**
     * checkNotNull throws IllegalStateException with this message when the view is gone.
     */
    val binding: VB get() = checkNotNull(viewBinding) { "binding is read outside the fragment's view lifecycle" }
    lateinit var viewModel: VM

    abstract fun viewModelClass(): Class<VM>

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    abstract fun setupViews()

    abstract fun observeViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so every fragment of that activity that asks for the same class
        // gets one shared instance. requireActivity throws if the fragment is detached.
        viewModel = ViewModelProvider(requireActivity())[viewModelClass()]
        setupViews()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws until the next onCreateView makes a new binding.
        viewBinding = null
    }

    /** Sets the host screen's status bar icons, as [BaseActivity.initStatusBar] does. */
    fun updateStatusBar(flag: Boolean) {
        (activity as? BaseActivity<*, *>)?.initStatusBar(flag)
    }
}
