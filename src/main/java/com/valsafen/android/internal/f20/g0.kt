package com.valsafen.android.internal.f20

/** Basic data of a person: first name (j), last name (l), job title (k), company (m), photo (o). */
class g0(
    private val firstName: String?,
    private val lastName: String?,
    private val jobTitle: String?,
    private val company: String?,
    private val photoUrl: String?,
) {
    fun j(): String? = firstName
    fun l(): String? = lastName
    fun k(): String? = jobTitle
    fun m(): String? = company
    fun o(): String? = photoUrl
}
