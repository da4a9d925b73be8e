/*
 * Turns a list of edit items into form rows. Each item's runtime type picks a view type, and that
 * view type picks the holder that onCreateViewHolder builds. onBindViewHolder then fills the
 * holder with the item and the adapter's coloring. Holders keep this adapter, read
 * suggestionProvider from it and write edits back through replaceItem, so the items list carries
 * the current form values.
 */
package com.valsafen.android.internal.edit

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.adapter.BaseAdapter
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.databinding.RatingEditBinding
import com.valsafen.android.internal.databinding.TagsEditBinding
import com.valsafen.android.internal.databinding.TextEditBinding
import com.valsafen.android.internal.model.EditItem
import com.valsafen.android.internal.model.RatingItem
import com.valsafen.android.internal.model.TagsItem
import com.valsafen.android.internal.model.TextItem
import com.valsafen.android.internal.util.SuggestionContext
import com.valsafen.android.internal.util.layoutInflater
import io.reactivex.rxjava3.core.Observable

internal class EditAdapter : BaseAdapter<EditItem, RecyclerView.ViewHolder>() {

    // Supplies tag suggestions for the typed text.
    var suggestionProvider: (
        (String, SuggestionContext) -> Observable<List<String>>
    )? = null

    /**
     * Each binding is inflated with attachToParent false because RecyclerView adds the row view
     * itself; an unknown view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out EditItem> =
        when (viewType) {
            VIEW_TYPE_TEXT -> TextEditViewHolder(
                binding = TextEditBinding.inflate(parent.layoutInflater, parent, false),
                adapter = this
            )
            VIEW_TYPE_TAGS -> TagsEditViewHolder(
                binding = TagsEditBinding.inflate(parent.layoutInflater, parent, false),
                parentAdapter = this
            )
            VIEW_TYPE_RATING -> RatingEditViewHolder(
                binding = RatingEditBinding.inflate(parent.layoutInflater, parent, false),
                adapter = this
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }

    /**
     * The when has no else branch, so these three checks cover every EditItem subtype; a new
     * subtype also needs a view type here and a holder above.
     */
    override fun getItemViewType(position: Int): Int =
        when(items[position]) {
            is TextItem -> VIEW_TYPE_TEXT
            is TagsItem -> VIEW_TYPE_TAGS
            is RatingItem -> VIEW_TYPE_RATING
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because getItemViewType maps each item class to the view type whose
        // holder was built for it; a mismatch throws ClassCastException.
        when (val item = items[position]) {
            is TextItem -> (holder as TextEditViewHolder).bind(item, coloring)
            is TagsItem -> (holder as TagsEditViewHolder).bind(item, coloring)
            is RatingItem -> (holder as RatingEditViewHolder).bind(item, coloring)
        }
    }

    /**
     * Only stores the item; nothing here notifies the adapter, so the edited row keeps its current
     * views.
     */
    fun replaceItem(item: EditItem, position: Int) {
        items[position] = item
    }

    private companion object {
        const val VIEW_TYPE_TEXT = 0
        const val VIEW_TYPE_TAGS = 1
        const val VIEW_TYPE_RATING = 2
    }
}
