/*
 * Binds a meeting feedback card and sends its button presses to a FeedbackCallbacks listener. Each
 * bind first tints the title, the background and the not-held button with the coloring's primary
 * color. It then sets new click listeners that capture the current item's meeting id, so a
 * recycled holder always reports the meeting it is showing now.
 */
package com.valsafen.android.internal.aboutme

import android.view.View
import android.view.ViewGroup
import com.dravono.apps.feature.people.person.FeedbackItem
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.databinding.FeedbackBinding
import com.valsafen.android.internal.extensions.layoutInflater
import com.valsafen.android.internal.extensions.setColor
import com.valsafen.android.internal.recycler.ColoredViewHolder

class MeetingFeedbackViewHolder(
    private val binding: FeedbackBinding,
    private val callbacks: FeedbackCallbacks
) : ColoredViewHolder<FeedbackItem>(binding.root) {

    interface FeedbackCallbacks {
        fun onRemove(meetingId: String)
        fun onClose()
        fun onNotHeldAction(meetingId: String)
        fun onRateAction(meetingId: String)
    }

    override fun bind(item: FeedbackItem, coloring: Coloring) {
        super.bind(item, coloring)
        binding.titleText.setTextColor(coloring.primaryColor)
        binding.background.setBackgroundColor(coloring.primaryColor)
        binding.meetingRateOptionsIncluded.notHeldButton.apply {
            setColor(this, coloring.primaryColor)
        }

        // Read once per bind and captured by the lambdas below. Each setOnClickListener call
        // replaces the listener from an earlier bind rather than adding another.
        val meetingId = item.data.meetingId
        val rateOptions = binding.meetingRateOptionsIncluded

        // Close passes no meeting id, unlike the rate, remove and not-held actions.
        binding.closeButton.setOnClickListener { callbacks.onClose() }
        rateOptions.rateButton.setOnClickListener { callbacks.onRateAction(meetingId) }
        rateOptions.removeButton.setOnClickListener { callbacks.onRemove(meetingId) }
        rateOptions.notHeldButton.apply {
            // GONE rather than INVISIBLE, so the button takes no space when notHeld is false. Its
            // listener is still set either way.
            visibility = if (item.data.notHeld) View.VISIBLE else View.GONE
            setOnClickListener { callbacks.onNotHeldAction(meetingId) }
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: FeedbackCallbacks
        ): MeetingFeedbackViewHolder {
            // attachToRoot is false because RecyclerView adds the row view itself.
            val binding = FeedbackBinding.inflate(
                parent.layoutInflater(),
                parent,
                false
            )
            return MeetingFeedbackViewHolder(binding, callbacks)
        }
    }
}
