package com.valsafen.android.internal.model

/** A person that a people card lists. */
interface PersonBase {
    val id: String
}
