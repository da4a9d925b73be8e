package com.valsafen.android.internal.util

import android.view.LayoutInflater
import android.view.ViewGroup

/** The parent's inflater, as the meetings row calls it. */
fun ViewGroup.layoutInflater(): LayoutInflater = LayoutInflater.from(context)
