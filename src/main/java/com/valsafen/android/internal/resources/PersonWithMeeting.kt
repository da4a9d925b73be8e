package com.valsafen.android.internal.resources

import android.content.Context
import androidx.annotation.StringRes
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Gives view models the app's strings without holding a screen's context. */
class PersonWithMeeting @Inject constructor(@ApplicationContext private val context: Context) {
    fun getString(@StringRes id: Int): String = context.getString(id)
}
