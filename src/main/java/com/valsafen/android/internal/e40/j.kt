package com.valsafen.android.internal.e40

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The loading row: e0() shows its progress view (and the message, when there is one). */
class j(view: View, private val progress: View, private val message: View?) : RecyclerView.ViewHolder(view) {
    fun e0() {
        progress.visibility = View.VISIBLE
        message?.visibility = View.GONE
    }
}
