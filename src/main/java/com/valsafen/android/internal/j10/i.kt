package com.valsafen.android.internal.j10

/** One answer of a qualification form: the question id and an option id or the text. */
data class i(val questionId: String, val value: String)
