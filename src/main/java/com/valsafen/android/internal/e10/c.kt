package com.valsafen.android.internal.e10

/** A community's view: a() what every view has; the subtypes add their filter (f()), page (g(), h()) or status (f()). */
sealed class c {
    abstract val info: Info

    fun a(): Info = info

    /** k() id, l() title, i() colour spec. */
    data class Info(val id: String, val title: String?, val color: String?) {
        fun k(): String = id

        fun l(): String? = title

        fun i(): String? = color
    }
}

/** A section. */
data class d(override val info: Info) : c()

/** A section filtered by f(). */
data class k(override val info: Info, val filter: String?) : c() {
    fun f(): String? = filter
}

/** A list filtered by f(). */
data class m(override val info: Info, val filter: String?) : c() {
    fun f(): String? = filter
}

/** A list. */
data class l(override val info: Info) : c()

/** The community's feed. */
data class e(override val info: Info) : c()

/** A web page: g() its address, h() how it shows. */
data class n(override val info: Info, val url: String, val type: com.valsafen.android.internal.d10.d0) : c() {
    fun g(): String = url

    fun h(): com.valsafen.android.internal.d10.d0 = type
}

/** A live status, f(). */
data class o(override val info: Info, val status: com.valsafen.android.internal.d10.i0) : c() {
    fun f(): com.valsafen.android.internal.d10.i0 = status
}
