package com.valsafen.android.internal.adapters

import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.valsafen.android.internal.adapter.setItems
import com.valsafen.android.internal.tags.TagAdapter

/** Shows [tags] in place of the adapter's current ones. */
fun TagAdapter.submitTags(tags: List<TextTag>) = setItems(tags)
