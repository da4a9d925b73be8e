package com.valsafen.android.internal.person

import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.databinding.ItemPersonBinding
import com.valsafen.android.internal.model.SimplePersonProfile

/** A person row of a profile list (item_person); the list shows its divider while another row follows. */
abstract class PersonProfileRowViewHolder<T : SimplePersonProfile>(val binding: ItemPersonBinding) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(person: T, shouldHighlightText: Boolean)
}
