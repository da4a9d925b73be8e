package com.valsafen.android.internal.p60

/** The live channel details screen's state. */
data class g(
    val data: List<com.valsafen.android.internal.t60.c>,
    val isLoading: Boolean = false,
    val error: String? = null,
)
