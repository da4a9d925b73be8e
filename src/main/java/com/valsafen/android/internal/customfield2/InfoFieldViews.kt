/*
 * Groups the label, info button and root view that a field holder binds.
 */
package com.valsafen.android.internal.customfield2

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

internal class InfoFieldViews(
    val inputLabel: TextView,
    val disabledInfoButton: ImageButton,
    val root: View
)
