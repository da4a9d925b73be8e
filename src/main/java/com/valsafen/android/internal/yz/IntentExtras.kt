package com.valsafen.android.internal.yz

import android.content.Intent

/** The String extra under [key]; it must be there. */
fun Intent.f(key: String): String = getStringExtra(key)!!
