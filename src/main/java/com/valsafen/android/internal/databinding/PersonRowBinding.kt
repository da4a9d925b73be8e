package com.valsafen.android.internal.databinding

import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

/** The view of a Compose-drawn person row: the row is its ComposeView. */
class PersonRowBinding(val composeView: ComposeView) : ViewBinding {
    override fun getRoot(): ComposeView = composeView
}
