package com.valsafen.android.api.source.addescription

/**
 * An ad to schedule: where it is served from.
 */
open class AdDescription(val sources: String)
