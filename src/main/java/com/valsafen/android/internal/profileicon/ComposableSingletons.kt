/*
 * Holds fixed composable lambdas in an object, so each is created once rather than on every
 * recomposition. Each pair has one lambda that calls ProfileIcon or ProfileIconWithStatus with a
 * fixed label and a null third argument, and a second lambda that passes it as content to y7.a.
 */
package com.valsafen.android.internal.profileicon

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.f6.g
import com.valsafen.android.internal.g4.y7
import com.valsafen.android.internal.ui.R

internal object ComposableSingletons {
    val jusLabelLambda: @Composable () -> Unit = {
        ProfileIcon(Modifier, "Jus", null)
    }

    val indicatorLambda: @Composable () -> Unit = {
        y7.a(content = ComposableSingletons.jusLabelLambda)
    }

    val emptyLabelLambda: @Composable () -> Unit = {
        ProfileIcon(Modifier, "", null)
    }

    val indicatorWithLabelLambda: @Composable () -> Unit = {
        y7.a(content = ComposableSingletons.emptyLabelLambda)
    }

    /**
     * Unlike the other label lambdas, this one sizes the icon from the profile_icon_size dimension
     * resource through g.b and passes true as the fourth argument.
     */
    val paddedJusLabelLambda: @Composable () -> Unit = {
        ProfileIconWithStatus(
            Modifier.size(g.b(R.dimen.profile_icon_size)),
            "Jus",
            null,
            true,
        )
    }

    val paddedIndicatorLambda: @Composable () -> Unit = {
        y7.a(content = ComposableSingletons.paddedJusLabelLambda)
    }
}
