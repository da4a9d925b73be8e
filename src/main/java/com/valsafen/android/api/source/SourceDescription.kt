/*
 * A source is a list of URLs, each paired with an optional SourceType; that type supplies the MIME
 * string.
 */
package com.valsafen.android.api.source

class SourceDescription(val sources: List<TypedSource>)

class TypedSource(val src: String, val type: SourceType?)

enum class SourceType(private val mimeType: String) {
    HLS("application/x-mpegurl"),
    DASH("application/dash+xml"),
    MP4("video/mp4");

    /**
     * Exposes the private mimeType, for example "video/mp4" for MP4.
     */
    fun getMimeType(): String = mimeType
}
