package com.valsafen.android.internal.yz

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/** The Parcelable extra under [key], or null. */
fun Intent.e(key: String): Parcelable? = IntentCompat.getParcelableExtra(this, key, Parcelable::class.java)
