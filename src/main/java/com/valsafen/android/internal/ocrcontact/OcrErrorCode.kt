/*
 * Error kinds for OCR state; DEFAULT is OCRViewState's initial errorCode.
 */
package com.valsafen.android.internal.ocrcontact

internal enum class OcrErrorCode {
    CREATE_OCR_ERROR,

    CREATE_CONTACT_ERROR,

    DEFAULT
}
