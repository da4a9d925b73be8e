/*
 * Binds sessions (g) to rows inflated from item_playlist_program. Each row shows the title with
 * the start time and reports taps to the Listener. An AppColoring set through coloring() tints the
 * titles when rows are bound.
 */
package com.valsafen.android.internal.program

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravono.feature.sessions.R
import com.valsafen.android.internal.adapter.BaseAdapter
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.date.DateDisplayFormat
import com.valsafen.android.internal.j30.g
import java.time.ZoneId

/** Session rows: title and start time; a tap selects the session, the remove button takes it off the list. */
class ProgramAdapter(
    private val listener: Listener,
    private val dateFormat: DateDisplayFormat,
) : BaseAdapter<g, ProgramAdapter.ViewHolder>() {

    interface Listener {
        fun onProgramClick(program: g, allProgram: List<g>, index: Int)

        fun onRemoveProgram(program: g)
    }

    class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_playlist_program, parent, false)) {
        val title: TextView = itemView.findViewById(R.id.playlist_program_title)
        val remove: Button = itemView.findViewById(R.id.playlist_program_remove)
    }

    /**
     * The colour is applied only in onBindViewHolder, so rows that are already bound keep their
     * old colour until they are bound again.
     */
    fun coloring(coloring: AppColoring) {
        this.coloring = coloring
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val program = items[position]
        // The start time is moved into the device's time zone before it is formatted. For example,
        // 09:00 UTC on a device at UTC+2 shows 11:00. The formatted time is then put into
        // program_item together with the title.
        holder.title.text = holder.itemView.context.getString(R.string.program_item, program.title, program.startTime.withZoneSameInstant(ZoneId.systemDefault()).format(dateFormat.formatter))
        (coloring as? AppColoring)?.let { holder.title.setTextColor(it.textColor) }
        // Passes the whole current list and bindingAdapterPosition as read at tap time, so a row
        // that has moved since binding reports its present index.
        holder.itemView.setOnClickListener { listener.onProgramClick(program, items, holder.bindingAdapterPosition) }
        // Removal only reports the session to the listener; the adapter's list is not changed
        // here.
        holder.remove.setOnClickListener { listener.onRemoveProgram(program) }
    }
}
