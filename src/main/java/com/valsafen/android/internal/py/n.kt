package com.valsafen.android.internal.py

import com.valsafen.android.internal.contacts2.ContactListItem

/** The contact list's state: e() its rows, w() whether a refresh is running. */
data class n(private val items: List<ContactListItem>, private val refreshing: Boolean) {
    fun e(): List<ContactListItem> = items

    fun w(): Boolean = refreshing
}
