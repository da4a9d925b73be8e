package com.valsafen.android.internal.v20

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Turns a failure into the message a screen shows. */
class d @Inject constructor(@ApplicationContext private val context: Context) {
    fun g(error: Throwable): String =
        error.message?.takeIf { it.isNotBlank() } ?: context.getString(com.dravono.apps.feature.qualifiers.R.string.qualification_error_generic)
}
