package com.dravono.apps.android.ui.me

import com.valsafen.android.internal.mecomponents.MeComponent
import kotlinx.collections.immutable.ImmutableList

/** What the Me screen shows: its rows, the loading flag, the dialog over them and an error message. */
data class MeState(
    val components: ImmutableList<MeComponent>,
    val isLoading: Boolean = false,
    val dialog: MeDialogAction? = null,
    val error: String? = null,
)
