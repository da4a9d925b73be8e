package com.valsafen.android.internal.mediafield

import com.valsafen.android.internal.customfield.MediaField
import javax.inject.Inject

/** An uploaded file as a media field value: an image when its name says so, else a downloadable file. */
class MediaFieldValueConverter @Inject constructor() {
    fun convert(url: String, fileName: String): MediaField =
        if (fileName.substringAfterLast('.', "").lowercase() in IMAGE_EXTENSIONS) MediaField.Image(url)
        else MediaField.File(url, fileName = fileName)

    private companion object {
        val IMAGE_EXTENSIONS = setOf("png", "jpg", "jpeg", "gif", "webp")
    }
}
