package com.dravono.apps.core.ui.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject

/**
 * An activity showing the state of a [BaseViewModel]: states go to [renderState], the view
 * model's events to [onViewEvent], the app coloring to [applyColoring].
 */
abstract class MvvmActivity<S : Any, VM : BaseViewModel<S>> : AppCompatActivity() {

    @Inject
    lateinit var appColoringManager: com.valsafen.android.internal.v30.b

    val viewModel: VM by lazy { createViewModel() }

    var coloring: com.valsafen.android.internal.v30.a? = null
        private set

    /** The colour of the toolbar's title, once the screen is colored. */
    val tintColor: Int? get() = coloring?.textColor

    /** The colour of the toolbar's subtitle, once the screen is colored. */
    val subtitleColor: Int? get() = coloring?.hintColor

    abstract fun createViewModel(): VM

    abstract fun renderState(state: S)

    @CallSuper
    open fun applyColoring(coloring: com.valsafen.android.internal.v30.a) {
        this.coloring = coloring
    }

    open fun onViewEvent(event: ViewEvent) = onBaseViewEvent(event)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appColoringManager.coloringUpdates().observe(this, ::applyColoring)
        viewModel.stateFlow.observe(this, ::renderState)
        viewModel.events.observe(this, ::onViewEvent)
        viewModel.subscribe()
    }
}
