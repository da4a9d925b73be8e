package com.valsafen.android.internal.i50

import com.valsafen.android.internal.model.ContactInfo

/** A person's contact record as the profile screens hand it on; c is the signed-in user's own record. */
sealed class k {
    data class c(val userId: String, val eventId: String?, val data: ContactInfo, val status: String?) : k()
}
