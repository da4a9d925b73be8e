/*
 * Holder that draws one CustomFieldItem with Compose. create builds it around a new ComposeView.
 * Each bind themes the item with the given coloring and renders it as a one-item list through the
 * same displayContent that the about-me section uses. The three Callbacks are wired to its url,
 * image and download clicks.
 */
package com.valsafen.android.internal.customfield

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.components.contentInAppTheme
import com.valsafen.android.internal.customfieldviews.displayContent
import com.valsafen.android.internal.theme.Coloring
import kotlinx.collections.immutable.persistentListOf

/** One custom field of the profile, drawn as the about-me section draws its fields. */
class CustomFieldViewHolder private constructor(
    private val view: ComposeView,
    private val callbacks: Callbacks,
) : BaseViewHolder<CustomFieldItem>(view) {

    interface Callbacks {
        fun onUrlClicked(url: String)
        fun onImageClicked(url: String)
        fun onDownloadClicked(url: String)
    }

    override fun bind(item: CustomFieldItem, coloring: Coloring) {
        super.bind(item, coloring)
        // setContent replaces the earlier content, so a reused holder shows only the item of its
        // latest bind.
        view.setContent {
            contentInAppTheme(coloring = coloring) {
                persistentListOf(item).displayContent(callbacks::onUrlClicked, callbacks::onImageClicked, callbacks::onDownloadClicked)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks) = CustomFieldViewHolder(ComposeView(parent.context), callbacks)
    }
}
