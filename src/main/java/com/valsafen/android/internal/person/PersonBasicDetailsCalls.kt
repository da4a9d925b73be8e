/*
 * Each getter only forwards to one existing member under another name.
 */
package com.valsafen.android.internal.person

import com.valsafen.android.internal.contacts.icon as contactStatusIcon
import com.valsafen.android.internal.model.ConnectionStatus
import com.valsafen.android.internal.model.ContactInfo

// ContactInfo and ConnectionStatus under the names PersonBasicDetailsView reads.

internal val ContactInfo.pictureUrl: String? get() = photo

internal val ContactInfo.jobTitle: String? get() = position

internal val ContactInfo.companyName: String? get() = company

/**
 * The contacts package's icon extension is imported under another name, so this property does not
 * call itself.
 */
internal val ConnectionStatus.icon: Int get() = contactStatusIcon
