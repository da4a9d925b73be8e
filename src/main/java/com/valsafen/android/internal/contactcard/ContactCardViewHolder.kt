package com.valsafen.android.internal.contactcard

import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.ContactCardItem
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.events.EventScope
import com.valsafen.android.internal.recycler.ColoringProvider
import com.valsafen.android.internal.theme.Coloring

/** The person as a phone contact: adds them, or saves the contact already made. */
class ContactCardViewHolder(
    private val binding: EventScope,
    private val coloringProvider: ColoringProvider,
    private val callbacks: Callbacks,
) : BaseViewHolder<ContactCardItem.Data>(binding.root) {

    interface Callbacks {
        fun onAddContactClicked()
        fun onSaveContactClicked()
    }

    override fun bind(item: ContactCardItem.Data, coloring: Coloring) {
        super.bind(item, coloring)
        binding.name.text = item.name
        binding.contactButton.setText(if (item.isSaved) R.string.personcards_save_contact else R.string.personcards_add_contact)
        binding.contactButton.setTextColor(coloringProvider.coloring().primaryColor())
        binding.contactButton.setOnClickListener { if (item.isSaved) callbacks.onSaveContactClicked() else callbacks.onAddContactClicked() }
    }
}
