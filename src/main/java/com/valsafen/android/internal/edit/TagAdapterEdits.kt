/*
 * Change a TagAdapter's items by assigning a new list: replace all of them, append a tag, or drop
 * the first equal tag.
 */
package com.valsafen.android.internal.edit

import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.valsafen.android.internal.tags.TagAdapter

internal fun TagAdapter.updateItems(tags: List<TextTag>) {
    items = tags
}

internal fun TagAdapter.addItem(tag: TextTag) {
    items = items + tag
}

internal fun TagAdapter.removeItem(tag: TextTag) {
    items = items - tag
}
