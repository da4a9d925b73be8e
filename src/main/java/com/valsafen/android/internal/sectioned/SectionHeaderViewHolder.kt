package com.valsafen.android.internal.sectioned

import android.view.ViewGroup
import android.widget.TextView
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.coloring.Coloring

/** The heading row of a section: its title in the header's colour. */
class SectionHeaderViewHolder private constructor(private val titleText: TextView) : BaseViewHolder<SectionHeader>(titleText) {

    override fun bind(item: SectionHeader, coloring: Coloring) {
        super.bind(item, coloring)
        titleText.text = item.title
        titleText.setTextColor(item.color ?: coloring.primaryColor)
    }

    companion object {
        fun create(parent: ViewGroup): SectionHeaderViewHolder {
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            return SectionHeaderViewHolder(TextView(parent.context).apply { setPadding(padding, padding, padding, padding / 2) })
        }
    }
}
