/*
 * Lays out a list of strings as tags under a field title. Each string becomes one TagView inside a
 * FlowRow, which wraps onto a new row when the width runs out. The app's spacing is used both
 * between tags and between rows.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.theme.AppSpacing

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CustomFieldTagsView(title: String, items: List<String>) {
    CustomFieldTitleWithContent(title) {
        // Int.MAX_VALUE puts no limit on how many tags a row holds, so only the available width
        // decides where a row breaks.
        FlowRow(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing()),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing()),
            maxItemsInEachRow = Int.MAX_VALUE,
        ) {
            items.forEach {
                TagView(text = it)
            }
        }
    }
}

@Preview
@Composable
private fun CustomFieldTagsPreview() {
    contentInAppThemeForPreview(content = CustomFieldTagsViewLambdas.tagsLambda)
}
