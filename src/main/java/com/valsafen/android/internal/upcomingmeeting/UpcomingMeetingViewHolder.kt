/*
 * Hosts a Compose view inside a list row for an upcoming-meeting section item. The companion
 * factory inflates the compose-view binding and pairs it with the listener. Each bind call then
 * replaces the view's content with the themed meetings view, built from the new item and coloring
 * and wired to that same listener.
 */
package com.valsafen.android.internal.upcomingmeeting

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.components.contentInDravonoTheme
import com.valsafen.android.internal.databinding.ItemComposeViewBinding
import com.valsafen.android.internal.meetingrequest.UpcomingMeetingListSectionItem
import com.valsafen.android.internal.util.layoutInflater

/**
 * The private constructor means instances come only from create, which supplies an already
 * inflated binding.
 */
class UpcomingMeetingViewHolder private constructor(
    private val binding: ItemComposeViewBinding,
    private val listener: UpcomingMeetingListener
) : BaseViewHolder<UpcomingMeetingListSectionItem>(binding.root) {

    @SuppressLint("SetTextI18n")
    override fun bind(item: UpcomingMeetingListSectionItem, coloring: Coloring) {
        super.bind(item, coloring)
        // setContent on every bind swaps the whole composition, so a reused row shows only the
        // latest item and coloring.
        binding.composeView.setContent {
            contentInDravonoTheme(coloring = coloring) {
                UpcomingMeetingsView(
                    item = item,
                    listener = listener,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: UpcomingMeetingListener): UpcomingMeetingViewHolder {
            val inflater = parent.layoutInflater()
            // Passing false leaves the inflated root unattached; parent only supplies its layout
            // parameters.
            val binding = ItemComposeViewBinding.inflate(inflater, parent, false)
            return UpcomingMeetingViewHolder(binding, listener)
        }
    }
}
