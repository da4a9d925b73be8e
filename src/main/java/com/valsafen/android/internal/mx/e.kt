package com.valsafen.android.internal.mx

/** Compose Destinations' result recipient under its short name. */
typealias e<D, R> = com.ramcosta.composedestinations.result.ResultRecipient<D, R>
