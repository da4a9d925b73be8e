package com.dravono.apps.core.ui.base

import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.coloring.AppColoringManager

/**
 * What the Mvvm screens share: the states of [viewModel] go to [renderState], its events to [onViewEvent], the app
 * coloring to [applyColoring], for as long as the owner given to [observeViewModel] lives.
 */
interface MvvmScreen<S : Any, VM : BaseViewModel<S>> {
    val appColoringManager: AppColoringManager

    val viewModel: VM

    /** The app coloring, once the screen is colored. */
    var coloring: AppColoring?

    fun createViewModel(): VM

    fun renderState(state: S)

    fun requireContext(): Context

    @CallSuper
    fun applyColoring(coloring: AppColoring) {
        this.coloring = coloring
    }

    fun onViewEvent(event: ViewEvent) = requireContext().onBaseViewEvent(event)

    fun observeViewModel(owner: LifecycleOwner) {
        appColoringManager.coloringUpdates().observe(owner, ::applyColoring)
        viewModel.stateFlow.observe(owner, ::renderState)
        viewModel.events.observe(owner, ::onViewEvent)
    }
}
