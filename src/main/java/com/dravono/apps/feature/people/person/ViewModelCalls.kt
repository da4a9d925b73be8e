package com.dravono.apps.feature.people.person

import com.valsafen.android.internal.editor.RatingItem
import com.valsafen.android.internal.editor.TagsItem
import com.valsafen.android.internal.editor.TextItem

// What the profile's view model calls, under the names it calls it by.
internal fun RatingItem.l(): Float = rating

internal fun TagsItem.m(): List<String>? = tags

internal fun TextItem.m(): String? = text

/** Whether the backend can be reached now. */
internal fun com.valsafen.android.internal.appstate.AppStateManager.g(): Boolean = isNetworkAvailable()
