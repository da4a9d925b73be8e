package com.valsafen.android.internal.documents

/** A document an exhibitor shares: its name and where it is downloaded from. */
data class DocumentInfo(val id: String, val name: String, val url: String)
