/*
 * Binds a person row to item_person. The row's click reports the bound item, and the person view's
 * renderer gets the item's name, photo, company, position and p0(), then applies the colouring.
 */
package com.valsafen.android.internal.person

import android.view.ViewGroup
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.databinding.ItemPersonBinding
import com.valsafen.android.internal.i50.t
import com.valsafen.android.internal.viewutils.inflater

/** A person row: their name, job and company and whether they are online; a tap hands the person to [onPersonClicked]. */
open class PersonBaseViewHolder<T : t> private constructor(
    val binding: ItemPersonBinding,
    private val onPersonClicked: (T) -> Unit,
) : BaseViewHolder<T>(binding.root) {

    /**
     * Inflates into parent without attaching, as RecyclerView requires of item views.
     */
    constructor(parent: ViewGroup, onPersonClicked: (T) -> Unit) :
        this(ItemPersonBinding.inflate(parent.inflater(), parent, false), onPersonClicked)

    override fun bind(item: T, coloring: Coloring) {
        super.bind(item, coloring)
        // The listener is set anew on each bind, so a recycled row reports its current item.
        itemView.setOnClickListener { onPersonClicked(item) }
        binding.personView.userDataRenderer.render(item.data.name, item.data.photo, item.data.company, item.data.position, item.p0())
        binding.personView.userDataRenderer.applyColoring(coloring)
    }
}
