package com.valsafen.android.internal.c30

/** Tells which list positions take a full row of a multi-column grid. */
interface b {
    fun j(position: Int): Boolean
}
