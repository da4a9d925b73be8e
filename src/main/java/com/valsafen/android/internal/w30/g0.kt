package com.valsafen.android.internal.w30

/** The screen-state type under the name the web view screens use. */
typealias g0 = com.valsafen.android.internal.base.DefaultState
