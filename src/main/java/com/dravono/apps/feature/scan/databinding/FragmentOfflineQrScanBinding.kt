/*
 * Binds the fragment_offline_qr_scan layout, whose root must be a ComposeView. inflate casts the
 * inflated view to ComposeView and throws a ClassCastException if it is anything else.
 */
package com.dravono.apps.feature.scan.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.valsafen.android.internal.common.R

/** The views of fragment_offline_qr_scan: a single ComposeView. */
class FragmentOfflineQrScanBinding private constructor(private val rootView: ComposeView) : ViewBinding {
    /**
     * composeView is the root itself, so it and getRoot return the same view.
     */
    val composeView: ComposeView = rootView

    override fun getRoot(): ComposeView = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOfflineQrScanBinding =
            FragmentOfflineQrScanBinding(inflater.inflate(R.layout.fragment_offline_qr_scan, parent, attachToParent) as ComposeView)
    }
}
