package com.valsafen.android.internal.i50

/** The editor's focus under the name the profile's view model uses. */
typealias g = com.valsafen.android.internal.editor.EditFocus
