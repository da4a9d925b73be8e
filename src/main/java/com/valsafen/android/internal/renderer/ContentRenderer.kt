/*
 * Declares a composable contract for rendering State-backed content through a caller-supplied
 * composable.
 */
package com.valsafen.android.internal.renderer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

interface ContentRenderer {
    
    @Composable
    fun <T> render(content: State<T>, renderAs: @Composable () -> Unit)
}
