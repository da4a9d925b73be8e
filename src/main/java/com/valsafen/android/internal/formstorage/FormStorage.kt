package com.valsafen.android.internal.formstorage

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Keeps what the app learnt of its survey form: whether it was completed, a counter and when it
 * was last shown (epoch seconds), in the app's private preferences.
 */
class FormStorage @Inject constructor(@ApplicationContext context: Context) {
    private val preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun setCompleted(completed: Boolean) = preferences.edit().putBoolean(COMPLETED, completed).apply()

    fun setCounter(counter: Int) = preferences.edit().putInt(COUNTER, counter).apply()

    fun setLastShownTime(epochSeconds: Long) = preferences.edit().putLong(LAST_SHOWN_TIME, epochSeconds).apply()

    private companion object {
        const val NAME = "form_storage"
        const val COMPLETED = "completed"
        const val COUNTER = "counter"
        const val LAST_SHOWN_TIME = "last_shown_time"
    }
}
