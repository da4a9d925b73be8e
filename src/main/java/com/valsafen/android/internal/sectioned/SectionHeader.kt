package com.valsafen.android.internal.sectioned

import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.adapter.BaseAdapter

/** A section's heading row in a sectioned list: its title, and the colour it is drawn in (null: the app coloring's). */
interface SectionHeader {
    val title: String
    val color: Int?
}

/** A list adapter whose rows fall in sections, each opened by a [SectionHeader] row. */
typealias SectionedAdapter<T, VH> = BaseAdapter<T, VH>
