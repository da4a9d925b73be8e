package com.valsafen.android.internal.cz

import android.content.Context
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Remembers whether the profile's language has been offered to the app already: a() reads it, b() sets it. */
@Singleton
class f @Inject constructor(@ApplicationContext context: Context) {
    private val preferences = context.getSharedPreferences("language_actions", Context.MODE_PRIVATE)

    fun a(): Boolean = preferences.getBoolean(KEY_SYNCED, false)

    fun b(synced: Boolean) = preferences.edit { putBoolean(KEY_SYNCED, synced) }

    private companion object {
        const val KEY_SYNCED = "language_synced"
    }
}
