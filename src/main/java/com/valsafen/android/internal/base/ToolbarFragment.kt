package com.valsafen.android.internal.base

import androidx.appcompat.widget.Toolbar

/** A fragment with a toolbar of its own, which its activity then uses as the action bar. */
interface ToolbarFragment {
    fun fragmentToolbar(): Toolbar?
}
