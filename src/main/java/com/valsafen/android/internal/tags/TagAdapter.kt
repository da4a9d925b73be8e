/*
 * Binds each TextTag from the adapter's items() into a TagViewHolder inflated from layoutRes. It
 * passes coloring() on every bind and gives the same click mode to every holder it creates.
 */
package com.valsafen.android.internal.tags

import android.view.ViewGroup
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.valsafen.android.internal.adapter.BaseAdapter
import com.valsafen.android.internal.extensions.inflate
import androidx.annotation.LayoutRes
import com.valsafen.android.internal.ui.R

class TagAdapter(
    @LayoutRes private val layoutRes: Int = R.layout.item_tag,
    private val mode: TagClickMode
) : BaseAdapter<TextTag, TagViewHolder>() {

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(items()[position], coloring())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
        TagViewHolder(parent.inflate(layoutRes), mode)
}
