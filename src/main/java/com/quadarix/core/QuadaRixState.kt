package com.quadarix.core

import com.quadarix.core.errors.MIError

enum class QuadaRixState {
    NOT_INITIALIZED,
    DATA_SYNCHRONIZING,
    DATA_SYNCHRONIZED,
    DATA_SYNCHRONIZATION_ERROR,
    NO_DATA_SYNCHRONIZED,
}

/** Told once a content sync has ended; [error] is null when everything loaded. */
fun interface OnQuadaRixReadyListener {
    fun onQuadaRixReady(error: MIError?)
}

/** Told when one load has ended; [error] is null on success. */
fun interface OnResultReadyListener {
    fun onResultReady(error: MIError?)
}
