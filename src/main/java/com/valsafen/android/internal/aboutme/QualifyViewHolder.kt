/*
 * Binds a single qualify call-to-action. The button takes its colours from the Coloring given to
 * bind and reports taps through QualifyCallbacks. The constructor is private, so instances come
 * only from create, which inflates the layout against the parent without attaching it.
 */
package com.valsafen.android.internal.aboutme

import android.view.ViewGroup
import com.dravono.apps.feature.people.person.QualifyItem
import com.valsafen.android.internal.databinding.QualifyBinding
import com.valsafen.android.internal.recycler.BaseViewHolder
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.utils.applyColoring
import com.valsafen.android.internal.utils.layoutInflater

class QualifyViewHolder private constructor(private val binding: QualifyBinding, private val callbacks: QualifyCallbacks) : BaseViewHolder<QualifyItem>(binding.root) {

    override fun bind(item: QualifyItem, coloring: Coloring) {
        super.bind(item, coloring)
        binding.qualifyButton.applyColoring(coloring)
        // Reassigned on every bind. The callback takes no argument, so the listener captures
        // nothing from the item.
        binding.qualifyButton.setOnClickListener { callbacks.onQualify() }
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: QualifyCallbacks): QualifyViewHolder {
            val binding = QualifyBinding.inflate(parent.layoutInflater(), parent, false)
            return QualifyViewHolder(binding, callbacks)
        }
    }

    interface QualifyCallbacks {
        fun onQualify()
    }
}
