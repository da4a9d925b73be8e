/*
 * Shows a prompt row that asks the user to rate a contact and, once a rating exists, offers to add
 * a note. bind chooses the title, message and visible control from the item's rateState and
 * applies the row's coloring. User choices go out through RateHintCallbacks, and create is the
 * factory that inflates the layout.
 */
package com.valsafen.android.internal.aboutme

import android.view.ViewGroup
import android.widget.RatingBar
import androidx.core.view.isVisible
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.RateHintItem as ExhibitorAdvertisement
import com.valsafen.android.internal.adapter.BaseItemViewHolder
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.contact.RateState
import com.valsafen.android.internal.databinding.UserRateHintBinding
import com.valsafen.android.internal.utils.applyStandardColoring
import com.valsafen.android.internal.utils.layoutInflater

internal class UserRateHintViewHolder(
    private val binding: UserRateHintBinding,
    private val callbacks: RateHintCallbacks
) : BaseItemViewHolder<ExhibitorAdvertisement>(binding.root) {

    interface RateHintCallbacks {
        fun onRatingSelected(rating: Float)
        fun onAddNoteRequested()
    }

    override fun bind(item: ExhibitorAdvertisement, coloring: Coloring) {
        super.bind(item, coloring)
        binding.titleText.setTextColor(coloring.textColor)
        binding.backgroundView.setBackgroundColor(coloring.textColor)
        binding.rating.applyStandardColoring(coloring)
        binding.titleText.setText(ratingTitleRes(item.rateState))
        binding.hintText.setText(ratingHintRes(item.rateState))
        // The add-note button appears only for RATED and the rating bar only for NOT_RATED; any
        // other state hides both.
        binding.addNoteButton.isVisible = item.rateState == RateState.RATED
        binding.rating.isVisible = item.rateState == RateState.NOT_RATED
        binding.addNoteButton.setOnClickListener { callbacks.onAddNoteRequested() }
        // fromUser skips changes made from code. The rating >= 1 check ignores values below one
        // star, so a touch that leaves 0 or 0.5 stars reports nothing.
        binding.rating.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser && rating >= 1) {
                callbacks.onRatingSelected(rating)
            }
        }
    }

    /**
     * Any state other than RATED gets the not-rated title; ratingHintRes applies the same rule to
     * the message.
     */
    private fun ratingTitleRes(state: RateState): Int {
        return if (state == RateState.RATED) R.string.rate_hint_title_rated else R.string.rate_hint_title_not_rated
    }

    private fun ratingHintRes(state: RateState): Int {
        return if (state == RateState.RATED) R.string.rate_hint_message_rated else R.string.rate_hint_message_not_rated
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: RateHintCallbacks): UserRateHintViewHolder {
            val inflater = parent.layoutInflater()
            // Inflated without attaching, because the RecyclerView attaches the holder's view
            // itself.
            val binding = UserRateHintBinding.inflate(inflater, parent, false)

            return UserRateHintViewHolder(binding, callbacks)
        }
    }
}
