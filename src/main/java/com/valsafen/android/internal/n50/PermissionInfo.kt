package com.valsafen.android.internal.n50

import androidx.annotation.StringRes

/** What the permission info dialog says about a permission. */
data class PermissionInfo(
    @StringRes val title: Int,
    @StringRes val description: Int,
)
