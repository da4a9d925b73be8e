package com.valsafen.android.internal.fields

/** A custom field of an exhibitor's profile, with its value. */
data class FieldInfo(val id: String, val name: String, val value: String)
