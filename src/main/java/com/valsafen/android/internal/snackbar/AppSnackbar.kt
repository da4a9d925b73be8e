package com.valsafen.android.internal.snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** The app's snackbar: [message] over [view]'s screen for a while. */
object AppSnackbar {
    fun make(message: CharSequence, view: View): Snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
}
