package com.valsafen.android.internal.location

/** A postal address; every part may be missing. */
data class Address(val street: String?, val city: String?, val zipCode: String?, val country: String?)
