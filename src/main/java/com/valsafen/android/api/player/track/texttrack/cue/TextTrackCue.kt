/*
 * Text track cues hold a start and end time, an id, a uid and optional JSON content. DateRangeCue
 * adds the attributes of a date-range tag. Most of these are nullable, except the start date, the
 * end-on-next flag and CustomAttributes.getBytes.
 */
package com.valsafen.android.api.player.track.texttrack.cue

import org.json.JSONObject
import java.util.Date

interface TextTrackCue {
    /**
     * Null where the cue carries no JSON content.
     */
    fun getContent(): JSONObject?

    fun getEndTime(): Double

    fun getId(): String

    fun getStartTime(): Double

    fun getUid(): Long
}

/**
 * A cue of an HLS EXT-X-DATERANGE tag.
 */
interface DateRangeCue : TextTrackCue {
    fun getAttributeClass(): String?

    fun getCustomAttributes(): CustomAttributes?

    fun getDuration(): Double?

    fun getEndDate(): Date?

    fun getPlannedDuration(): Double?

    fun getScte35Cmd(): ByteArray?

    fun getScte35In(): ByteArray?

    fun getScte35Out(): ByteArray?

    fun getStartDate(): Date

    fun isEndOnNext(): Boolean

    /** The X- attributes of the tag. */
    interface CustomAttributes {
        /**
         * Gives all the custom attributes at once; the single-key getters serve typed lookups.
         */
        fun asMap(): Map<String, Any>?

        fun getBytes(key: String): ByteArray

        fun getDouble(key: String): Double?

        fun getString(key: String): String?
    }
}
