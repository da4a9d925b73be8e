/*
 * Builds the social media section of a list: a header with a fixed title above a nested list of
 * icons laid out by a flexbox layout manager. Instances come only from create, which inflates the
 * layout against the parent without attaching it. The nested adapter, spacing and layout manager
 * are set up once in init. Each bind only hands the new list and the coloring to that adapter.
 */
package com.valsafen.android.internal.social

import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayoutManager
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.recycler.SpacingItemDecoration
import com.valsafen.android.internal.databinding.SectionSocialMediaBinding
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.ui.context
import com.valsafen.android.internal.ui.inflater

class SocialMediaSectionViewHolder private constructor(
  binding: SectionSocialMediaBinding
) : BaseViewHolder<List<SocialMedia>>(binding.root) {

  private val header = binding.header
  private val recyclerView = binding.recyclerView

  private val adapter = SocialMediaAdapter()

  init {
    // hide the see more button
    binding.seeMoreButton.visibility = View.GONE

    recyclerView.adapter = adapter
    // Each icon gets an end spacing of 16f, and the flexbox layout manager wraps the icons onto
    // further rows when they do not fit.
    recyclerView.addItemDecoration(SpacingItemDecoration(context(), end = 16f))

    recyclerView.layoutManager = FlexboxLayoutManager(context())
    header.setText(R.string.social_media_section_title)
  }

  override fun bind(item: List<SocialMedia>, coloring: Coloring) {
    adapter.submitItems(item)
    adapter.applyColoring(coloring)
  }

  companion object {
    fun create(parent: ViewGroup): SocialMediaSectionViewHolder {
      val binding = SectionSocialMediaBinding.inflate(parent.inflater(), parent, false)
      return SocialMediaSectionViewHolder(binding)
    }
  }
}
