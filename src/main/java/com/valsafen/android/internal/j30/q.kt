/*
 * Builds session rows by hand inside one vertical LinearLayout that serves as a RecyclerView
 * holder's item view. The companion's a() creates that layout and its holder. f0() runs on each
 * bind: it empties the layout, inflates one row per session of the j block and wires each row's
 * callbacks.
 */
package com.valsafen.android.internal.j30

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.R
import com.valsafen.android.internal.bookmarkstate.bookmarked
import com.valsafen.android.internal.coloring.AppColoring
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** A block of session rows (title, time in the device's zone, bookmark button); a row's click and its bookmark button go to the callbacks. */
class q private constructor(private val list: LinearLayout, private val callbacks: a) : RecyclerView.ViewHolder(list) {

    interface a {
        fun onBookmarkClicked(program: g)

        /** The session at [index] of [sessions] was clicked. */
        fun onSessionClicked(program: g, sessions: List<g>, index: Int)
    }

    fun f0(sessions: j, coloring: AppColoring) {
        // A recycled holder still has the previous block's rows, so without this step rows would
        // pile up.
        list.removeAllViews()
        sessions.m().forEachIndexed { index, session ->
            val row = LayoutInflater.from(list.context).inflate(R.layout.chat_details_session, list, false)
            // Passes the whole shown list and the row's position, so the third row sends index 2.
            row.setOnClickListener { callbacks.onSessionClicked(session, sessions.m(), index) }
            row.findViewById<TextView>(R.id.chat_session_title).apply {
                text = session.title
                setTextColor(coloring.textColor)
            }
            // Start time moves to the device zone before formatting, so 14:00 UTC shows as 16:00
            // in a UTC+2 zone.
            row.findViewById<TextView>(R.id.chat_session_time).text = session.startTime.withZoneSameInstant(ZoneId.systemDefault()).format(TIME)
            row.findViewById<Button>(R.id.chat_session_bookmark).apply {
                setText(if (session.sessionContext.bookmark.bookmarked()) R.string.chat_session_bookmarked else R.string.chat_session_bookmark)
                setOnClickListener { callbacks.onBookmarkClicked(session) }
            }
            list.addView(row)
        }
    }

    companion object Q2 {
        private val TIME = DateTimeFormatter.ofPattern("d MMM HH:mm")

        fun a(parent: ViewGroup, callbacks: a): q = q(
            LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            },
            callbacks,
        )
    }
}
