package com.valsafen.android.internal.icon

import androidx.compose.runtime.Composable
import com.valsafen.android.internal.components.RowImage

/** A person's picture, or the first letter of the name when there is none. */
@Composable
fun ProfileIcon(name: String, picture: String?) = RowImage(picture, name)
