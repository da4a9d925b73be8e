package com.valsafen.android.internal.i50

/** The editor's text field under the name the profile's view model uses. */
typealias x = com.valsafen.android.internal.editor.TextItem
