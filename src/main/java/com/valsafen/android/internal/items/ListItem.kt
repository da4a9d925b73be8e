package com.valsafen.android.internal.items

import java.time.ZonedDateTime

/** A row of a list. */
interface ListItem {
    val id: String
}

/** A session row; [program] is the session as its row (title, time, bookmark) shows it. */
data class SessionItem(
    override val id: String,
    val title: String,
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime,
    val program: com.valsafen.android.internal.j30.g,
) : ListItem

/** The row shown in place of an empty session list. */
object EmptyProgramItem : ListItem {
    override val id: String = "empty"
}
