package com.valsafen.android.internal.connections

import androidx.annotation.StringRes
import com.dravono.apps.feature.people.R

/** Where a connection request stands, with the label its chip shows. */
enum class ConnectionStatus(@StringRes val titleRes: Int) {
    SENT(R.string.personcards_status_sent),
    CONFIRMED(R.string.personcards_status_confirmed),
}
