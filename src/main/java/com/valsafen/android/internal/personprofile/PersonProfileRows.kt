package com.valsafen.android.internal.personprofile

import android.view.View
import com.valsafen.android.internal.databinding.ItemPersonBinding
import com.valsafen.android.internal.recycler.ShimmerViewHolder

// The row members PersonProfileAdapter reads, under its names.

/** The line under a person row. */
internal val ItemPersonBinding.divider: View get() = separator.root

/** A loading row starts pulsing when bound. */
internal fun ShimmerViewHolder.bind() = startShimmer()
