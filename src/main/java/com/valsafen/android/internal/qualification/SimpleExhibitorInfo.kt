/*
 * Exhibitor summary that can be parcelled; booth, group and image URL may be null.
 */
package com.valsafen.android.internal.qualification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SimpleExhibitorInfo(
    val id: String,
    val name: String,
    val booth: String?,
    val group: String?,
    val imageUrl: String?,
): Parcelable
