/*
 * Declares a read-only view of one decoded code and holds no state; each getter is answered by an
 * implementing class. Format and count are non-null integers, while every other part is nullable
 * and may be absent when the code does not carry it.
 */
package com.valsafen.android.internal.source

import android.graphics.Point
import android.graphics.Rect
import com.valsafen.android.internal.api.model.ApiBox
import com.valsafen.android.internal.api.model.ApiChannel
import com.valsafen.android.internal.api.model.ApiDetail
import com.valsafen.android.internal.api.model.ApiDetails
import com.valsafen.android.internal.api.model.ApiMeta
import com.valsafen.android.internal.api.model.ApiNameCount
import com.valsafen.android.internal.api.model.ApiSpan
import com.valsafen.android.internal.api.model.ApiTrack
import com.valsafen.android.internal.api.model.ApiUrl

/** A decoded code (barcode or QR code): its raw value, format, position and parsed content. */
interface ResponseSource {
    /**
     * A bare Int whose values are defined by the implementation, not here.
     */
    fun getFormat(): Int
    /**
     * The raw bytes, which may be null.
     */
    fun getPayload(): ByteArray?
    fun getDescription(): String?
    fun getTitle(): String?
    fun getCount(): Int
    /**
     * The points and the bounding rectangle both place the code, and either one may be null.
     */
    fun getPoints(): Array<Point>?
    fun getBoundingRect(): Rect?
    fun getMetadata(): ApiDetails?
    fun getCrop(): ApiNameCount?
    fun getMeta(): ApiTrack?
    fun getBox(): ApiBox?
    fun getUrl(): ApiUrl?
    fun getDetail(): ApiDetail?
    fun getInfo(): ApiChannel?
    fun getSpan(): ApiSpan?
    fun getRange(): ApiMeta?
}
