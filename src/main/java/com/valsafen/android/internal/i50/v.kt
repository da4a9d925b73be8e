package com.valsafen.android.internal.i50

/** The editor's tags field under the name the profile's view model uses. */
typealias v = com.valsafen.android.internal.editor.TagsItem
