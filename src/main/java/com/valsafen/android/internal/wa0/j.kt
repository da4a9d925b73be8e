package com.valsafen.android.internal.wa0

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsafen.android.internal.common.R

/** The scan screen's navigation actions. */
object j {
    /** To the pending offline scans. */
    fun c(): NavDirections = ActionOnlyNavDirections(R.id.action_to_offline_scans)
}
