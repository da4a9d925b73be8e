/*
 * Backs an AutoCompleteTextView's drop-down with suggestions computed elsewhere. Each
 * setSuggestions call replaces the whole list, and rows are recoloured once a coloring has been
 * given.
 */
package com.valsafen.android.internal.suggestions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.valsafen.android.internal.theme.Coloring

/** The drop-down of an AutoCompleteTextView: shows the suggestions it is given as they are (no filtering of its own). */
class SuggestionAdapter(context: Context) : ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line) {

    private var textColor: Int? = null

    /**
     * Clears before adding, so passing an empty list empties the drop-down.
     */
    fun setSuggestions(suggestions: List<String>) {
        clear()
        addAll(suggestions)
        notifyDataSetChanged()
    }

    fun updateColoring(coloring: Coloring) {
        textColor = coloring.textColor
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { view -> textColor?.let { (view as TextView).setTextColor(it) } }

    override fun getFilter(): Filter = object : Filter() {
        // Returns empty results and publishes nothing, so the view's filtering as the user types
        // never alters the list set by setSuggestions.
        override fun performFiltering(constraint: CharSequence?) = FilterResults()
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = Unit
    }
}
