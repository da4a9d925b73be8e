/*
 * Binds the main person card: the name, an initial as placeholder, job details, the image, the
 * status, and action buttons whose visibility follows the item's capability flags and meeting
 * state. The share, edit, message, connect and video-call buttons get their listeners once in
 * init. bind recomputes visibility, tints, and the meeting and small-button listeners on every
 * call. When the meeting button is shown, the message or connect action collapses into a single
 * small button. The create factory inflates the layout for this holder.
 */
package com.valsafen.android.internal.aboutme

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.MeetingState
import com.dravono.apps.feature.people.person.PersonDetailsItem
import com.valsafen.android.internal.databinding.GeneralCardBinding
import com.valsafen.android.internal.image.loadImage
import com.valsafen.android.internal.recycler.BaseViewHolder
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.utils.layoutInflater
import com.valsafen.android.internal.utils.setOptionalText
import com.valsafen.android.internal.utils.setOptionalTextRes
import com.valsafen.android.internal.utils.toColorStateList

class GeneralCardViewHolder(val binding: GeneralCardBinding, private val callbacks: GeneralCardCallbacks) : BaseViewHolder<PersonDetailsItem>(binding.root) {
    private val statusIcon = binding.statusIcon
    private val statusText = binding.statusText
    private val smallButton = binding.smallButton
    private val connectButton = binding.connectButton
    private val messageButton = binding.messageButton
    private val videoCallButton = binding.videoCallButton

    /**
     * These callbacks take no item, so the listeners never depend on what is bound and are set
     * once per holder rather than on each bind.
     */
    init {
        binding.shareButton.setOnClickListener { callbacks.onShare() }
        binding.editButton.setOnClickListener { callbacks.onEdit() }
        messageButton.setOnClickListener { callbacks.onMessage() }
        connectButton.setOnClickListener { callbacks.onConnect() }
        videoCallButton.setOnClickListener { callbacks.onVideoCall() }
    }

    private fun bindPersonDetails(item: PersonDetailsItem, coloring: Coloring) {
        binding.editButton.isVisible = item.canEdit()
        binding.shareButton.isVisible = item.canShare()
        binding.name.text = item.name()

        // The placeholder shows the name's first character only when there is no image URL. For an
        // empty name, take(1) gives an empty string instead of throwing.
        binding.placeholderText.isVisible = item.imageUrl() == null
        binding.placeholderText.text = item.name().take(1)
        binding.jobPrimary.setOptionalText(item.jobTitle())
        binding.personType.setOptionalText(item.personType())
        binding.company.setOptionalText(item.company())

        (listOf(binding.name, binding.jobPrimary, binding.personType, binding.company)).forEach {
            it.setTextColor(coloring.textColor())
        }
    }

    /**
     * A null URL hides the image with isInvisible, which keeps its layout space. A tap is
     * forwarded only when a URL exists and the view currently holds a drawable.
     */
    private fun bindImage(imageUrl: String?) {
        binding.image.apply {
            loadImage(imageUrl)
            isInvisible = imageUrl == null
            setOnClickListener {
                if (imageUrl != null && drawable != null) {
                    callbacks.onImageClick(imageUrl)
                }
            }
        }
    }

    private fun bindMeetingButton(showMeetingButton: Boolean, meetingState: MeetingState, coloring: Coloring) {
        binding.bookMeetingButton.apply {
            isVisible = showMeetingButton
        }

        binding.bookMeetingButton.backgroundTintList = coloring.primaryColor().toColorStateList()
        // None keeps whatever listener the button had before. In that case the button is hidden,
        // because showMeetingButton is false.
        when (meetingState) {
            MeetingState.None -> Unit
            MeetingState.Available -> binding.bookMeetingButton.setOnClickListener { callbacks.onBookMeeting() }
            MeetingState.Requested -> binding.bookMeetingButton.setOnClickListener { callbacks.onMeetingRequest() }
        }
    }

    override fun bind(item: PersonDetailsItem, coloring: Coloring) {
        super.bind(item, coloring)
        bindPersonDetails(item, coloring)
        bindImage(item.imageUrl())

        // Only None hides the meeting button. Since this when is an expression without else, a new
        // MeetingState value must be handled here before the code compiles.
        val showMeetingButton = when(item.meetingState()) {
            MeetingState.None -> false
            MeetingState.Available, MeetingState.Requested -> true
        }

        bindMeetingButton(showMeetingButton, item.meetingState(), coloring)

        // With the meeting button shown, the message or connect action moves into the small button
        val forceSmallButton = showMeetingButton && (item.canMessage() || item.canConnect())

        smallButton.isVisible = forceSmallButton

        // These visibilities are set first and then overridden by the two blocks below when the
        // small button takes over, so the order of these steps matters.
        binding.messageButtonsGroup.isVisible = item.canMessage()
        connectButton.isVisible = item.canConnect()

        binding.shareButton.imageTintList = coloring.primaryColor().toColorStateList()


        // Example: with the meeting state Available, canMessage true and canConnect false,
        // forceSmallButton is true. The message group is hidden, and the small button shows the
        // message icon and calls onMessage. If both flags are true, the connect block runs last
        // and wins the icon and listener, while both large controls are gone.
        if(item.canMessage() && forceSmallButton) {
            binding.messageButtonsGroup.isGone = true
            smallButton.setImageResource(R.drawable.ic_message)
            smallButton.setOnClickListener { callbacks.onMessage() }
        }

        if(item.canConnect() && forceSmallButton) {
            connectButton.isGone = true
            smallButton.setImageResource(R.drawable.ic_connect)
            smallButton.setOnClickListener { callbacks.onConnect() }
        }

        // Icon and label are visible only when both the icon resource and the label are non-null.
        // A status with just one of them shows neither.
        statusIcon.isVisible = item.statusIconRes() != null && item.statusLabel() != null
        item.statusIconRes()?.let { statusIcon.setImageResource(it) }
        statusText.setOptionalTextRes(item.statusLabel())
        statusText.isVisible = item.statusLabel() != null && item.statusIconRes() != null
        connectButton.backgroundTintList = coloring.primaryColor().toColorStateList()
    }

    companion object {
        /**
         * Inflates with attachToRoot false, because RecyclerView attaches item views itself.
         */
        fun create(parent: ViewGroup,
                   callbacks: GeneralCardCallbacks
        ): GeneralCardViewHolder {
            val binding = GeneralCardBinding.inflate(parent.layoutInflater(), parent, false)
            return GeneralCardViewHolder(binding, callbacks)
        }
    }

    interface GeneralCardCallbacks {
        fun onShare()
        fun onEdit()
        fun onMessage()
        fun onConnect()
        fun onVideoCall()
        fun onImageClick(url: String)
        fun onBookMeeting()
        fun onMeetingRequest()
    }
}
