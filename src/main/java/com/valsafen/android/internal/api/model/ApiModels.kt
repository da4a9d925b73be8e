/*
 * Plain immutable holders for decoded values that compute nothing. Single fields are nullable
 * where a value may be absent, while lists and numbers are never null. All of them except
 * ApiItemGroup are data classes, so they compare, hash and copy by value.
 */
package com.valsafen.android.internal.api.model

/** The parts of a decoded code as the app reads them (mapping.ResponseMapper makes them from the raw ones). */
data class ApiInfo(val year: Int, val month: Int, val day: Int, val hours: Int, val minutes: Int, val seconds: Int, val utc: Boolean, val rawValue: String?)

data class ApiDetails(
    val summary: String?,
    val description: String?,
    val location: String?,
    val organizer: String?,
    val status: String?,
    val start: ApiInfo?,
    val end: ApiInfo?,
)

data class ApiNameCount(val name: String?, val count: Int)

data class ApiTrackInfo(
    val formattedName: String?,
    val pronunciation: String?,
    val prefix: String?,
    val first: String?,
    val middle: String?,
    val last: String?,
    val suffix: String?,
)

data class ApiBox(val type: Int, val address: String?, val subject: String?, val body: String?)

/**
 * A plain class, not a data class, so two groups with equal contents are still unequal: both the
 * class and its array compare by reference.
 */
class ApiItemGroup(val type: Int, val items: Array<String>?)

/**
 * The lists are never null, so a kind of entry with no values shows as an empty list rather than
 * null.
 */
data class ApiTrack(
    val info: ApiTrackInfo?,
    val organization: String?,
    val title: String?,
    val phones: List<ApiNameCount>,
    val emails: List<ApiBox>,
    val urls: List<String>,
    val addresses: List<ApiItemGroup>,
)

data class ApiUrl(val title: String?, val url: String?)

data class ApiDetail(
    val documentType: String?,
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val gender: String?,
    val addressStreet: String?,
    val addressCity: String?,
    val addressState: String?,
    val addressZip: String?,
    val licenseNumber: String?,
    val issueDate: String?,
    val expiryDate: String?,
    val birthDate: String?,
    val issuingCountry: String?,
)

data class ApiChannel(val message: String?, val phoneNumber: String?)

data class ApiSpan(val latitude: Double, val longitude: Double)

data class ApiMeta(val ssid: String?, val password: String?, val encryptionType: Int)
