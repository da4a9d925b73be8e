/*
 * Shared button styling values: 20 by 12 dp content padding and a pill-shaped 50 percent corner
 * shape.
 */
package com.valsafen.android.internal.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

val contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp)
val minHeight = RoundedCornerShape(50)
