package com.valsafen.android.internal.requestcard

import android.view.View
import android.view.ViewGroup
import com.dravono.apps.feature.people.R
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.databinding.PersonItemBinding
import com.valsafen.android.internal.requests.PendingRequest
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.utils.layoutInflater
import com.valsafen.android.internal.utils.setOptionalText
import com.valsafen.android.internal.utils.toColorStateList

/** A meeting request the person sent: its message, to accept or decline. */
class MeetingRequestViewHolder private constructor(private val binding: PersonItemBinding, private val callbacks: Callbacks) :
    BaseViewHolder<PendingRequest>(binding.root) {

    interface Callbacks {
        fun onAcceptMeetingClicked(meetingId: String)
        fun onDeclineMeetingClicked(meetingId: String)
    }

    override fun bind(item: PendingRequest, coloring: Coloring) {
        super.bind(item, coloring)
        binding.titleText.setText(R.string.personcards_meeting_request)
        binding.titleText.setTextColor(coloring.primaryColor())
        binding.message.setOptionalText(item.message)
        binding.messageIcon.visibility = binding.message.visibility
        binding.statusText.visibility = View.GONE
        binding.loader.visibility = View.GONE
        binding.acceptButton.backgroundTintList = coloring.primaryColor().toColorStateList()
        binding.acceptButton.setOnClickListener { callbacks.onAcceptMeetingClicked(item.id) }
        binding.declineButton.setOnClickListener { callbacks.onDeclineMeetingClicked(item.id) }
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: Callbacks) =
            MeetingRequestViewHolder(PersonItemBinding.inflate(parent.layoutInflater(), parent, false), callbacks)
    }
}
