package com.valsafen.android.internal.meetingrequest

/** A meeting's status as the backend names it. */
enum class MeetingStatus {
    PENDING, ACCEPTED, DECLINED;

    companion object {
        fun from(value: String): MeetingStatus = entries.firstOrNull { it.name == value } ?: PENDING
    }
}

/** Statuses for previews. */
enum class MeetingStatuses(val status: MeetingStatus) {
    Sample(MeetingStatus.PENDING),
}
