/*
 * Shows each SocialMedia entry as an icon. Each holder sets the drawable for the entry's type and
 * passes the adapter's current coloring on to the base bind. When the icon is tapped, it opens the
 * profile through DefaultSocialMediaNavigator using the icon's context.
 */
package com.valsafen.android.internal.social

import android.view.ViewGroup
import com.valsafen.android.internal.adapter.BaseListAdapter
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.databinding.ItemSocialMediaBinding
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.ui.inflater

class SocialMediaAdapter : BaseListAdapter<SocialMedia, SocialMediaAdapter.ItemViewHolder>() {

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    holder.bind(items[position], coloring)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val binding = ItemSocialMediaBinding.inflate(parent.inflater(), parent, false)
    return ItemViewHolder(binding)
  }

  inner class ItemViewHolder(
    binding: ItemSocialMediaBinding,
  ) : BaseViewHolder<SocialMedia>(binding.root) {

    private val iconButton = binding.icon

    override fun bind(item: SocialMedia, coloring: Coloring) {
      super.bind(item, coloring)
      iconButton.setImageResource(item.type.drawableRes)
      // The listener is replaced on every bind, so a recycled holder opens the profile of the item
      // it currently shows.
      iconButton.setOnClickListener {
        val navigator = DefaultSocialMediaNavigator()
        navigator.navigate(iconButton.context, item)
      }
    }
  }
}
