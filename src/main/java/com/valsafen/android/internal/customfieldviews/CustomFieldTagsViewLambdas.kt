/*
 * Composable lambda rendering the tags view with a fixed list of sample strings inside a Surface.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

object CustomFieldTagsViewLambdas {
    val tagsLambda: @Composable () -> Unit = {
        val dropdownItems = listOf("OneOne", "OneTwo Three", "One", "Aha one my go oh ho", "Nice vision")
        Surface {
            CustomFieldTagsView(
                title = "Choice Items View",
                items = dropdownItems,
            )
        }
    }
}
