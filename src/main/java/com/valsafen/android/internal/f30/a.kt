package com.valsafen.android.internal.f30

import com.valsafen.android.internal.i50.q

/** A row of the connections list: one person. */
data class a(val person: q)
