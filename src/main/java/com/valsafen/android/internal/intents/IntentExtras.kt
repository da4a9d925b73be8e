package com.valsafen.android.internal.intents

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/** Reads a Parcelable extra that the screen cannot start without. */
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T =
    checkNotNull(IntentCompat.getParcelableExtra(this, key, T::class.java)) { "missing extra $key" }
