package com.dravono.apps.core.ui.permissionrequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import javax.inject.Inject

/** A dialog painted in the app coloring: [applyColoring] runs with each coloring the app takes. */
abstract class BaseThemedDialogFragment : DialogFragment() {

    @Inject
    lateinit var appColoringManager: com.valsafen.android.internal.v30.b

    var coloring: com.valsafen.android.internal.v30.a? = null
        private set

    @CallSuper
    open fun applyColoring(coloring: com.valsafen.android.internal.v30.a) {
        this.coloring = coloring
    }

    abstract fun createDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createDialogView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appColoringManager.coloringUpdates().observe(viewLifecycleOwner, ::applyColoring)
    }
}
