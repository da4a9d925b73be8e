/*
 * Extension that reads the app's display name from the core module's string resources.
 */
package com.valsafen.android.internal.app

import android.content.Context
import com.valsafen.android.internal.core.R

internal fun Context.appName(): String = getString(R.string.app_name)
