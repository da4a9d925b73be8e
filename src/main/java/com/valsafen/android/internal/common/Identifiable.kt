package com.valsafen.android.internal.common

/** Identifiable under the package the profile list items name. */
typealias Identifiable = com.valsafen.android.internal.model.Identifiable
