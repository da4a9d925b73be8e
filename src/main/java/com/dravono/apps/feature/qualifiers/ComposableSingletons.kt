/*
 * Holds preview composables. lambda1 renders EventComponent in its Show state with a sample
 * EventRef and a no-op callback, and lambda2 passes lambda1 as the content of SurfaceKt.a.
 */
package com.dravono.apps.feature.qualifiers

import androidx.compose.runtime.Composable
import com.valsafen.android.internal.g4.y7 as SurfaceKt
import com.valsafen.android.internal.q40.e as EventRef

internal object ComposableSingletons {

    //region preview
    val lambda1: @Composable (() -> Unit) = {
        EventComponent(
            EventState.Show(
                EventRef(
                    "Tesada",
                    "Example event title in row",
                    null,
                    "Example date text",
                    true
                )
            ),
            {}
        )
    }

    /**
     * Reuses lambda1 rather than building the sample state again.
     */
    val lambda2: @Composable (() -> Unit) = {
        SurfaceKt.a(content = lambda1)
    }
    //endregion preview
}
