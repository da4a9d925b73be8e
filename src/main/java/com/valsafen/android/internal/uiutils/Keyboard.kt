/*
 * Shows or hides the soft keyboard for a view through InputMethodManager, and tints a text field's
 * background.
 */
package com.valsafen.android.internal.uiutils

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.valsafen.android.internal.coloring.Coloring

/**
 * The view takes focus first, because the keyboard is shown for the focused view.
 */
fun showKeyboard(view: View) {
    view.requestFocus()
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Flag 0 hides the keyboard however it was opened, and the token ties the request to this view's
 * window.
 */
fun hideKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/** Paints a text field's underline and cursor handles in the app's primary colour. */
fun colorize(editText: EditText, coloring: Coloring) {
    editText.backgroundTintList = ColorStateList.valueOf(coloring.primaryColor())
}
