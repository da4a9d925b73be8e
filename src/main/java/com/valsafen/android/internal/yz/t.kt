package com.valsafen.android.internal.yz

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/** Reads required extras: a Parcelable (e) and a String (f); a missing one is an error. */
object t {
    inline fun <reified T : Parcelable> e(intent: Intent, key: String): T =
        requireNotNull(IntentCompat.getParcelableExtra(intent, key, T::class.java)) { "Missing extra $key" }

    fun f(intent: Intent, key: String): String = requireNotNull(intent.getStringExtra(key)) { "Missing extra $key" }
}
