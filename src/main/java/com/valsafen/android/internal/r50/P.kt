package com.valsafen.android.internal.r50

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The layout inflater of the group's context. */
fun ViewGroup.P(): LayoutInflater = LayoutInflater.from(context)

/** Shows the text, or hides the view when there is none. */
fun TextView.v0(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
