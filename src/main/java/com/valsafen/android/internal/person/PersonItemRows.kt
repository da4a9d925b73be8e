package com.valsafen.android.internal.person

import com.valsafen.android.internal.model.PersonItem

// A listed person (PersonItem) under the names PersonViewHolder2 reads: the person is its own row data.

internal val PersonItem.data: PersonItem get() = this

internal val PersonItem.companyName: String? get() = organization

/** A listed person carries no presence, so the row never shows them online. */
internal val PersonItem.isOnline: Boolean get() = false
