package com.valsafen.android.internal.model

/** The exhibitor row data under the name the form previews use. */
typealias ExhibitorDetails = com.valsafen.android.internal.qualification.SimpleExhibitorInfo
