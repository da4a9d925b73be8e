/*
 * Immutable OCR screen state with only isLoading required; the other fields default to null or
 * DEFAULT.
 */
package com.valsafen.android.internal.ocrcontact

import com.valsafen.android.internal.exhibitor.ExhibitorAdvertisement
import com.valsafen.android.internal.person.Person

internal data class OCRViewState(
    val person: Person? = null,
    val isLoading: Boolean,
    val contactCreated: ContactCreated? = null,
    val errorCode: OcrErrorCode = OcrErrorCode.DEFAULT,
    val errorMessage: String? = null,
) : ExhibitorAdvertisement {
    /**
     * Null whenever no error message is set.
     */
    override val advertisementText: String?
        get() = errorMessage
}
