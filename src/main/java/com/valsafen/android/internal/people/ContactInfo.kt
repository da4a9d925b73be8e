package com.valsafen.android.internal.people

/** A person's basic data under the name the contact list uses. */
typealias ContactInfo = com.valsafen.android.internal.model.ContactInfo

/** How a person stands to the user, under the name the contact list uses. */
typealias ConnectionStatus = com.valsafen.android.internal.contact.ConnectionStatus
