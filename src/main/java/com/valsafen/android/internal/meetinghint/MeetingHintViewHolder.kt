/*
 * Shows a single book-meeting button in a list row. Factory.create inflates the row's layout under
 * the parent without attaching it and keeps the callbacks. Each bind sets the button's text,
 * colours and click handler, and the handler reports the click to the callbacks without passing
 * the bound item.
 */
package com.valsafen.android.internal.meetinghint

import android.view.ViewGroup
import com.dravono.apps.feature.people.person.UserMeetingData
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.databinding.QualifyBinding
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.utils.applyColoring
import com.valsafen.android.internal.utils.layoutInflater
import com.dravono.apps.feature.people.R

/** The offer to book a meeting with the person: one button. */
class MeetingHintViewHolder private constructor(private val binding: QualifyBinding, private val callbacks: Callbacks) :
    BaseViewHolder<UserMeetingData>(binding.root) {

    interface Callbacks {
        fun onBookMeetingClicked()
    }

    override fun bind(item: UserMeetingData, coloring: Coloring) {
        super.bind(item, coloring)
        binding.qualifyButton.setText(R.string.personcards_book_meeting)
        binding.qualifyButton.applyColoring(coloring)
        // Setting the listener again on each bind replaces the old one, so a recycled row keeps
        // just one handler.
        binding.qualifyButton.setOnClickListener { callbacks.onBookMeetingClicked() }
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: Callbacks) =
            MeetingHintViewHolder(QualifyBinding.inflate(parent.layoutInflater(), parent, false), callbacks)
    }
}
