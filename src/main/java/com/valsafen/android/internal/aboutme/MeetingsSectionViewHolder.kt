/*
 * Shows a titled section that holds a nested list of meetings. The holder builds one
 * PersonWithMeeting adapter from the callbacks and sets up the inner RecyclerView once, in init.
 * Each bind then only picks the title, submits the section's meetings to that same adapter and
 * passes the coloring on to it.
 */
package com.valsafen.android.internal.aboutme

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.feature.people.person.MeetingsSection
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.databinding.MeetingsSectionBinding
import com.valsafen.android.internal.extensions.context
import com.valsafen.android.internal.extensions.layoutInflater
import com.valsafen.android.internal.meetingrequest.PersonWithMeeting
import com.valsafen.android.internal.recycler.ColoredViewHolder
import com.valsafen.android.internal.recycler.SpacingItemDecoration
import com.valsafen.android.internal.ui.R

internal class MeetingsSectionViewHolder(
    binding: MeetingsSectionBinding,
    private val callbacks: MeetingsCallbacks
) : ColoredViewHolder<MeetingsSection>(binding.root) {

    private val recyclerView = binding.recyclerView
    private val titleText = binding.titleText

    private val adapter = PersonWithMeeting(callbacks)

    /**
     * Done once per holder rather than in bind, so rebinding a recycled holder doesn't stack extra
     * spacing decorations on the inner list.
     */
    init {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.addItemDecoration(SpacingItemDecoration(context, 2f, bottom = 2f))
    }

    /**
     * Zero or one meeting picks the singular header, and two or more pick the plural one. For
     * example, an empty list gives the singular string and 3 meetings give the plural.
     */
    private fun titleResource(meetingsSize: Int) =
        if (meetingsSize <= 1) {
            R.string.fragment_personDetail_product_header_activity
        } else {
            R.string.fragment_personDetail_product_header_activities_plural
        }

    override fun bind(item: MeetingsSection, coloring: Coloring) {
        super.bind(item, coloring)
        titleText.setText(titleResource(item.meetings.size))
        adapter.submitList(item.meetings)
        adapter.setColoring(coloring)
    }

    /**
     * Adds no members of its own to PersonWithMeeting.Callbacks. It lets the outer adapter's
     * callback interface include the inner list's callbacks under this holder's name.
     */
    interface MeetingsCallbacks: PersonWithMeeting.Callbacks

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: MeetingsCallbacks): MeetingsSectionViewHolder {
            val binding = MeetingsSectionBinding.inflate(
                parent.layoutInflater(),
                parent,
                false
            )
            return MeetingsSectionViewHolder(binding, callbacks)
        }
    }
}
