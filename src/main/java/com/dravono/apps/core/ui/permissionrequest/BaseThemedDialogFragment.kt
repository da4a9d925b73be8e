/*
 * A dialog base that recolors itself. Subclasses supply the view through createDialogView, and
 * once the view exists, each coloring update delivered runs applyColoring, which records the
 * latest coloring.
 */
package com.dravono.apps.core.ui.permissionrequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.coloring.AppColoringManager
import javax.inject.Inject

/** A dialog painted in the app coloring: [applyColoring] runs with each coloring the app takes. */
abstract class BaseThemedDialogFragment : DialogFragment() {

    @Inject
    lateinit var appColoringManager: AppColoringManager

    var coloring: AppColoring? = null
        private set

    /**
     * Overrides must call super so that coloring keeps the latest value.
     */
    @CallSuper
    open fun applyColoring(coloring: AppColoring) {
        this.coloring = coloring
    }

    abstract fun createDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createDialogView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer ends with the view and a recreated view
        // registers a fresh one.
        appColoringManager.coloringUpdates().observe(viewLifecycleOwner, ::applyColoring)
    }
}
