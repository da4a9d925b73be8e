package com.valsafen.android.internal.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

// The holders' context and inflater under the names the profile's card list uses.

fun ViewGroup.layoutInflater(): LayoutInflater = LayoutInflater.from(context)

val RecyclerView.ViewHolder.context: Context get() = itemView.context

/** Paints a text button's label. */
fun setColor(button: TextView, @ColorInt color: Int) = button.setTextColor(color)
