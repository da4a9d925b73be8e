package com.valsafen.android.internal.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.profileicon.CircleProfileIconViewWithResizableText
import com.valsafen.android.internal.ui.R

/**
 * A person's round picture; without one, the initials of [name] in a circle of the same size.
 */
@Composable
fun ProfileIcon(modifier: Modifier = Modifier, name: String, picture: String?) =
    CircleProfileIconViewWithResizableText(
        viewSize = R.dimen.profile_icon_size,
        text = name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() },
        imageUrl = picture,
        modifier = modifier,
    )
