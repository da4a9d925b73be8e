package com.valsafen.android.internal.common

import com.valsafen.android.internal.location.Address
import javax.inject.Inject

class AddressConverter @Inject constructor() {
    /** An address with no part filled in is no address. */
    fun convert(address: com.dravono.apps.android.coreapi.fragment.Address): Address? = with(address) {
        Address(street, city, zipCode, country).takeIf { listOf(street, city, zipCode, country).any { !it.isNullOrBlank() } }
    }
}
