package com.valsafen.android.internal.exhibitor

/** A screen state with a text to show (the OCR contact state gives its error message). */
interface ExhibitorAdvertisement {
    val advertisementText: String?
}
