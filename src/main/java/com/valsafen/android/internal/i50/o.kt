package com.valsafen.android.internal.i50

/** The editor's rating field under the name the profile's view model uses. */
typealias o = com.valsafen.android.internal.editor.RatingItem
