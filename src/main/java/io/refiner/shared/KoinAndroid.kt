package io.refiner.shared

import android.content.SharedPreferences
import com.valsafen.android.internal.b11.d
import com.valsafen.android.internal.e11.c
import com.valsafen.android.internal.s01.a
import com.valsafen.android.internal.s01.e
import com.valsafen.android.internal.sx.r
import com.valsafen.android.internal.sx.u
import com.valsafen.android.internal.uk0.b
import com.valsafen.android.internal.v01.f

/**
 * SharedPreferences is not defined here or in coreModule, so sdkModule must provide it or the
 * settings singleton cannot be built.
 */
val platformModule = c {
    // Singleton settings store backed by the injected SharedPreferences
    val settingsFactory = f(
        a<r>(
            d.a(),
            r::class,
            null,
            { u(o<SharedPreferences>(SharedPreferences::class, null, null)) },
            e.Singleton,
            emptyList()
        )
    )
    q(settingsFactory)
    if (m()) {
        v(settingsFactory)
    }
    com.valsafen.android.internal.s01.f(this, settingsFactory)

    // Singleton HTTP client engine
    val engineFactory = f(
        a<b>(
            d.a(),
            b::class,
            null,
            { com.valsafen.android.internal.vk0.a.a() },
            e.Singleton,
            emptyList()
        )
    )
    q(engineFactory)
    if (m()) {
        v(engineFactory)
    }
    com.valsafen.android.internal.s01.f(this, engineFactory)
}
