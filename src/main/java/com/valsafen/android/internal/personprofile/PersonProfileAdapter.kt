/*
 * Shows a list that mixes loading placeholder rows with person rows, picking the row kind from
 * each item's subclass. Person rows are built by the supplied creator, which gets a click
 * callback; each click goes through onSinglePersonClicked, which rebuilds the list of people and
 * passes it with the clicked index to onPersonClicked. Binding casts person holders with the
 * supplied class and sets each row's divider from its position.
 */
package com.valsafen.android.internal.personprofile

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valsafen.android.internal.adapter.BaseListAdapter
import com.valsafen.android.internal.adapter.ShimmerViewHolder
import com.valsafen.android.internal.databinding.ShimmerItemBinding
import com.valsafen.android.internal.model.SimplePersonProfile
import com.valsafen.android.internal.person.PersonProfileRowViewHolder
import com.valsafen.android.internal.view.ViewUtils

internal class PersonProfileAdapter<T : SimplePersonProfile, VH : PersonProfileRowViewHolder<T>>(
        private val onPersonClicked: (List<T>, index: Int) -> Unit,
        private val personProfileRowViewHolderClazz: Class<VH>,
        private val viewHolderCreator: (ViewGroup, (T) -> Unit) -> VH,
) : BaseListAdapter<ProfileItem<out T>, RecyclerView.ViewHolder>() {

    // Reports the clicked person together with all persons currently in the list.
    private fun onSinglePersonClicked(person: T) {
        // Loading items are dropped, so the index counts only person rows and not adapter
        // positions; with items [Person A, Loading, Person B], a click on B reports list [A, B]
        // and index 1.
        val list = items
            .filterIsInstance<ProfileItem.Person<*>>()
            .map { it.simpleProfile as T }
        // indexOf uses the profile's equals, so it gives -1 when the person is absent and the
        // first match when equal profiles repeat.
        val indexOf = list.indexOf(person)
        onPersonClicked.invoke(list, indexOf)
    }

    /**
     * The sealed class lets this when cover every item without an else branch, and each constant
     * returned here must be handled in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ProfileItem.LoadingItem -> VIEW_TYPE_LOADING
        is ProfileItem.Person<*> -> VIEW_TYPE_PERSON
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ProfileItem.LoadingItem -> (holder as ShimmerViewHolder).bind()
            is ProfileItem.Person<*> -> {
                // Class.cast throws ClassCastException when the holder is not of the given class,
                // so person rows must come from viewHolderCreator.
                personProfileRowViewHolderClazz.cast(holder)?.also {
                    it.bind((item as ProfileItem.Person<T>).simpleProfile, shouldHighlightText = shouldHighlightText)
                    // The divider is shown only when another item follows. With 3 items,
                    // position 2 gets GONE.
                    val nextItemExists = itemCount > position + 1
                    it.binding.divider.visibility = if (nextItemExists) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } ?: throw IllegalArgumentException("Required value was null.")
            }
        }
    }

    /**
     * viewType is the value returned by getItemViewType; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_LOADING -> {
            val binding = ShimmerItemBinding.inflate(ViewUtils.getLayoutInflater(parent), parent, false)
            ShimmerViewHolder(
                    binding.root,
                    binding.shimmer,
                    binding.placeholder.divider,
            )
        }
        // The row's click is routed back through onSinglePersonClicked, so the report carries the
        // whole list.
        VIEW_TYPE_PERSON -> viewHolderCreator.invoke(parent) { onSinglePersonClicked(it) }
        else -> throw IllegalArgumentException("Not supported view type: $viewType")
    }

    private companion object {
        const val VIEW_TYPE_LOADING = 0
        const val VIEW_TYPE_PERSON = 1
    }
}
