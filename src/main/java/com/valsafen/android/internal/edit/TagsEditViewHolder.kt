/*
 * Edits a tag list. Existing tags show as clickable chips in a flexbox-laid recycler, and new tags
 * come either from typing and pressing send or from picking an autocomplete suggestion. Each add
 * or removal changes the tag adapter first, then rebuilds the bound item's tags from it through
 * parentAdapter.replaceItem. Suggestions flow from the edit adapter's suggestionProvider through
 * getSuggestions to the AutoCompleteHelper, which is attached on bind and detached on unbind.
 */
package com.valsafen.android.internal.edit

import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.adapter.SpacingItemDecoration
import com.valsafen.android.internal.databinding.TagsEditBinding
import io.reactivex.rxjava3.core.Observable
import com.valsafen.android.internal.model.TagsItem
import com.valsafen.android.internal.suggestions.AutoCompleteHelper
import com.valsafen.android.internal.suggestions.SuggestionAdapter
import com.valsafen.android.internal.tags.TagAdapter
import com.valsafen.android.internal.tags.TagClickMode
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.ui.R
import com.valsafen.android.internal.util.applyInputColoring
import com.valsafen.android.internal.util.itemContext
import com.valsafen.android.internal.util.markRequired
import com.valsafen.android.internal.util.resolveColor

internal class TagsEditViewHolder(
    binding: TagsEditBinding,
    private val parentAdapter: EditAdapter
) : BaseViewHolder<TagsItem>(binding.root), AutoCompleteHelper.SuggestionProvider {

    private val titleView: TextView = binding.title
    private val recyclerView: RecyclerView = binding.recyclerView
    private val tagsEdit: AutoCompleteTextView = binding.tagsEdit
    private val containerView = binding.divider.root
    /**
     * The click lambda reads onTagPicked at click time, so a click before the first bind does
     * nothing.
     */
    private val tagAdapter = TagAdapter(
        R.layout.item_tag,
        TagClickMode.ClickableTagMode({ onTagPicked?.invoke(it) })
    )
    /**
     * Resolved once from the theme attribute and reused for every tag this holder creates.
     */
    private val tagColor: Int = itemContext.resolveColor(R.attr.tagBackgroundColor)
    private val tagsInputHelper = AutoCompleteHelper(this)
    private val suggestionAdapter = SuggestionAdapter(itemContext)

    // Set on bind; removes the clicked tag and updates the bound item.
    private var onTagPicked: ((TextTag) -> Unit)? = null

    init {
        with(recyclerView) {
            setAdapter(tagAdapter)
            setLayoutManager(FlexboxLayoutManager(itemContext))
            addItemDecoration(SpacingItemDecoration(itemContext, horizontalSpacing = 8f, verticalSpacing = 8f))
        }
        tagsEdit.setOnItemClickListener { _, _, position, _ ->
            suggestionAdapter.getItem(position)?.let { tag ->
                addTag(tag)
            }
        }
        tagsEdit.setOnEditorActionListener { _, actionId, _ ->
            val text = tagsEdit.text.toString()
            // Only text of two or more characters is added, and only on the send action.
            if (actionId == EditorInfo.IME_ACTION_SEND && text.length > 1) {
                addTag(text)
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }
    }

    override fun getSuggestions(text: String): Observable<List<String>> {
        val provider = parentAdapter.suggestionProvider
        val userState = item.suggestionContext
        // Without a provider or a suggestion context, the result emits a single empty list and
        // completes, so the helper gets no suggestions.
        return if (provider != null && userState != null) {
            provider(text, userState)
        } else {
            Observable.just(emptyList())
        }
    }

    override fun unbind() {
        super.unbind()
        // Undoes the attach made in bind.
        tagsInputHelper.detach()
    }

    override fun bind(item: TagsItem, coloring: Coloring) {
        super.bind(item, coloring)
        with(titleView) {
            text = item.title
            markRequired(item.isRequired)
        }
        tagsEdit.hint = item.hint
        // Null tags become an empty list before they reach the tag adapter.
        item.tags?.map { createTextTag(it) }.orEmpty().also {
            tagAdapter.updateItems(it)
        }
        // Replaced on every bind, so a removal updates the item currently shown and not one from
        // an earlier bind.
        onTagPicked = { tag ->
            tagAdapter.removeItem(tag)
            updateItemTags(item)
        }
        containerView.isVisible = x() > 0
        tagsInputHelper.attach(tagsEdit, suggestionAdapter)
        tagsEdit.setAdapter(suggestionAdapter)
        suggestionAdapter.updateColoring(coloring)
        tagsEdit.applyInputColoring(coloring)
    }

    private fun addTag(text: String) {
        val newTag = createTextTag(text)
        tagAdapter.addItem(newTag)
        tagsEdit.setText("")
        updateItemTags(item)
    }

    /**
     * The new list comes from the tag adapter's current entries; for example, removing chip b from
     * a, b, c stores the item with tags [a, c].
     */
    private fun updateItemTags(item: TagsItem) {
        parentAdapter.replaceItem(
            item = item.copy(tags = tagAdapter.items.map { it.value }),
            position = x()
        )
    }

    private fun createTextTag(text: String) = TextTag(text, tagColor)
}
