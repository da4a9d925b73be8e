/*
 * A RecyclerView list adapter of the person's meetings. Each row is a plain TextView built in code
 * that shows the meeting's status, or its id when the status is null, and reports a click by the
 * meeting's id. All rows share the coloring set from outside, and setting it rebinds every current
 * item. Until it is set, rows keep the TextView's default text colour.
 */
package com.valsafen.android.internal.meetingrequest

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.n10.h
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.util.dpToPx

/** The meetings with the person, one row each (its status); a click opens the meeting. */
class PersonWithMeeting(private val callbacks: Callbacks) : ListAdapter<h, PersonWithMeeting.Row>(Diff) {

    interface Callbacks {
        fun onMeetingClicked(meetingId: String)
    }

    private var coloring: Coloring? = null

    fun setColoring(coloring: Coloring) {
        this.coloring = coloring
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = context.dpToPx(8f)
        setPadding(0, padding, 0, padding)
    })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val meeting = getItem(position)
        holder.text.text = meeting.status ?: meeting.id
        coloring?.let { holder.text.setTextColor(it.textColor()) }
        holder.text.setOnClickListener { callbacks.onMeetingClicked(meeting.id) }
    }

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    private object Diff : DiffUtil.ItemCallback<h>() {
        /**
         * Rows count as the same meeting when their ids match. Contents compare by data-class
         * equality, so a change to any field rebinds the row.
         */
        override fun areItemsTheSame(oldItem: h, newItem: h) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: h, newItem: h) = oldItem == newItem
    }
}
