package com.valsafen.android.internal.y40

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.dravono.apps.android.R

/** The binding of the loading row (layout chat_details_loading): d the progress bar. */
class b2 private constructor(val root: View) {
    val d: ProgressBar = root.findViewById(R.id.chat_loading_progress)

    companion object {
        fun d(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): b2 =
            b2(inflater.inflate(R.layout.chat_details_loading, parent, attachToParent))
    }
}
