/*
 * Shows an error row: the holder wraps an ErrorViewComposeView built in code, and each bind copies
 * the item's title and message into that view and sets a fixed error icon.
 */
package com.valsafen.android.internal.aboutme

import android.view.ViewGroup
import com.dravono.apps.core.ui.widget.ErrorViewComposeView
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.ErrorItem
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.recycler.ColoredViewHolder

internal class ErrorViewHolder(
    val binding: ErrorViewComposeView
) : ColoredViewHolder<ErrorItem>(binding.rootView) {

    companion object Factory {
        fun create(parent: ViewGroup): ErrorViewHolder {
            // Built from the parent's context rather than inflated, and not attached here;
            // RecyclerView adds the view to the list itself.
            val errorView = ErrorViewComposeView(parent.context)
            return ErrorViewHolder(errorView)
        }
    }

    override fun bind(item: ErrorItem, coloring: Coloring) {
        super.bind(item, coloring)

        binding.title.value = item.title
        binding.message.value = item.message
        binding.imageDrawableRes.set(R.drawable.aboutme_error_item_icon)
    }
}
