/*
 * Builds a MIME type list for media selection: image and video wildcards first, then the types the
 * platform map gives for a fixed set of file extensions.
 */
package com.valsafen.android.internal.mediatypes

import android.webkit.MimeTypeMap
import javax.inject.Inject

class MediaMimeTypesProvider @Inject constructor() {
    private companion object {
        private const val IMAGE_MIME = "image/*"

        private const val VIDEO_MIME = "video/*"

        private val EXTENSIONS = listOf(
            "pdf",
            "doc",
            "docx",
            "ppt",
            "pptx",
            "xls",
            "xlsx",
            "csv",
            "ttf",
            "ics",
        )
    }

    fun getMimeTypes(): List<String> {
        return buildList {
            add(IMAGE_MIME)
            add(VIDEO_MIME)
            // Extensions the platform map does not know resolve to null and are dropped.
            addAll(EXTENSIONS.mapNotNull { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) })
        }
    }
}
