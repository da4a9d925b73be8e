/*
 * Holds the ID of a contact created from OCR results.
 */
package com.valsafen.android.internal.ocrcontact

internal data class ContactCreated(
    val contactId: String
)
