package com.valsafen.android.internal.meetings

/** A meeting with the person shown. */
typealias Meeting = com.valsafen.android.internal.n10.h
