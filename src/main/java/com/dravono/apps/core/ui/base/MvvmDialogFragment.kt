/*
 * Hosts a BaseViewModel in a dialog. The view model subscribes when the fragment is created, and
 * observeViewModel ties state, events and coloring to the dialog's view lifecycle.
 */
package com.dravono.apps.core.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.coloring.AppColoringManager
import javax.inject.Inject

/** A dialog showing the state of a [BaseViewModel]; see [MvvmScreen]. */
abstract class MvvmDialogFragment<S : Any, VM : BaseViewModel<S>> : DialogFragment(), MvvmScreen<S, VM> {

    @Inject
    override lateinit var appColoringManager: AppColoringManager

    override val viewModel: VM by lazy { createViewModel() }

    /**
     * Stays null until the first coloring update reaches applyColoring.
     */
    override var coloring: AppColoring? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers end with the view, so a recreated view does not get each update twice.
        observeViewModel(viewLifecycleOwner)
    }
}
