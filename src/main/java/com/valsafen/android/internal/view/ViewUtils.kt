package com.valsafen.android.internal.view

import android.view.LayoutInflater
import android.view.View

object ViewUtils {
    /** The inflater of the view's context. */
    @JvmStatic
    fun getLayoutInflater(view: View): LayoutInflater = LayoutInflater.from(view.context)
}
