package com.valsafen.android.internal.p00

import com.dravono.apps.android.chatapi.fragment.LinkedPlanning

/** A live channel's details: g() the channel, h() its event, i() what the header shows, j() the linked sessions. */
data class a(
    val details: Details,
    val eventId: String?,
    val info: Info,
    val sessions: List<LinkedPlanning>,
) {
    data class Details(val id: String?, val name: String?) {
        fun j(): String? = id

        fun q(): String? = name
    }

    data class Info(val description: String?, val eventTitle: String?)

    fun g(): Details = details

    fun h(): String? = eventId

    fun i(): Info = info

    fun j(): List<LinkedPlanning> = sessions
}
