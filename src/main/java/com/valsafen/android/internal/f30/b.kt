/*
 * Shows connections through a ListAdapter, which diffs each submitted list against the current one
 * using DIFF. Each row shows a name over position and company; a click hands the callback every
 * current person and the row's index.
 */
package com.valsafen.android.internal.f30

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.feature.myvisits.R
import com.valsafen.android.internal.i50.q

/** The connections list: name and job of each person; a click hands on all the people and the clicked index. */
class b(private val onPersonClicked: (List<q>, Int) -> Unit) : ListAdapter<a, b.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.my_visits_item_title)
        val subtitle: TextView = view.findViewById(R.id.my_visits_item_subtitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_connections_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = getItem(position).person.contactInfo
        holder.title.text = info.name
        // Null parts are dropped: position "Designer" with no company gives "Designer", and both
        // null give an empty line.
        holder.subtitle.text = listOfNotNull(info.position, info.company).joinToString(", ")
        holder.itemView.setOnClickListener {
            // Read at click time, since the row may have moved after binding; it is NO_POSITION
            // while the row is being removed.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onPersonClicked(currentList.map { it.person }, index)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<a>() {
            // Two rows are the same person when their eventPersonId matches.
            override fun areItemsTheSame(oldItem: a, newItem: a) = oldItem.person.eventPersonId == newItem.person.eventPersonId
            override fun areContentsTheSame(oldItem: a, newItem: a) = oldItem == newItem
        }
    }
}
