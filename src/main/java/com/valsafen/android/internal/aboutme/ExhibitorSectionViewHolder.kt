/*
 * The holder is built by create() around a vertical LinearLayout that stretches to the parent's
 * width and wraps its height. Each bind empties that layout and inflates one row per exhibitor.
 * Row taps and bookmark taps are passed to Callbacks, which decide what happens next.
 */
package com.valsafen.android.internal.aboutme

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.R
import com.dravono.apps.feature.people.person.ExhibitorCard
import com.valsafen.android.internal.exhibitors.Exhibitor
import com.valsafen.android.internal.theme.Coloring

/** The exhibitors the person belongs to, a row each (name, bookmark button); a tap on a row opens the exhibitor. */
class ExhibitorSectionViewHolder private constructor(private val list: LinearLayout, private val callbacks: Callbacks) :
    RecyclerView.ViewHolder(list) {

    interface Callbacks {
        /**
         * Receives the whole list and the tapped row's index, so the receiver can show the
         * exhibitor in the context of its neighbours.
         */
        fun onExhibitorClicked(exhibitor: Exhibitor, allExhibitors: List<Exhibitor>, index: Int)
        /**
         * isBookmarked is the state at bind time, before the tap; the receiver decides the new
         * state.
         */
        fun onExhibitorBookmarkClicked(exhibitor: Exhibitor, isBookmarked: Boolean)
    }

    fun bind(item: ExhibitorCard, coloring: Coloring) {
        // Holders are reused, so without clearing, rows from an earlier bind would stay above the
        // new ones.
        list.removeAllViews()
        val exhibitors = item.section.f()
        exhibitors.forEachIndexed { index, exhibitor ->
            val row = LayoutInflater.from(list.context).inflate(R.layout.chat_details_session, list, false)
            row.findViewById<TextView>(R.id.chat_session_title).apply {
                text = exhibitor.name
                setTextColor(coloring.textColor)
            }
            row.findViewById<Button>(R.id.chat_session_bookmark).apply {
                // The label is fixed at bind time, so after a bookmark change the item must be
                // bound again for the text to update.
                setText(if (exhibitor.isBookmarked) R.string.chat_session_bookmarked else R.string.chat_session_bookmark)
                // Captures this row's exhibitor. With three exhibitors, a tap on the second row's
                // button passes that exhibitor and its bind-time flag.
                setOnClickListener { callbacks.onExhibitorBookmarkClicked(exhibitor, exhibitor.isBookmarked) }
            }
            // exhibitors and index are captured per row. A tap on the second of three rows passes
            // index 1 and the full list of three.
            row.setOnClickListener { callbacks.onExhibitorClicked(exhibitor, exhibitors, index) }
            // The row was inflated without attaching, so it is attached here in list order.
            list.addView(row)
        }
    }

    companion object {
        /**
         * The layout is created in code, not inflated, so its layout params are set here.
         */
        fun create(parent: ViewGroup, callbacks: Callbacks) = ExhibitorSectionViewHolder(
            LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            },
            callbacks,
        )
    }
}
