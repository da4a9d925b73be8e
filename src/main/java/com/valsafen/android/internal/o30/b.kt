package com.valsafen.android.internal.o30

import com.valsafen.android.internal.b30.a

/** The exhibitors section of a profile: its title, the exhibitors (f) and how many there are in all. */
data class b(val title: String?, val exhibitors: List<a>, val total: Int) {
    fun f(): List<a> = exhibitors

    companion object {
        /** The section with only its exhibitors replaced, as the view model copies it. */
        fun e(section: b, title: String?, exhibitors: List<a>, total: Int, mask: Int, marker: Any?): b =
            section.copy(exhibitors = exhibitors)
    }
}
