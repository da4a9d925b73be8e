/*
 * Exposes a read-only LocationState through one property, for callers that need the current
 * location status.
 */
package com.valsafen.android.internal.locationsheet

import com.valsafen.android.internal.bj0.b
import com.valsafen.android.internal.bj0.e
import com.valsafen.android.internal.location.LocationState
import com.valsafen.android.internal.sj0.a

@b
@e(a::class)
interface LocationStateProvider {

    val state: LocationState
}
