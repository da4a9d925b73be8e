/*
 * Binds a rating item to a titled rating bar and writes each rating change back to the adapter as
 * a copy of the bound item.
 */
package com.valsafen.android.internal.edit

import androidx.core.view.isVisible
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.databinding.RatingEditBinding
import com.valsafen.android.internal.model.RatingItem
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.util.applyRatingColoring

internal class RatingEditViewHolder(
    binding: RatingEditBinding,
    val adapter: EditAdapter
) : BaseViewHolder<RatingItem>(binding.root) {

    private val titleView = binding.title
    private val ratingView = binding.ratingView
    private val rootView = binding.divider.root

    override fun bind(item: RatingItem, coloring: Coloring) {
        super.bind(item, coloring)
        titleView.text = item.title
        rootView.isVisible = z() > 0
        // Cleared first so that setting numStars, stepSize and rating below does not fire the
        // previous item's listener and overwrite an adapter entry with stale values.
        ratingView.onRatingBarChangeListener = null
        ratingView.numStars = item.numStars
        ratingView.stepSize = item.stepSize
        ratingView.rating = item.rating
        // Copies the item captured at bind time, so each change alters only its rating.
        ratingView.setOnRatingBarChangeListener { _, rating, _ ->
            adapter.replaceItem(item.copy(rating = rating), z())
        }
        ratingView.applyRatingColoring(coloring)
        titleView.setTextColor(coloring.textColor)
    }
}
