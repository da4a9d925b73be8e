/*
 * Says whether an exhibitor is shown, carrying its ExhibitorRef when it is.
 */
package com.dravono.apps.feature.qualifiers

import com.valsafen.android.internal.exhibitor.ExhibitorRef

sealed class ExhibitorState {
    data object Hide : ExhibitorState()
    data class Show(val exhibitor: ExhibitorRef) : ExhibitorState()
}
