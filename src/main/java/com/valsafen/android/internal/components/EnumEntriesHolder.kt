/*
 * Supplies every Edge entry, in declaration order, as a Compose preview parameter sequence.
 */
package com.valsafen.android.internal.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

private class EnumEntriesHolder : PreviewParameterProvider<Edge> {
    override val values: Sequence<Edge> = Edge.entries.asSequence()
}
