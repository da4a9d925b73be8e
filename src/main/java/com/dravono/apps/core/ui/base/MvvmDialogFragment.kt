package com.dravono.apps.core.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import javax.inject.Inject

/** A dialog showing the state of a [BaseViewModel]; see [MvvmActivity]. */
abstract class MvvmDialogFragment<S : Any, VM : BaseViewModel<S>> : DialogFragment() {

    @Inject
    lateinit var appColoringManager: com.valsafen.android.internal.v30.b

    val viewModel: VM by lazy { createViewModel() }

    var coloring: com.valsafen.android.internal.v30.a? = null
        private set

    abstract fun createViewModel(): VM

    abstract fun renderState(state: S)

    @CallSuper
    open fun applyColoring(coloring: com.valsafen.android.internal.v30.a) {
        this.coloring = coloring
    }

    open fun onViewEvent(event: ViewEvent) = requireContext().onBaseViewEvent(event)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appColoringManager.coloringUpdates().observe(viewLifecycleOwner, ::applyColoring)
        viewModel.stateFlow.observe(viewLifecycleOwner, ::renderState)
        viewModel.events.observe(viewLifecycleOwner, ::onViewEvent)
    }
}
