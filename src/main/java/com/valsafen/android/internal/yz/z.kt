package com.valsafen.android.internal.yz

import android.content.Context
import androidx.annotation.StringRes
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Reads the app's strings for view models. */
class z @Inject constructor(@ApplicationContext private val context: Context) {
    fun c(@StringRes id: Int): String = context.getString(id)
}
