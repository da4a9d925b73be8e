/*
 * Two composables for the profile's info card. DetailsView stacks plain text lines. ExhibitorsView
 * puts a count caption above one ExhibitorDetailsViewWithIcon row per exhibitor. Both use Columns
 * spaced by the app's spacing values.
 */
package com.valsafen.android.internal.personinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valsafen.android.internal.components.ExhibitorDetailsViewWithIcon
import com.valsafen.android.internal.qualification.SimpleExhibitorInfo
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.ui.R

/** The person's detail lines, one under another. */
@Composable
fun DetailsView(details: List<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.xSmall)) {
        // Each string becomes one Text in body style and secondary colour. An empty list gives an
        // empty Column.
        details.forEach { Text(it, style = AppColors.body, color = AppTheme.colors.textSecondary) }
    }
}

/** The exhibitors the person belongs to: a title with their number, then a row for each listed one. */
@Composable
fun ExhibitorsView(exhibitorsCount: Int, exhibitors: List<SimpleExhibitorInfo>) {
    Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.small)) {
        // The count is a separate argument from the list, so the caption's number can differ from
        // the number of rows drawn below it.
        Text(stringResource(R.string.person_info_exhibitors, exhibitorsCount), style = AppColors.caption, color = AppTheme.colors.textSecondary)
        exhibitors.forEach { ExhibitorDetailsViewWithIcon(details = it) }
    }
}
