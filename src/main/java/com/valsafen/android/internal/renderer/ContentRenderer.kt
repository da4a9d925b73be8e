package com.valsafen.android.internal.renderer

import com.valsafen.android.internal.compose.Composable
import com.valsafen.android.internal.state.State

interface ContentRenderer {
    
    /**
     * Takes the content state plus the composable that draws it.
     */
    @Composable
    fun <T> render(content: State<T>, renderAs: @Composable () -> Unit)
}
