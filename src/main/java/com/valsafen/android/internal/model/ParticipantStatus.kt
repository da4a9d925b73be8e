package com.valsafen.android.internal.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valsafen.android.internal.resources.R

/** Where a participant stands on a meeting, with its icon, colour and text (the text takes the name). */
enum class ParticipantStatus(@DrawableRes val iconRes: Int, @ColorRes val colorRes: Int, @StringRes val textRes: Int) {
    PENDING(R.drawable.ic_participant_pending, R.color.participant_pending, R.string.participant_status_pending),
    ACCEPTED(R.drawable.ic_participant_accepted, R.color.participant_accepted, R.string.participant_status_accepted),
    DECLINED(R.drawable.ic_participant_declined, R.color.participant_declined, R.string.participant_status_declined),
}
