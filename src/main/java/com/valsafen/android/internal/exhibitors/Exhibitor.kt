package com.valsafen.android.internal.exhibitors

/** An exhibitor as a profile lists it. */
typealias Exhibitor = com.valsafen.android.internal.b30.a
