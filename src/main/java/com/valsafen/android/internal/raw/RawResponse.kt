package com.valsafen.android.internal.raw

import android.graphics.Point

/**
 * A decoded code (barcode or QR code) as the scanner hands it over: its raw bytes, text, format,
 * corner points and, by the kind of content, the parsed parts. mapping.ResponseMapper reads it.
 */
class RawResponse(
    @JvmField val format: Int,
    @JvmField val payload: ByteArray?,
    @JvmField val description: String?,
    @JvmField val title: String?,
    @JvmField val count: Int,
    @JvmField val points: Array<Point>?,
    @JvmField val details: RawDetails? = null,
    @JvmField val crop: NameCount? = null,
    @JvmField val track: RawTrack? = null,
    @JvmField val box: RawBox? = null,
    @JvmField val url: UrlInfo? = null,
    @JvmField val detail: RawDetail? = null,
    @JvmField val channel: ChannelInfo? = null,
    @JvmField val span: RawSpan? = null,
    @JvmField val range: MetaRecord? = null,
)

/** A calendar event. */
class RawDetails(
    @JvmField val summary: String?,
    @JvmField val description: String?,
    @JvmField val location: String?,
    @JvmField val organizer: String?,
    @JvmField val status: String?,
    @JvmField val start: RawInfo?,
    @JvmField val end: RawInfo?,
)

/** A date and time of a calendar event, as written in the code. */
class RawInfo(
    @JvmField val year: Int,
    @JvmField val month: Int,
    @JvmField val day: Int,
    @JvmField val hours: Int,
    @JvmField val minutes: Int,
    @JvmField val seconds: Int,
    @JvmField val utc: Boolean,
    @JvmField val rawValue: String?,
)

/** A phone number (name) and its kind (count). */
class NameCount(@JvmField val name: String?, @JvmField val count: Int)

/** A contact card. */
class RawTrack(
    @JvmField val info: Name?,
    @JvmField val organization: String?,
    @JvmField val title: String?,
    @JvmField val nameCounts: Array<NameCount?>?,
    @JvmField val boxes: Array<RawBox?>?,
    @JvmField val tags: Array<String>?,
    @JvmField val groups: Array<ItemGroup?>?,
) {
    /** The parts of a contact's name. */
    class Name(
        @JvmField val formattedName: String?,
        @JvmField val pronunciation: String?,
        @JvmField val prefix: String?,
        @JvmField val first: String?,
        @JvmField val middle: String?,
        @JvmField val last: String?,
        @JvmField val suffix: String?,
    )
}

/** An e-mail: its kind, address, subject and body. */
class RawBox(@JvmField val type: Int, @JvmField val address: String?, @JvmField val subject: String?, @JvmField val body: String?)

/** A postal address: its kind and its lines. */
class ItemGroup(@JvmField val type: Int, @JvmField val items: Array<String>?)

/** A bookmark. */
class UrlInfo(@JvmField val title: String?, @JvmField val url: String?)

/** A driver's licence. */
class RawDetail(
    @JvmField val documentType: String?,
    @JvmField val firstName: String?,
    @JvmField val middleName: String?,
    @JvmField val lastName: String?,
    @JvmField val gender: String?,
    @JvmField val addressStreet: String?,
    @JvmField val addressCity: String?,
    @JvmField val addressState: String?,
    @JvmField val addressZip: String?,
    @JvmField val licenseNumber: String?,
    @JvmField val issueDate: String?,
    @JvmField val expiryDate: String?,
    @JvmField val birthDate: String?,
    @JvmField val issuingCountry: String?,
)

/** A text message and the number it goes to. */
class ChannelInfo(@JvmField val message: String?, @JvmField val phoneNumber: String?)

/** A geographic point. */
class RawSpan(@JvmField val latitude: Double, @JvmField val longitude: Double)

/** A Wi-Fi network: its name, password and encryption kind. */
class MetaRecord(@JvmField val ssid: String?, @JvmField val password: String?, @JvmField val encryptionType: Int)
