package com.valsafen.android.internal.ty

/** A contact row, under the name the contact list view uses. */
typealias d = com.valsafen.android.internal.contacts2.ContactItem

/** A connection tag, under the name the contact list view uses. */
typealias f = com.valsafen.android.internal.contacts2.ContactTag
