package com.valsafen.android.internal.exhibitor

/** The exhibitor row data under the name the form state uses. */
typealias ExhibitorRef = com.valsafen.android.internal.qualification.SimpleExhibitorInfo
