package com.valsafen.android.internal.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dravono.apps.android.R

/** The views of shimmer_item: a loading person row, a pulsing block over the row's placeholder with its divider. */
class ShimmerItemBinding private constructor(private val rootView: View) : ViewBinding {
    val shimmer: View = rootView.findViewById(R.id.shimmer)
    val placeholder: Placeholder = Placeholder(rootView.findViewById(R.id.placeholder))

    /** The placeholder row's divider. */
    class Placeholder(root: View) {
        val divider: View = root.findViewById(R.id.divider)
    }

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ShimmerItemBinding =
            ShimmerItemBinding(inflater.inflate(R.layout.shimmer_item, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
