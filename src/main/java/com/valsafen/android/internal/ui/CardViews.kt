package com.valsafen.android.internal.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

// The holders' context and inflater under the names the social-media and details rows use.

val RecyclerView.ViewHolder.context: Context get() = itemView.context

fun RecyclerView.ViewHolder.context(): Context = itemView.context

fun ViewGroup.inflater(): LayoutInflater = LayoutInflater.from(context)
