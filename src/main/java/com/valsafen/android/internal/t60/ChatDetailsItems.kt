package com.valsafen.android.internal.t60

/** The rows of a live channel's details: header (g), linked sessions (y), loading (b0). */
sealed class c

/** The channel header: f() name, g() description, h() event title. */
data class g(val id: String, val name: String, val info: com.valsafen.android.internal.p00.a.Info) : c() {
    fun f(): String = name

    fun g(): CharSequence = info.description.orEmpty()

    fun h(): String? = info.eventTitle
}

/** The channel's linked sessions. */
data class y(val sessions: com.valsafen.android.internal.j30.j) : c() {
    fun d(): com.valsafen.android.internal.j30.j = sessions
}

/** The loading row. */
object b0 : c()
