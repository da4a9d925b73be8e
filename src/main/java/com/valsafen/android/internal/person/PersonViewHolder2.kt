/*
 * Binds a PersonItem to an item_person layout. The companion's create inflates the binding without
 * attaching it to the parent. bind then sets the click callback, passes the person's name,
 * picture, company, job title and online flag to the view's userDataRenderer, and applies coloring
 * after rendering.
 */
package com.valsafen.android.internal.person

import android.view.ViewGroup
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.databinding.ItemPersonBinding
import com.valsafen.android.internal.extensions.layoutInflater
import com.valsafen.android.internal.model.PersonItem

internal class PersonViewHolder2(
    private val binding: ItemPersonBinding,
    private val onSinglePersonClicked: (PersonItem) -> Unit
) : BaseViewHolder<PersonItem>(binding.root) {
    override fun bind(item: PersonItem, coloring: Coloring) {
        super.bind(item, coloring)
        // The listener is replaced on every bind, so a reused view reports the item it currently
        // shows.
        itemView.setOnClickListener {
            onSinglePersonClicked(item)
        }
        val userDataRenderer = binding.personView.userDataRenderer
        userDataRenderer.render(item.data.name, item.data.pictureUrl, item.data.companyName, item.data.jobTitle, item.isOnline)
        userDataRenderer.applyColoring(coloring)
    }

    internal companion object {
        public fun create(parent: ViewGroup, onSinglePersonClicked: (PersonItem) -> Unit): PersonViewHolder2 {
            val binding = ItemPersonBinding.inflate(parent.layoutInflater(), parent, false)
            return PersonViewHolder2(binding, onSinglePersonClicked)
        }
    }
}
