package com.dravono.apps.core.ui.base

import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner

/**
 * What the Mvvm screens share: the states of [viewModel] go to [renderState], its events to [onViewEvent], the app
 * coloring to [applyColoring], for as long as the owner given to [observeViewModel] lives.
 */
interface MvvmScreen<S : Any, VM : BaseViewModel<S>> {
    val appColoringManager: com.valsafen.android.internal.v30.b

    val viewModel: VM

    /** The app coloring, once the screen is colored. */
    var coloring: com.valsafen.android.internal.v30.a?

    fun createViewModel(): VM

    fun renderState(state: S)

    fun requireContext(): Context

    @CallSuper
    fun applyColoring(coloring: com.valsafen.android.internal.v30.a) {
        this.coloring = coloring
    }

    fun onViewEvent(event: ViewEvent) = requireContext().onBaseViewEvent(event)

    fun observeViewModel(owner: LifecycleOwner) {
        appColoringManager.coloringUpdates().observe(owner, ::applyColoring)
        viewModel.stateFlow.observe(owner, ::renderState)
        viewModel.events.observe(owner, ::onViewEvent)
    }
}
