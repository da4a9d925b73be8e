package com.valsafen.android.internal.adapter

/** The loading row under the package the profile list names. */
typealias ShimmerViewHolder = com.valsafen.android.internal.recycler.ShimmerViewHolder
