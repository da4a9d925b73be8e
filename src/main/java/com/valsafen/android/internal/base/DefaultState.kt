package com.valsafen.android.internal.base

/** The state of a screen that keeps none; stateful screens' states implement it too. */
interface DefaultState
