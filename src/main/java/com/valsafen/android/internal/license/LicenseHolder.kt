package com.valsafen.android.internal.license

/**
 * A player licence: its key, whether impressions are reported, and where reports go.
 */
class License(val key: String, val sendImpressions: Boolean, val reportUrl: String)

/**
 * Holds the licence in force; there is none until one is set.
 */
class LicenseHolder {
    @Volatile
    private var current: License? = null

    fun license(): License? = current

    fun setLicense(license: License?) {
        current = license
    }
}
