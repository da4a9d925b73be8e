package com.valsafen.android.internal.components

import com.valsafen.android.internal.b7.h
import com.valsafen.android.internal.du0.m
import com.valsafen.android.internal.lq0.u

private class EnumEntriesHolder : h<Edge> {
    /**
     * Edge.entries is read once, when the holder is constructed.
     */
    override val A: m<Edge> = u.A1(Edge.entries)
}
