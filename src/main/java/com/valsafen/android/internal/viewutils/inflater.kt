package com.valsafen.android.internal.viewutils

import android.view.LayoutInflater
import android.view.ViewGroup

/** The layout inflater of this view group's context. */
fun ViewGroup.inflater(): LayoutInflater = LayoutInflater.from(context)
