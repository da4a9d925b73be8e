package com.valsafen.android.internal.cz

/** The backend's languages under the name the Me screen uses. */
typealias h = com.valsafen.android.internal.language.BackendLanguage
