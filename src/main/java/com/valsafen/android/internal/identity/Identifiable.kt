package com.valsafen.android.internal.identity

/** The model's Identifiable under the name the contact models use. */
typealias Identifiable = com.valsafen.android.internal.model.Identifiable
