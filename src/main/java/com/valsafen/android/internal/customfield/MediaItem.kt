package com.valsafen.android.internal.customfield

/** A custom field holding a file or an image ([field] null while none is attached). */
data class MediaItem(
    override val id: String = "",
    val field: MediaField?,
    override val title: String,
    val isReadOnly: Boolean = false,
    override val isModified: Boolean = false,
) : CustomField() {
    override val isEditable: Boolean get() = !isReadOnly
}

/** The value of a media field: a file (with an optional thumbnail) or an image; [url] is remote, or a local path before upload. */
sealed class MediaField : java.io.Serializable {
    abstract val url: String

    data class File(
        override val url: String,
        val isDownloadable: Boolean = true,
        val thumbnailUrl: String? = null,
        val fileName: String? = null,
    ) : MediaField()

    data class Image(override val url: String, val isDownloadable: Boolean = true) : MediaField()
}
