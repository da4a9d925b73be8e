package com.valsafen.android.internal.i50

/** The person's basic data under its short name. */
typealias s = com.valsafen.android.internal.model.ContactInfo
