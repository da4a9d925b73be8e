package com.valsafen.android.internal.definitions

/** What every form field has: its id, its title and the hint shown while it is empty. */
data class BaseDefinition(val id: String, val title: String, val placeholder: String)
